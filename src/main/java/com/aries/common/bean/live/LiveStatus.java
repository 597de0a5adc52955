package com.aries.common.bean.live;

/**
 * 直播状态
 */
public class LiveStatus {
	public int status; //直播状态（1：开启中、0：未开启，2：教研班直播）
	public String skipUrl; //跳转的URL
	public String liveIcon;//直播桌面图标
	public boolean haveReplay; //是否有回放（true:有、false:无）
	/**
	 * Uses different codes from status. Only 1 means live in both fields.
	 */
	public int playMode; //直播状态（1 ：直播中、0 ：未直播（直播回放）、2：未直播（视频直播）、3：未直播（图文直播）
	public int liveType; //0：常规直播、1：远程，2：图文
	public int liveRoomType; //0：常规课堂、1：远程
}
