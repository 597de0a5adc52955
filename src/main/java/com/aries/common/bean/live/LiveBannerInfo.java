/*
 * Holds LiveBean entries keyed by string under a resultMap field.
 */
package com.aries.common.bean.live;

import java.util.Map;

public class LiveBannerInfo {
	public Map<String,LiveBean> resultMap;
}
