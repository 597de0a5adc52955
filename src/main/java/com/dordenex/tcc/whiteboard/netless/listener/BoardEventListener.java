/*
 * One-method callback that receives a GlobalState object whenever the whiteboard's shared state
 * changes.
 */
package com.dordenex.tcc.whiteboard.netless.listener;

public interface BoardEventListener {

    void onGlobalStateChanged(GlobalState res);

}
