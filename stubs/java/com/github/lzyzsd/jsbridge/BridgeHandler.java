// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge), written from this project's
// callers: a Java handler that a page calls by name; it answers through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
