package com.aries.common.bean.note

/**
 * 花艺卡片相关的数据
 */
class HuaSpeechInfo(val flowerCard: Map<String, String>)
