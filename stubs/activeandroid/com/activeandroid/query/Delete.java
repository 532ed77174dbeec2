// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

/** DELETE FROM the model's table [WHERE clause], the clause and arguments as in From. */
public final class Delete {
    private Class<? extends Model> type;
    private String where;
    private String[] args = new String[0];

    public Delete() {
    }

    public Delete from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Delete where(String clause, Object... args) {
        this.where = clause;
        this.args = From.toStrings(args);
        return this;
    }

    public void execute() {
        String sql = "DELETE FROM " + TableInfo.getTableName(type);
        ActiveAndroid.getDatabase().execSQL(where != null ? sql + " WHERE " + where : sql, args);
    }
}
