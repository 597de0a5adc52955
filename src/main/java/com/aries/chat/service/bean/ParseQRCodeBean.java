/*
 * Pairs a command string with a string-to-string parameter map, both public.
 */
package com.aries.chat.service.bean;

import java.util.Map;

public class ParseQRCodeBean {

    public String cmd;
    public Map<String, String> param;

}
