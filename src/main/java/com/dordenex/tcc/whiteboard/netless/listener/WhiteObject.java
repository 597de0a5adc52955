package com.dordenex.tcc.whiteboard.netless.listener;

/**
 * Base of the whiteboard state classes; it declares no members.
 */
public class WhiteObject {
}
