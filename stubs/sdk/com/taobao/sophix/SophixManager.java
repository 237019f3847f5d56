// Stand-in for the Sophix hot-fix SDK (not served by any registry). There is no patch server here:
// a query finds no patch and the app runs as built.
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
