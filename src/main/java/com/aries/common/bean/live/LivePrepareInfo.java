/*
 * Maps the JSON resultMap object onto livePreview. That object holds the upcoming live's start
 * time and server time, its text and share details, and brief image, video and speaker media.
 */
package com.aries.common.bean.live;

import com.google.gson.annotations.SerializedName;

/**
 * 直播预告信息
 */
public class LivePrepareInfo {
	@SerializedName("resultMap")
	public  LivePreview livePreview  ;
	
	public class LivePreview{
		public long time;
		public long serverTime;
		public String title;
		public String cover;
		public String liveIntroduced;
		public String shareUrl;
		public String shareDesc;
		public String briefImageUrl;
		public String briefVideoUrl;
		public String speakerImageUrl;

	}
}
