// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

/**
 * A row of the table named by the subclass's @Table, one column per @Column field plus the row id
 * column Id.
 */
public abstract class Model {
    /** The Id column; subclasses declare fields named id of their own. */
    Long rowId;

    public Model() {
    }

    /** Inserts the row, or updates it when it already has a row id, and returns the row id. */
    public Long save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = TableInfo.getTableName(getClass());
        if (rowId == null) {
            rowId = db.insertOrThrow(table, null, TableInfo.toValues(this));
        } else {
            db.update(table, TableInfo.toValues(this), "Id = ?", new String[]{String.valueOf(rowId)});
        }
        return rowId;
    }
}
