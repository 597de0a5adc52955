/*
 * Plain response holder that carries a single public roomToken string.
 */
package com.dordenex.tcc.whiteboard.netless.service.bean.response;

public class RoomJoin {
    public String roomToken;

}
