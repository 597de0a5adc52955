// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: a web page
// to share: its link, with the title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public String shareText() {
        StringBuilder sb = new StringBuilder(super.shareText());
        append(sb, url);
        return sb.toString();
    }
}
