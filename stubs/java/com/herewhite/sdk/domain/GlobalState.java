// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the room's state shared by all its users; an app may extend it (WhiteDisplayerState).
package com.herewhite.sdk.domain;

public class GlobalState extends WhiteObject {
}
