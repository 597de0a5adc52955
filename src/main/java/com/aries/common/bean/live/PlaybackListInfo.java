/*
 * Holds the playback entries under result, each with ids, a video link, a name and a sort value
 * kept as a string.
 */
package com.aries.common.bean.live;

import java.util.List;

/**
 * 回放列表
 */
public class PlaybackListInfo {
	public List<PlaybackInfo> result;

	public static class PlaybackInfo {
		public String id;
		public String videoId;
		public String videoUrl;
		public String videoName;
		public String sort;
		public String liveTaskId;//教研详情类标示
	}
}
