/*
 * Carries two public token strings, token and userToken, unvalidated.
 */
package com.aries.chat.service.bean;

public class RcUserToken {
    public String token;
    public String userToken;
}
