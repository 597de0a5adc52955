/*
 * A page of CompanyCourseBean records with an integer nextId and total record count.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.util.List;

public class ComponyRecommdCourseData {
    public int nextId;
    public int totalRecords;
    public List<CompanyCourseBean> records;
}
