/*
 * Carries two Strings, zhsOrderNo and wxSignOpenDto, and has no logic.
 */
package com.aries.common.bean;

public class WxPayResult {

    public String zhsOrderNo;
    public String wxSignOpenDto;
}
