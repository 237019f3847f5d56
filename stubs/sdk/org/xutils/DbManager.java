// Stand-in for xUtils 3 (not served by any registry): the database of annotated entities (see
// db.annotation), one SQLite table per entity class, made on first use. Only what the app calls.
package org.xutils;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public interface DbManager {

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    /** Inserts the entity as a new row; an id made by SQLite is set back on it. */
    void save(Object entity) throws DbException;

    /** Writes the named columns (all when none are named) of the row with the entity's id. */
    void update(Object entity, String... updateColumnNames) throws DbException;

    class DaoConfig {

        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }
}
