/*
 * Response shape for a post's raise list: a raiseCount plus a list of strings, nested in an RT
 * payload.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class DailyDetailsRaiseList extends BaseBean {

    public RT rt;

    public class RT {

        public int raiseCount;

        public List<String> list;

    }
}
