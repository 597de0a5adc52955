// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: a WeChat
// mini program to share: its fallback web page link, its page path and the program's id.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
