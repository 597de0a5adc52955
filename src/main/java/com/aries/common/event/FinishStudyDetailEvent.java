package com.aries.common.event;

/**
 * 重启app打开课程详情页
 */

public class FinishStudyDetailEvent {
}
