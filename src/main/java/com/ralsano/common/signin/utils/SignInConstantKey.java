/*
 * Defines the string key constants for sign-in values such as user, role, class, course, sign
 * type, distance, location, group and classroom ids. A value is found only under the exact same
 * string, so whoever writes a value and whoever reads it must use the same constant.
 */
package com.ralsano.common.signin.utils;

/**
 * 签到相关Constant
 */
public class SignInConstantKey
{

	/**
	 * Keys are literal strings, so the mixed casing here (uid, ROLE, groupId) is part of each key
	 * and must be kept unchanged.
	 */
	public static final String UID = "uid";
	public static final String SUUID = "sUuid";
	/** 身份 */
	public static final String ROLE = "ROLE";

	/** 班级 */
	public static final String CLASS_ID = "CLASS_ID";
	/** 课程 */
	public static final String COURSE_ID = "COURSE_ID";
	/** 签到方式 */
	public static final String SIGN_TYPE = "sign_type";
	/** 签到范围距离*/
	public static final String SIGN_RANGE_DISTANCE = "sign_range_distance";
	/** 是否显示右边按钮 */
	public static final String  SHOW_RIGHT_BTN = "show_right_btn";

	/** 是否管理员身份  */
	public static final String  MANAGER = "manager";
	public static final String  SIGN_EMPTY_TEXT = "sign_in_empty_text";
	public static final String SIGN_CREATE_SUCCESS = "SIGN_CREATE_SUCCESS";
	public static final String CHECK_ID = "check_id";
	public static final String ACTION = "action";
	public static final String IS_MY_DETAIL = "is_my_detail";
	public static final String IS_GROUP_CHART = "is_group_chart";
	public static final String GROUP_ID = "groupId";
	/**教室id */
	public static final String CLASSROOM_ID = "classroomId";
	/**用户头像 */
	public static final String USER_IMAGE = "user_image";

	/**经度*/
	public static final String SIGN_LONGITUDE = "sign_longitude";
	/**纬度*/
	public static final String SIGN_LATITUDE = "sign_latitude";

	/** 自己的uuid */
	public static final String SELF_UUID = "self_uuid";

	public static final String FROM_FIRST_AUTO_MAPSIGN = "from_first_auto_mapsign";

}
