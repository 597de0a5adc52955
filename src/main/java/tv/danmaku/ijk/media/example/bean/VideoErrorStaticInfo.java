package tv.danmaku.ijk.media.example.bean;

/***
 * 播放错误统计信息
 */

public class VideoErrorStaticInfo {
	/**
	 * 播放视频错误类型（0-直播 1-vod）
	 */
	public String type;
	/**
	 * 视频id
	 */
	public String videoId;
	/**
	 * 用户id
	 */
	public String userId;
	/**
	 * 课程id。当为直播的时候，这个字段为直播的流id
	 */
	public String courseId;
	/**
	 * 模块名称
	 */
	public String module;

	/**
	 * 1-学生端，2-老师端，3-辅导老师，4-口袋老师，5-运营平台
	 */
	public String appType;
	/**
	 * windows: 1, ios: 2, android: 3, unknown: 4
	 */
	public String appPlatform;

	/**
	 * 播放器版本
	 */
	public String appVersion;
	/**
	 * 错误发送的时间
	 */
	public String createTime;


	/**
	 * 错误信息
	 */
	public String errorMsg;

	/**
	 * 视频存储模式 1-cc ，2-store
	 */
	public String videoStorage;

	/**
	 * 线路名称
	 */
	public String lineName;

}
