/*
 * Response type for collectLoginInfo; its rt payload declares no fields.
 */
package com.cyvano.aries.module.common.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class CollectUserInfo extends BaseBean {


    public RT rt;

    public class RT {
    }
}
