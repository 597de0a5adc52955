/*
 * Carries the single boolean result of a progress post.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class PostProgressResult extends BaseBean {

    /**
     * result : true
     */

    public boolean result;
}
