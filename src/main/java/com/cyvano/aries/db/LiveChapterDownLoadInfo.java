package com.cyvano.aries.db;

import android.text.TextUtils;

import com.aries.common.bean.live.LiveBackListBean;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 直播章节下载
 */
@Entity
public class LiveChapterDownLoadInfo implements DownLoadModel {
	@Id(autoincrement = true)
	private Long id;
	/**
	 * 唯一标识  = uid + "_" + liveId
	 **/
	@Unique
	@Index
	private String key;
	/**
	 * 用户的 id
	 **/
	@Property(nameInDb = "uid")
	private String uid;
	/**
	 * 直播id
	 **/
	@Property(nameInDb = "liveId")
	private String liveId;
	/**
	 * 视频id
	 **/
	@Property(nameInDb = "videoId")
	private String videoId;
	/**
	 * 直播课程名称
	 **/
	@Property(nameInDb = "liveCourseName")
	private String liveCourseName;
	/**
	 * 直播课程ID
	 **/
	@Property(nameInDb = "liveCourseId")
	private String liveCourseId;
	/**
	 * 直播名称
	 **/
	@Property(nameInDb = "liveName")
	private String liveName;
	/**
	 * 保存路径
	 **/
	@Property(nameInDb = "localPath")
	private String localPath;
	/**
	 * 直播课程的竖版图片
	 **/
	@Property(nameInDb = "verticalCourseImage")
	private String verticalCourseImage;
	/**
	 * 文件大小
	 **/
	@Property(nameInDb = "videoSize")
	private long videoSize;
	/**
	 * 视频时长
	 **/
	@Property(nameInDb = "videoDuration")
	private long videoDuration;
	/**
	 * 文件下载地址
	 **/
	@Property(nameInDb = "videoUrl")
	private String videoUrl;
	/**
	 * 视频下载状态
	 **/
	@Property(nameInDb = "downState")
	private int downState;
	/**
	 * 当前大小
	 **/
	@Property(nameInDb = "currentSize")
	private long currentSize;
	/**
	 * 是否加密
	 **/
	@Property(nameInDb = "isEncrypt")
	private boolean isEncrypt;

	public static String createKey(String courseKey, String videoId) {
		return courseKey + "_" + videoId;
	}

	public LiveChapterDownLoadInfo() {
	}

	public LiveChapterDownLoadInfo(String uid, String liveId, LiveBackListBean mBean, String localPath,
								   String mVerticalCourseImage, String mLiveCourseName, String liveCourseId,
								   String liveSectionId) {
		this.key = createKey(uid, liveId);
		this.uid = uid;
		this.liveId = liveId;
		this.liveName = mBean.title;
		this.liveCourseName = mLiveCourseName;
		this.verticalCourseImage = mVerticalCourseImage;
		this.videoSize = mBean.videoSize;
		this.videoDuration = mBean.videoDuration;
		this.videoUrl = DecodeUtil.getDecodeUrl(mBean.videoUrl);
		// 初始下载状态
		this.downState = DownloadState.WAITING;
		this.localPath = localPath;
		this.currentSize = 0;
		this.isEncrypt = false;
		this.liveCourseId = liveCourseId;
	}

	@Generated(hash = 490001070)
	public LiveChapterDownLoadInfo(Long id, String key, String uid, String liveId, String videoId,
								   String liveCourseName, String liveCourseId, String liveName, String localPath,
								   String verticalCourseImage, long videoSize, long videoDuration, String videoUrl, int downState,
								   long currentSize, boolean isEncrypt) {
		this.id = id;
		this.key = key;
		this.uid = uid;
		this.liveId = liveId;
		this.videoId = videoId;
		this.liveCourseName = liveCourseName;
		this.liveCourseId = liveCourseId;
		this.liveName = liveName;
		this.localPath = localPath;
		this.verticalCourseImage = verticalCourseImage;
		this.videoSize = videoSize;
		this.videoDuration = videoDuration;
		this.videoUrl = videoUrl;
		this.downState = downState;
		this.currentSize = currentSize;
		this.isEncrypt = isEncrypt;
	}

	@Override
	public String getVideoUrl() {
		return videoUrl;
	}

	@Override
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}


	@Override
	public long getCurrentSize() {
		return currentSize;
	}

	@Override
	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	@Override
	public long getTotalSize() {
		return videoSize;
	}

	@Override
	public void setTotalSize(long totalSize) {
		this.videoSize = totalSize;
	}

	@Override
	public boolean getIsEncrypt() {
		return isEncrypt;
	}

	@Override
	public void setIsEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	@Override
	public int getDownState() {
		return downState;
	}

	@Override
	public void setDownState(int downState) {
		this.downState = downState;
	}

	@Override
	public int getDownLoadType() {
		return TYPE_LIVE_STUDY;
	}

	@Override
	public String getLocalPath() {
		return localPath;
	}

	@Override
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}


	@Override
	public String getKey() {
		return key;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getLiveName() {
		return liveName;
	}

	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public long getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(long videoDuration) {
		this.videoDuration = videoDuration;
	}

	public String getVerticalCourseImage() {
		return verticalCourseImage;
	}

	public void setVerticalCourseImage(String verticalCourseImage) {
		this.verticalCourseImage = verticalCourseImage;
	}

	public String getLiveCourseName() {
		return liveCourseName;
	}

	public void setLiveCourseName(String liveCourseName) {
		this.liveCourseName = liveCourseName;
	}

	public String getLiveCourseId() {
		return liveCourseId;
	}

	public String getCompatLiveCourseId() {
		return TextUtils.isEmpty(liveCourseId) ? "0" : liveCourseId;
	}

	public void setLiveCourseId(String liveCourseId) {
		this.liveCourseId = liveCourseId;
	}

}
