/*
 * Describes a list of videos, each with metadata and a nested set of playback lines at different
 * resolutions.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表类
 */
public class VedioListBean implements Serializable {

	public List<VedioList> vedioList;

	/**
	 * Non-static inner class: Java serialization of a VedioList also writes its enclosing
	 * VedioListBean, which works only because that class is Serializable too.
	 */
	public class VedioList implements Serializable {
		/**
		 * 视频的初始化信息
		 */
		public VideoOpenDto initVideoOpenDto;
		/**
		 * 上传该视频的人
		 */
		public String creator;

		/**
		 * 视频时长，长度为秒
		 */
		public long duration;

		/**
		 * 视频名称
		 */
		public String name;

		/**
		 * 视频格式
		 */
		public String format;

		/**
		 * 视频文件大小 单位字节
		 */
		public long size;

		/**
		 * 视频封面，用于列表预览
		 */
		public String thumbnail;

		/**
		 * 视频Id
		 */
		public String videoId;

		/**
		 * 存储方式，后续扩展
		 */
		public String storage;


		/**
		 * 视频所属类型，用于用户上传文件使用
		 */
		public String type;

	}

	/**
	 * Also a non-static inner class, so it carries the same enclosing-instance reference when
	 * serialized.
	 */
	public class VideoOpenDto implements Serializable {
		/**
		 * 视频对应不同分辨率信息表
		 */
		public List<Vedio> lines;
	}

	public static class Vedio implements Serializable {
		/**
		 * 视频播放地址
		 */
		public String lineUrl;

		/**
		 * 视频默认
		 */
		public boolean lineDefault;

		/**
		 * 视频分辨率名称， 例如 标清，高清
		 */
		public String lineName;

		/**
		 * 分辨率映射Id
		 */
		public String lineID;

		/**
		 * 只有音频文件的地址
		 */
		public String audioUrl;


	}
}
