/*
 * A page of CompanyLabBean records with an integer nextId and total record count.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.util.List;

public class ComponyListBean {
    public int nextId;
    public int totalRecords;
    public List<CompanyLabBean> records;
}
