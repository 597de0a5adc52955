/*
 * Describes one playback entry in a list, and can rebuild itself as the PlaybackDetail shape that
 * PlaybackDetailInfo uses.
 */
package com.aries.common.bean.live;

import java.io.Serializable;

public class LiveBackListBean implements Serializable {
	public int id;
	public String title;
	public String cover;
	public long videoSize;
	public String videoUrl;
	public long videoDuration;
	public int videoId;
	public int watchNum;
	public String adUrl;
	public String shareUrl;
	public String shareDesc;
	public String liveIntroduced;
	public boolean adTag;//调用广告广告接口标识位（1调用、0不调用）

	/**
	 * Fills a new PlaybackDetail from the shared fields only, leaving out id, videoSize,
	 * videoDuration and liveIntroduced. videoId becomes a string, so 42 becomes "42".
	 */
	public PlaybackDetailInfo.PlaybackDetail convertPlaybackDetail(){
		PlaybackDetailInfo.PlaybackDetail detail =  new PlaybackDetailInfo.PlaybackDetail();
		detail.watchNum = this.watchNum;
		detail.adUrl = this.adUrl;
		detail.videoId = videoId+"";
		detail.title = this.title;
		detail.cover = this.cover;
		detail.adTag = this.adTag;
		detail.videoUrl = this.videoUrl;
		detail.shareUrl = this.shareUrl;
		detail.shareDesc = this.shareDesc;
		return detail;
	}


}
