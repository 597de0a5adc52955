/*
 * Carries a picture address and a target address for one recommended item.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.bean;

import com.aries.common.bean.recommd.BaseRecommdBean;

import java.io.Serializable;

public class SearchHuaBean extends BaseRecommdBean implements Serializable {
    public String picUrl;
    public String url;
}
