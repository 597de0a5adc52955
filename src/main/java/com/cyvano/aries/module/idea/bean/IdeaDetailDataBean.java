/*
 * Parsed idea detail response made of a message and rt.data, which reuses the CurrentPublicIdea
 * type from the common bean package.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.aries.common.bean.CurrentPublicIdeaData;

public class IdeaDetailDataBean extends BaseBean {

    public String message;
    public RT rt;

    public class RT {

        public CurrentPublicIdeaData.CurrentPublicIdea data;
    }
}
