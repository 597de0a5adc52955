/*
 * Upload response carrying the cut video's id.
 */
package com.cyvano.aries.module.share;

public class UploadVideoBean {

    /**
     * cutVideoId : 312d08d7-6899-4a96-8df5-a1817dd77a1a
     */

    public String cutVideoId;
}
