/*
 * Wraps a plain list of LiveBean items under a list field.
 */
package com.aries.common.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListInfo implements Serializable {
	public List<LiveBean> list;
}
