/*
 * Models the live detail response. resultMap holds one LiveDetail with stream lines, chat room,
 * teacher, sharing and ad settings, and each LineBean describes one stream or video line.
 */
package com.aries.common.bean.live;

import com.lantalio.common.util.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 直播详情
 */
public class LiveDetailInfo implements Serializable {
	public LiveDetail resultMap;
	
	public static class LiveDetail implements Serializable {
		public int playMode;//直播状态（1 ：直播中、0 ：未直播（直播回放）、2：未直播（视频直播）、3：未直播（图文直播）
		/**
		 * Live stream lines, kept apart from videoLiveList; both hold the same LineBean type.
		 */
		public List<LineBean> liveList;
		public List<LineBean> videoLiveList;
		public String liveId;
		public String videoId;
		public String chatRoomId;
		public String teacherUserName;
		public String classroom;
		public String classroomTeacher;
		public String title;
		public String cover;
		public int flowerNumber;
		public int watchNum;
		public String videoUrl;
		public String adUrl;
		public int adPlayTime;
		public String shareUrl;
		public String shareDesc;
		public String shareTitle;
		public boolean showSpeaker;
		public int applyStatus;
		public String liveIntroduced;//图文简介
		public String liveIntroducedImg;//gif 图片地址（非必需）
		public boolean adTag;//调用广告广告接口标识位（1调用、0不调用）
		public boolean imgTextLiveStatus;// 图文直播开关（：开、0：关）
		/**
		 * Share is offered only when shareUrl is non-empty by StringUtils.isEmpty, so a null or
		 * empty URL hides it.
		 */
		public boolean isShowShare() {
			return !StringUtils.isEmpty(shareUrl);
		}
	}
	
	/**
	 * One playable line. It holds both live-stream fields and recorded-video fields, so callers
	 * read the set that the line needs.
	 */
	public static class LineBean implements Serializable {
		public boolean defaultLine;
		public String liveStreamURL;
		public String videoUrl;
		public int videoId;
		public String liveStreamId;
		public String liveStreamType;
		public String videoName;
		public String realLiveUrl;
	}
}
