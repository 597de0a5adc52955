/*
 * Extends BaseCompanyBean with a single live entry, its introduction, a list of entries and the
 * overall record count.
 */
package com.cyvano.aries.module.classes.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

/**
 * <p>描述：直播</p>
 */
public class LiveCourseInfoList extends BaseCompanyBean {

    public LiveCourseBean columnContentPageDto;
    public LiveCourseIntroduced columnPageDto;
    public List<LiveCourseBean> columnContentPageDtos;
    public int totalRecords;
}
