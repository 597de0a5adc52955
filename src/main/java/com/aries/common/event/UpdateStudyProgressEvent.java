package com.aries.common.event;

/**
 * 更新学习任务
 */
public class UpdateStudyProgressEvent {
}
