// Stand-in for Umeng social share (not served by any registry): the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
