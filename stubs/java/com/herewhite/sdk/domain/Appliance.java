// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the names of the drawing tools a MemberState takes.
package com.herewhite.sdk.domain;

public class Appliance {
    public static final String PENCIL = "pencil";
    public static final String ERASER = "eraser";
    public static final String TEXT = "text";
    public static final String SELECTOR = "selector";
}
