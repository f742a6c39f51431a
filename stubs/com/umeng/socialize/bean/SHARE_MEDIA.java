// Stand-in for Umeng social SHARE_MEDIA (com.umeng.socialize.bean): the platforms callers name; not the real library.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
