/*
 * Like-count reply whose rt carries one integer raiseCount.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class RaiseArticleComment extends BaseBean{
    public RT rt;


    public class RT{

        public int raiseCount;

    }

}
