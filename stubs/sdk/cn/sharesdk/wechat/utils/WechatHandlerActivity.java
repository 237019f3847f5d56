// Stand-in for ShareSDK's WeChat handler (not served by any registry). There is no WeChat client here
// to call back, so a start has nothing to hand on: the screen closes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
