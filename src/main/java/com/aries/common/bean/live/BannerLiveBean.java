/*
 * Turns a banner entry into a LiveBean so it can sit among live items. fromBanner copies the
 * banner's typeId, img and title into the inherited fields and keeps the banner itself.
 * copyDynamicData later lays viewer count, anchor name, status and time from another LiveBean over
 * it.
 */
package com.aries.common.bean.live;

import com.aries.common.bean.BannerBean;

public class BannerLiveBean extends LiveBean {
	public BannerBean.Banner banner;
	public static final String BANNER_TYPE_LIVE = "4";//1文章，2视频库视频，3h5,4直播
	
	public BannerLiveBean(BannerBean.Banner banner) {
		this.banner = banner;
	}

	/**
	 * Starts true, so a bean made only through the constructor counts as live until fromBanner
	 * sets this flag.
	 */
	public boolean isTypeLive = true;
	
	public static BannerLiveBean fromBanner(BannerBean.Banner banner){
		BannerLiveBean bannerLiveBean = new BannerLiveBean(banner);
		bannerLiveBean.id = banner.typeId;
		bannerLiveBean.cover = banner.img;
		bannerLiveBean.title = banner.title;
		// equals is called on the constant, so a null banner type gives false instead of throwing.
		bannerLiveBean.isTypeLive = BANNER_TYPE_LIVE.equals(banner.type);
		return bannerLiveBean;
	}

	public void copyDynamicData(LiveBean liveBean) {
		this.watchNum = liveBean.watchNum;
		this.anchorMame = liveBean.anchorMame;
		this.status = liveBean.status;
		this.time = liveBean.time;
	}
}
