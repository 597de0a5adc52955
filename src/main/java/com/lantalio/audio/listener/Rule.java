/*
 * Declares a play-order strategy that picks the previous or next song from a list, plus a clear
 * method.
 */
package com.lantalio.audio.listener;

import com.lantalio.audio.bean.Song;

import java.util.List;

public interface Rule {

    Song previous(Song currentSong, List<Song> playList, boolean isUserAction);

    Song next(Song currentSong, List<Song> playList, boolean isUserAction);

    void clear();
}
