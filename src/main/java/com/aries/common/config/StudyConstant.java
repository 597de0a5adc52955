package com.aries.common.config;

public class StudyConstant {
    /**
     * 排序 降序
     */
    public static final int TYPE_DESC = 0;

    /**
     * 排序 升序
     */
    public static final int TYPE_ASC = 1;
}
