/*
 * Holds the playback entries returned under a resultList field.
 */
package com.aries.common.bean.live;

import java.util.List;

public class LiveBackListInfo {
	public List<LiveBackListBean> resultList;
}
