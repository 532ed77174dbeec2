// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid.query;

import com.activeandroid.Model;

/** SELECT * FROM the model's table; see From. */
public final class Select {
    public Select() {
    }

    public Select all() {
        return this;
    }

    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
