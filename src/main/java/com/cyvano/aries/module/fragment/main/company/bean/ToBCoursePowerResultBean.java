/*
 * Carries an int power value and a skipUrl string.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class ToBCoursePowerResultBean {

    public int power;
    public String skipUrl;
}
