/*
 * Holds a background image, description text and a url string.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

public class CompanySaasInfo {
    public String backImg;
    public String description;
    public String url;
}
