// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid;

import android.content.Context;

/** What ActiveAndroid.initialize(Configuration) opens: a context and a database name. */
public class Configuration {
    private final Context context;
    private final String databaseName;

    private Configuration(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    Context getContext() {
        return context;
    }

    String getDatabaseName() {
        return databaseName;
    }

    public static class Builder {
        private final Context context;
        private String databaseName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public Configuration create() {
            return new Configuration(context, databaseName);
        }
    }
}
