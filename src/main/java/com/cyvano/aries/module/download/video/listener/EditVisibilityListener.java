/*
 * Callback that receives the current edit mode when a download list reports it.
 */
package com.cyvano.aries.module.download.video.listener;

public interface EditVisibilityListener {
    void update(boolean editMode);
}
