/*
 * Holds the integer code and text message of a Saas choice result.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class ChooseSaasResultBean {

    public int code;
    public String msg;
}
