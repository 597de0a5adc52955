// Stand-in for the Getui push SDK (com.getui:gtsdk), not served here: the reply to
// a command sent to the push service. This stand-in delivers none.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
