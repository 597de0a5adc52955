/*
 * Extends BaseBean with one public field, rt, whose inner type LoginRT has no members.
 */
package com.cyvano.aries.module.login.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class PwdLoginBean extends BaseBean {


    public LoginRT rt;

    public class LoginRT {
    }


}
