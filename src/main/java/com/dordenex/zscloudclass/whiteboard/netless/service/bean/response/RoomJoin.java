/*
 * Plain response holder carrying a single public room token string.
 */
package com.dordenex.zscloudclass.whiteboard.netless.service.bean.response;

public class RoomJoin {

    public String roomToken;

}
