/*
 * Public class with no fields, methods or constructors of its own.
 */
package com.aries.chat;

public class ChatMarker {
}
