// Stand-in for the Netless/Herewhite whiteboard SDK (com.github.netless-io:whiteboard-android, not served):
// the base of the SDK's state objects.
package com.herewhite.sdk.domain;

public class WhiteObject {
}
