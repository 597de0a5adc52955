/*
 * One page of CompanyLabBean records with a string nextId, next to the inherited BaseRecommdBean
 * fields.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.aries.common.bean.recommd.BaseRecommdBean;

import java.io.Serializable;
import java.util.List;

public class CompanyLabListInfo extends BaseRecommdBean implements Serializable {
    public String nextId;
    public List<CompanyLabBean> records;
}
