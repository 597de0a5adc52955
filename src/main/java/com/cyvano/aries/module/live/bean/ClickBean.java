/*
 * Describes one click: an event code plus a module name and message.
 */
package com.cyvano.aries.module.live.bean;

public class ClickBean {
    public int clickEvent;//1:点击课中答疑 ，2：点击分享，3：点击投票 ，
    public String moduleName;
    public String msg;
}
