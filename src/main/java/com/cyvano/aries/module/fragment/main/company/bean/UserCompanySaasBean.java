/*
 * Holds one company's logo string, int id and name.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class UserCompanySaasBean {

    public String logo;
    public int companyId;
    public String name;
}
