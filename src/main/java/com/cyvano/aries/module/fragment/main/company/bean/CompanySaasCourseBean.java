/*
 * Flat course card with display strings, a long time, an int id and an int status.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class CompanySaasCourseBean {

    public String cover;
    public String anchorMame;
    public String title;
    public long time;
    public String watchNum;
    public int id;
    public int status;
}
