/*
 * Holds one check result code as a String with a getter and setter; callers should compare it to
 * the code values with equals.
 */
package com.aries.common.bean.recommd;

/**
 * 手机号或验证码的校验结果：code 为 "0"、"1"、"2" 等
 */
public class CheckCodeBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
