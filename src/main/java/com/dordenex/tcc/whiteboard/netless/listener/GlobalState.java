/*
 * Empty subclass of WhiteObject that adds no fields or behaviour of its own.
 */
package com.dordenex.tcc.whiteboard.netless.listener;

public class GlobalState extends WhiteObject {
}
