// Stand-in for the uuzuche ZXing scan library (cn.yipianfengye.android:zxing-library), not served
// here. The real init measures the display to size the camera's scan frame; there is no camera
// preview in this stand-in (see CaptureFragment), so there is nothing to size.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
