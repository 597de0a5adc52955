/*
 * Holds a type code with a company's id, name, logo and isTeachClass text.
 */
package com.cyvano.aries.module.live.bean;

public class SwichBean {
    public int type;//Student,Teacher
    public String companyId;
    public String name;
    public String logo;
    public String isTeachClass;
}
