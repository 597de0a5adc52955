// Stand-in for the Getui push SDK (com.getui:gtsdk), not served here: a
// notification message (arrived or clicked). This stand-in delivers none.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
