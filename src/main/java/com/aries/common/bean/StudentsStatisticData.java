/*
 * Carries two totals and the link that each total leads to.
 */
package com.aries.common.bean;

public class StudentsStatisticData {
    public int studyPerson;//学习人数总计
    public int studyCompany;//总单位数量
    public String studyPersonUrl;//跳转连接
    public String studyCompanyUrl;//跳转连接，跟着学习人数的跳转连接一样。
}
