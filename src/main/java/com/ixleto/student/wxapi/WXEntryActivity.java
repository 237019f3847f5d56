/*
 * Empty activity that takes all its WeChat callback handling from ShareSDK's
 * WechatHandlerActivity.
 */
package com.ixleto.student.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
