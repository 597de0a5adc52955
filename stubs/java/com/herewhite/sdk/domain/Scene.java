// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// one page of a scene directory.
package com.herewhite.sdk.domain;

public class Scene extends WhiteObject {

    private String name;

    public Scene() {
    }

    public Scene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
