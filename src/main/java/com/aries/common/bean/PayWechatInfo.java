/*
 * Holds seven payment request parameters, all of them Strings, the timestamp included; the class
 * is Serializable.
 */
package com.aries.common.bean;

import java.io.Serializable;

public class PayWechatInfo implements Serializable {

	public String partnerid;
	public String noncestr;
	public String timestamp;
	public String prepayid;
	public String appid;
	public String packagevalue;
	public String sign;

}
