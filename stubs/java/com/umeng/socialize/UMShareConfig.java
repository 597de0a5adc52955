// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: share and login
// settings; whether fetching a user's profile first asks for authorization.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
