// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the zoom limits of the room's camera.
package com.herewhite.sdk.domain;

public class CameraBound extends WhiteObject {

    private Double minContentMode;
    private Double maxContentMode;

    public CameraBound(double minScale, double maxScale) {
        this.minContentMode = minScale;
        this.maxContentMode = maxScale;
    }

    public Double getMinScale() {
        return minContentMode;
    }

    public Double getMaxScale() {
        return maxContentMode;
    }
}
