/*
 * Wraps a list of company study records; each record holds a company name, a class name, their int
 * ids and a logo string.
 */
package com.cyvano.aries.module.classes.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyStudyInfo {


    private ArrayList<CompanyStudy> companyList;


    public ArrayList<CompanyStudy> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<CompanyStudy> companyList) {
        this.companyList = companyList;
    }


    public static class CompanyStudy implements Serializable{
        /**
         * A fixed serialVersionUID keeps serialized CompanyStudy objects readable across builds
         * while the fields stay compatible.
         */
        private static final long serialVersionUID = -1662499920240265946L;
        public String companyName;
        public String className;
        public int classId;
        public String logo;
        public int companyId;
    }

}
