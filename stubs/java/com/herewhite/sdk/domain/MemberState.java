// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the local user's drawing tool and colours.
package com.herewhite.sdk.domain;

public class MemberState extends WhiteObject {

    /**
     * Here a new MemberState starts as a black, 4-wide pencil with text size 16; the SDK's starts
     * with these fields null.
     */
    private String currentApplianceName = "pencil";
    private int[] strokeColor = {0, 0, 0};
    private double strokeWidth = 4;
    private double textSize = 16;

    public String getCurrentApplianceName() {
        return currentApplianceName;
    }

    public void setCurrentApplianceName(String currentApplianceName) {
        this.currentApplianceName = currentApplianceName;
    }

    public int[] getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int[] strokeColor) {
        this.strokeColor = strokeColor;
    }

    public double getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(double strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public double getTextSize() {
        return textSize;
    }

    public void setTextSize(double textSize) {
        this.textSize = textSize;
    }
}
