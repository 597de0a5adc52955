// Stand-in for Tencent LiteAV's TXDeviceManager (com.tencent.liteav, served but native): the camera
// controls of a TRTCCloud. There is no camera here: zoom stays within 1..getCameraZoomMaxRatio() and
// the focus point is kept as set.
package com.tencent.liteav.device;

public class TXDeviceManager {

    private float zoomRatio = 1f;
    private int focusX = -1;
    private int focusY = -1;

    /** No camera with an optical or digital zoom: 1 (no zoom). */
    public float getCameraZoomMaxRatio() {
        return 1f;
    }

    public int setCameraZoomRatio(float ratio) {
        zoomRatio = Math.max(1f, Math.min(ratio, getCameraZoomMaxRatio()));
        return 0;
    }

    public float getCameraZoomRatio() {
        return zoomRatio;
    }

    public void setCameraFocusPosition(int x, int y) {
        focusX = x;
        focusY = y;
    }

    public int[] getCameraFocusPosition() {
        return new int[]{focusX, focusY};
    }
}
