package com.cyvano.aries.module.fragment.main.study.video.bean;

import java.io.Serializable;

/**
 * 用户在课程内的笔记数量（/idea/queryLessonIdeaNum 的 rt）；回调里没有读取任何字段
 */
public class ChapterIdea implements Serializable {
}
