/*
 * Event with no fields; its no-argument constructor does nothing.
 */
package com.aries.common.event;

public class LiveNoteEvent {
    public LiveNoteEvent() {

    }
}
