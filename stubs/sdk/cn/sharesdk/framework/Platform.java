// Stand-in for ShareSDK (not served by any registry): a platform a share goes to.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams extends HashMap<String, Object> {
    }
}
