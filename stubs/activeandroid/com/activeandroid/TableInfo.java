// Stand-in for ActiveAndroid (not served by any registry): only the members this app calls, on Android's SQLite.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps model classes to tables for Model and the query classes. The models' column types are
 * String (TEXT) and Date (INTEGER, epoch milliseconds).
 */
public final class TableInfo {
    private TableInfo() {
    }

    public static String getTableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(getTableName(type))
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(type)) {
            sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    static ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (Field field : columnFields(model.getClass())) {
            String column = columnName(field);
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else {
                // Fields of any type other than String or Date throw in this stub, unlike
                // ActiveAndroid, which also stores numbers, booleans and references to other
                // models.
                throw new IllegalArgumentException("Unsupported column type " + field.getType());
            }
        }
        return values;
    }

    /** Builds an object of the given class from the cursor's current row. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> T load(Class<? extends Model> type, Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            for (Field field : columnFields(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0) {
                    continue;
                }
                field.set(model, readValue(cursor, index, field.getType()));
            }
            int idIndex = cursor.getColumnIndex("Id");
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.rowId = cursor.getLong(idIndex);
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName() + " from a row", e);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        throw new IllegalArgumentException("Unsupported column type " + type);
    }

    private static String sqlType(Class<?> type) {
        // Every field that is not a Date becomes TEXT in this stub, whereas ActiveAndroid gives
        // number and boolean fields INTEGER or REAL columns.
        return type == Date.class ? "INTEGER" : "TEXT";
    }

    private static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }
}
