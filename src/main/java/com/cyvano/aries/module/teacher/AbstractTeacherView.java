/*
 * Implements both teacher view callbacks as no-ops, so anonymous subclasses such as those in
 * TeacherPresenter override only the one callback they need.
 */
package com.cyvano.aries.module.teacher;

import com.aries.common.bean.TeacherDetail;
import com.aries.common.bean.TeacherListBean;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Description
 * 老师列表
 * 老师详情
 */
public class AbstractTeacherView implements TeacherContract.IView {

    @Override
    public void onGetTeacherList(BaseEntity<TeacherListBean> info, String error) {

    }

    @Override
    public void onGetTeacherDetail(BaseEntity<TeacherDetail> info, String error) {

    }
}
