// Stand-in for xUtils 3 (not served by any registry): a query of one entity's table - conditions joined
// by AND, each value bound as a parameter, then a page (limit/offset) of the rows in the order saved.
package org.xutils.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Selector<T> {

    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final SQLiteDatabase db;
    private final TableInfo<T> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private int limit = -1;
    private int offset;

    Selector(SQLiteDatabase db, TableInfo<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) throws DbException {
        return and(columnName, op, value);
    }

    public Selector<T> and(String columnName, String op, Object value) throws DbException {
        String operator = op.trim().toUpperCase();
        // Operators outside this list, such as IN or BETWEEN, throw in this stub, while xUtils
        // accepts them.
        if (!OPERATORS.contains(operator)) {
            throw new DbException("operator " + op);
        }
        where.append(where.length() == 0 ? "" : " AND ").append(TableInfo.quote(table.column(columnName)));
        if (value == null) {
            where.append("=".equals(operator) ? " IS NULL" : " IS NOT NULL");
        } else {
            where.append(' ').append(operator).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
        }
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public List<T> findAll() throws DbException {
        String sql = "SELECT * FROM " + TableInfo.quote(table.name)
                + (where.length() == 0 ? "" : " WHERE " + where)
                + " ORDER BY rowid LIMIT ? OFFSET ?";
        List<String> bound = new ArrayList<>(args);
        bound.add(String.valueOf(limit));
        bound.add(String.valueOf(offset));
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, bound.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                result.add(table.read(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }
}
