// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// which class the room's global state is read into.
package com.herewhite.sdk.domain;

public class WhiteDisplayerState extends WhiteObject {

    private static Class<? extends GlobalState> customGlobalStateClass = GlobalState.class;

    public static <T extends GlobalState> void setCustomGlobalStateClass(Class<T> classOfT) {
        customGlobalStateClass = classOfT;
    }

    public static Class<? extends GlobalState> getCustomGlobalStateClass() {
        return customGlobalStateClass;
    }
}
