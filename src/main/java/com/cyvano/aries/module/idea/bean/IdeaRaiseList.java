/*
 * Parsed response holding a raise count and a list of strings under rt.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class IdeaRaiseList extends BaseBean{
    public RT rt;


    public class RT{

        public int raiseCount;
        public List<String> list;


    }

}
