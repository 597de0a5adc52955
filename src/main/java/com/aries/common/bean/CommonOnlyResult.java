package com.aries.common.bean;

/**
 * 只有状态、没有数据的接口结果
 */
public class CommonOnlyResult {
}
