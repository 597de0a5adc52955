/*
 * Wraps a map from string keys to integer counts, nested under rt and result as the sample shape
 * shows.
 */
package com.lantalio.audio.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.Map;

public class AudioIdeaNum extends BaseBean {

    /**
     * rt : {"result":{"90":0}}
     */

    public RT rt;

    public class RT {
        public Map<String, Integer> result;
    }
}
