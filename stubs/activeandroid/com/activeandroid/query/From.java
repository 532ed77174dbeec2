// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SELECT * FROM the table [WHERE clause]. The clause is appended as written, so it may carry
 * GROUP BY; its ? marks take the arguments as strings, a Date as its milliseconds.
 */
public final class From {
    private final Class<? extends Model> type;
    private String where;
    private String[] args = new String[0];

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = toStrings(args);
        return this;
    }

    public <T extends Model> List<T> execute() {
        List<T> rows = new ArrayList<>();
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql(), args);
        try {
            while (cursor.moveToNext()) {
                rows.add(TableInfo.<T>load(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first row, or null when none matches. */
    public <T extends Model> T executeSingle() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql(), args);
        try {
            return cursor.moveToFirst() ? TableInfo.<T>load(type, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public int count() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT COUNT(*) FROM (" + sql() + ")", args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private String sql() {
        String sql = "SELECT * FROM " + TableInfo.getTableName(type);
        return where != null ? sql + " WHERE " + where : sql;
    }

    static String[] toStrings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] instanceof Date ? String.valueOf(((Date) args[i]).getTime()) : String.valueOf(args[i]);
        }
        return strings;
    }
}
