/*
 * Callback that receives a chapter-list response and an error message, which is empty when the
 * request succeeded.
 */
package com.cyvano.aries.module.fragment.main.study.video.listener;

import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetChapterListListener {

    void onChapterList(BaseEntity<ChapterInfo> result, String errorMsg);
    
}
