/*
 * Callback for the lesson idea-count request; on failure StudyDetailsModel passes a null result
 * with a non-empty message.
 */
package com.cyvano.aries.module.fragment.main.study.video.mvp;

import com.cyvano.aries.module.fragment.main.study.video.bean.ChapterIdea;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetLessonIdeaNumListener {

    void onLessonIdeaNum(BaseEntity<ChapterIdea> result, String errorMsg);

}
