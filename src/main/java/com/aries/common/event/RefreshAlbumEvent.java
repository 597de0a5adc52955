/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.aries.common.event;

public class RefreshAlbumEvent {
}
