/*
 * Parsed per-idea state under rt.showList: comment and praise counts plus praise and collect
 * flags. Entries are keyed by an int ideaId, while other beans hold ideaId as a String.
 */
package com.cyvano.aries.module.idea.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class IdeaDynamicData extends BaseBean {

    public RT rt;

    public class RT implements Serializable {

        public List<IdeaDynamicList> showList;

        public class IdeaDynamicList implements Serializable {
            public int ideaId;
            public int commentNum;


            public boolean isPraise;
            public boolean isCollect;
            public int praiseNum;
        }
    }
}
