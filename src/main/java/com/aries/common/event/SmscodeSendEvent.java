/*
 * Empty class with no fields; only its type carries any meaning.
 */
package com.aries.common.event;

public class SmscodeSendEvent {
}
