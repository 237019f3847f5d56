// Stand-in for xUtils 3 (not served by any registry): a DbManager over one SQLite database file of the
// app, named by its DaoConfig.
package org.xutils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DbManagerImpl implements DbManager {

    private final SQLiteDatabase db;
    private final Map<Class<?>, TableInfo<?>> tables = new HashMap<>();

    public DbManagerImpl(Context context, DaoConfig config) {
        db = context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        if (db.getVersion() != config.getDbVersion()) {
            // Only the stored version number changes, with no upgrade listener run and no table
            // altered.
            db.setVersion(config.getDbVersion());
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> TableInfo<T> table(Class<T> type) throws DbException {
        TableInfo<T> table = (TableInfo<T>) tables.get(type);
        if (table == null) {
            table = new TableInfo<>(type);
            try {
                table.create(db);
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            tables.put(type, table);
        }
        return table;
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(db, table(entityType));
    }

    @Override
    public void save(Object entity) throws DbException {
        TableInfo<?> table = table(entity.getClass());
        List<Field> fields = new ArrayList<>(table.columns);
        if (table.autoId()) {
            fields.remove(table.id);
        }
        ContentValues values = table.values(entity, fields);
        long rowId;
        try {
            rowId = db.insertOrThrow(TableInfo.quote(table.name), null, values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        if (table.autoId()) {
            table.setId(entity, rowId);
        }
    }

    @Override
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo<?> table = table(entity.getClass());
        if (table.id == null) {
            throw new DbException(table.name + " has no id column");
        }
        List<Field> fields = new ArrayList<>();
        for (Field field : table.columns) {
            if (field == table.id) {
                continue;
            }
            if (updateColumnNames.length == 0) {
                fields.add(field);
            } else {
                for (String name : updateColumnNames) {
                    if (TableInfo.columnName(field).equalsIgnoreCase(name)) {
                        fields.add(field);
                    }
                }
            }
        }
        ContentValues values = table.values(entity, fields);
        ContentValues id = new ContentValues();
        try {
            TableInfo.put(id, "id", table.id.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        try {
            db.update(TableInfo.quote(table.name), values, TableInfo.quote(TableInfo.columnName(table.id)) + " = ?",
                    new String[]{id.getAsString("id")});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }
}
