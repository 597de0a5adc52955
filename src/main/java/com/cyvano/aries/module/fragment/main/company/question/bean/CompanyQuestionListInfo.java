/*
 * Describes one page of question results: the records list, with totalRecords and nextId, added to
 * the fields inherited from BaseCompanyBean.
 */
package com.cyvano.aries.module.fragment.main.company.question.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class CompanyQuestionListInfo extends BaseCompanyBean {

    public String nextId;
    public int totalRecords;
    public List<CompanyGodQuestionBean> records;
}
