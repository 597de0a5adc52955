/*
 * Callback with the same method as BoardEventListener, but the two interfaces are unrelated, so
 * implementing one does not satisfy the other.
 */
package com.dordenex.tcc.whiteboard.netless.listener;

public interface GlobalStateChangeListener {
    //白板全局的变化
    public void onGlobalStateChanged(GlobalState res);
}
