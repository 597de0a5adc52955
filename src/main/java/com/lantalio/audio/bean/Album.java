package com.lantalio.audio.bean;

import java.io.Serializable;

/**
 * An album entry of PlayManager.Callback.onAlbumListPrepared; no caller reads its fields.
 */
public class Album implements Serializable {
}
