/*
 * One company entry: id, logo, name, icon, background color, introduction, sort and subtitle, all
 * stored as strings.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.io.Serializable;

public class CompanyLabBean implements Serializable {
    public String companyId;
    public String companyLogo;
    public String companyName;
    public String advIcon;
    public String backColor;
    public String introduction;
    public String sort;
    public String subtitle;
}
