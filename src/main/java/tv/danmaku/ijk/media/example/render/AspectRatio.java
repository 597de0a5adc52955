package tv.danmaku.ijk.media.example.render;

/**
 * How the render view fits the video into its parent. The type number is what the config stores.
 */
public enum AspectRatio {
    AspectRatio_16_9(0),
    AspectRatio_4_3(1),
    AspectRatio_MATCH_PARENT(2),
    AspectRatio_FILL_PARENT(3),
    AspectRatio_FIT_PARENT(4),
    AspectRatio_WRAP_CONTENT(5);

    private final int type;

    AspectRatio(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static AspectRatio getAspectRatio(int type) {
        for (AspectRatio aspectRatio : values()) {
            if (aspectRatio.type == type) {
                return aspectRatio;
            }
        }
        return AspectRatio_FIT_PARENT;
    }
}
