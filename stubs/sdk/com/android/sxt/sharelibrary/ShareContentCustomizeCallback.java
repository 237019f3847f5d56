// Stand-in for the share library over ShareSDK (not served by any registry): a last look at what is shared.
package com.android.sxt.sharelibrary;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
