package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platform list (a sharing service; not rebuilt): the
 * platforms the app's share popup offers.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
