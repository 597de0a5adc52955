/*
 * Callback shared by IModel.getVideoLine and getWaterMarkContentText, with onVideoLine carrying
 * VideoLine and onWaterMark2B carrying WaterMark2BData, each with a message.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.VideoLine;
import com.cyvano.aries.module.common.bean.WaterMark2BData;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IVideoLineListener {
    void onVideoLine(BaseEntity<VideoLine> entity, String msg);
    void onWaterMark2B(BaseEntity<WaterMark2BData> entity, String msg);
}
