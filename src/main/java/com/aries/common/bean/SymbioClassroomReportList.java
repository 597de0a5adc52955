/*
 * Holds a module name, paging fields and a list of CommonArticleBean.DailyBoutique records.
 */
package com.aries.common.bean;

import com.aries.common.bean.recommd.CommonArticleBean;

import java.util.List;

public class SymbioClassroomReportList {
    public String moduleName;
    public int totalRecords;
    public int nextId;
    public List<CommonArticleBean.DailyBoutique> records;
}
