/*
 * Holds a list of recommended items, each with an id, an image, a title, a type, linked audio and
 * course ids, and a URL, all as Strings.
 */
package com.aries.common.bean;

import java.util.List;

public class SoundRecommend {

	public List<SoundRecommendBean> commodityList;

	public static class SoundRecommendBean {

		public String id;
		public String commodityImg;
		public String commodityTitle;
		public String type;
		public String audioId;
		public String courseId;
		public String commodityUrl;
	}
}
