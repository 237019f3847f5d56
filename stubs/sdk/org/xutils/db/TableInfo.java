// Stand-in for xUtils 3 (not served by any registry): an entity class's table - its name, its columns
// (the fields marked @Column) and the id column - and the moves between rows and entities.
package org.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

final class TableInfo<T> {

    final Class<T> type;
    final String name;
    final List<Field> columns = new ArrayList<>();
    Field id;

    TableInfo(Class<T> type) throws DbException {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(type.getName() + " has no @Table");
        }
        name = table.name();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
                if (column.isId()) {
                    id = field;
                }
            }
        }
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    /** The column a name given by the caller means (its declared spelling), or an error. */
    String column(String name) throws DbException {
        for (Field field : columns) {
            if (columnName(field).equalsIgnoreCase(name)) {
                return columnName(field);
            }
        }
        throw new DbException("no column " + name + " in " + this.name);
    }

    /**
     * Every type not listed becomes TEXT holding toString(), and read() puts back the string;
     * xUtils 3 has column converters that keep, for example, a java.util.Date as INTEGER and a
     * byte[] as BLOB.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            sql.append(i == 0 ? "" : ", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
            if (field == id) {
                sql.append(" PRIMARY KEY");
                if (field.getAnnotation(Column.class).autoGen()) {
                    sql.append(" AUTOINCREMENT");
                }
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    /**
     * Looks only at autoGen here; xUtils 3 counts an id as generated only when its field is also
     * an int or a long.
     */
    boolean autoId() {
        return id != null && id.getAnnotation(Column.class).autoGen();
    }

    static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, value.toString());
        }
    }

    ContentValues values(Object entity, List<Field> fields) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                put(values, columnName(field), field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    void setId(Object entity, long rowId) throws DbException {
        try {
            Class<?> t = id.getType();
            id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId
                    : t == long.class || t == Long.class ? (Object) rowId : String.valueOf(rowId));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    T read(Cursor cursor) throws DbException {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns) {
                int i = cursor.getColumnIndex(columnName(field));
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == int.class || t == Integer.class) {
                    field.set(entity, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    field.set(entity, cursor.getShort(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getInt(i) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(entity, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, cursor.getFloat(i));
                } else {
                    field.set(entity, cursor.getString(i));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }
}
