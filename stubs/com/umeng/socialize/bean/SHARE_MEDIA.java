// Stand-in for Umeng social share (com.umeng.socialize.bean): the share/login platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE }
