package com.dordenex.zscloudclass.whiteboard.netless.manager;

/**
 * The prepared replay of a recorded board, handed to ReplayEventListener.onPlayerPrepared. The
 * classroom opens no replay, so it holds nothing yet.
 */
public class ReplayManager {
}
