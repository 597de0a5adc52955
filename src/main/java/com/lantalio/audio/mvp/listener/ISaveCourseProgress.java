/*
 * Single callback that hands a result to its implementer as Object.
 */
package com.lantalio.audio.mvp.listener;

public interface ISaveCourseProgress {
    void onSaveCourseProgress(Object bean);
}
