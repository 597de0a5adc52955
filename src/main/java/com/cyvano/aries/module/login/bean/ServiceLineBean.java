/*
 * Holds a list of phone strings and one text field.
 */
package com.cyvano.aries.module.login.bean;

import java.util.List;

public class ServiceLineBean {

     private String resetPasswordHint;
     private List<String> xuewu_phones;

    public List<String> getXuewu_phones() {
        return xuewu_phones;
    }

    public void setXuewu_phones(List<String> xuewu_phones) {
        this.xuewu_phones = xuewu_phones;
    }

    /**
     * The service_line getter and setter read and write the resetPasswordHint field; there is no
     * separate service-line field.
     */
    public String getService_line() {
        return resetPasswordHint;
    }

    public void setService_line(String service_line) {
        this.resetPasswordHint = service_line;
    }
}
