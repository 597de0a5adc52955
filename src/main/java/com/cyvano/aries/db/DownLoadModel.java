/*
 * Common contract for downloadable video records, exposing the URL, byte progress, total size,
 * encryption flag, state, local path and key, with getDownLoadType returning one of the three TYPE
 * constants.
 */
package com.cyvano.aries.db;

public interface DownLoadModel {
	int TYPE_TEAM_STUDY = 1;
	int TYPE_SELF_STUDY = 2;
	int TYPE_LIVE_STUDY = 3;

	int getDownLoadType();

	/**
	 * 视频地址
	 **/
	String getVideoUrl();

	void setVideoUrl(String videoUrl);

	/**
	 * 当前存储大小
	 **/
	long getCurrentSize();

	void setCurrentSize(long currentSize);

	/**
	 * 视频总大小
	 **/
	long getTotalSize();

	void setTotalSize(long totalSize);

	/**
	 * 视频是否加密
	 **/
	boolean getIsEncrypt();

	void setIsEncrypt(boolean isEncrypt);

	/**
	 * 获取下载状态
	 **/
	int getDownState();

	void setDownState(int downState);

	/**
	 * 获取视频本地存储路径
	 **/
	String getLocalPath();

	void setLocalPath(String localPath);

	String getKey();

}
