/*
 * Holds the resultCode and message of a join request, with constants for the known resultCode
 * values.
 */
package com.aries.common.bean;

public class JoinGroupBean {
	public static final int SUCCESS = 1;// 成功
	public static final int NOT_EXIST = 3;// 班组不存在
	public static final int APPLAY_REPEAT = 202;// 重复申请
	public static final int NO_AUTHORITY = 5;// 不能直接加入权限
	public int resultCode;
	public String resultMessage;
}
