// Stand-in for xUtils 3 (not served by any registry): the entry point of its HTTP and database parts.
package org.xutils;

import android.app.Application;

import org.xutils.db.DbManagerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Only http() and getDb() here; the x of xUtils 3 also offers app(), task(), image() and view().
 */
public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private static final Map<String, DbManager> DBS = new HashMap<>();
    private static Application app;

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    /** The database the config names, opened once per application. */
    public static synchronized DbManager getDb(DbManager.DaoConfig daoConfig) {
        DbManager db = DBS.get(daoConfig.getDbName());
        if (db == null) {
            db = new DbManagerImpl(app, daoConfig);
            DBS.put(daoConfig.getDbName(), db);
        }
        return db;
    }

    public static class Ext {

        private Ext() {
        }

        /** The database part keeps its files with the app. */
        public static synchronized void init(Application application) {
            if (app != application) {
                app = application;
                DBS.clear();
            }
        }
    }
}
