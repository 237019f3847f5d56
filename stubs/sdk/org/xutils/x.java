// Stand-in for xUtils 3 (not served by any registry): the entry point of its HTTP part.
package org.xutils;

import android.app.Application;

public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {

        private Ext() {
        }

        /** The HTTP part needs nothing of the app. */
        public static void init(Application application) {
        }
    }
}
