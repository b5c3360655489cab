// Stand-in for the Tencent IM SDK (com.tencent.imsdk): told when the login is taken away.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
