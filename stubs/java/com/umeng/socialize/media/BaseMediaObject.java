// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: what a
// share carries: a title, a description and a thumbnail, plus the kind's own content.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    String title;
    String description;
    UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The text a share of this content sends (its title, description and link, as it has them). */
    public String shareText() {
        StringBuilder sb = new StringBuilder();
        append(sb, title);
        append(sb, description);
        return sb.toString();
    }

    static void append(StringBuilder sb, String part) {
        if (part != null && !part.isEmpty()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }
}
