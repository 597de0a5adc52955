/*
 * Defines the view, presenter and model roles for loading a teacher list and one teacher's detail.
 * The model reports to AbstractTeacherView listeners rather than to IView. As TeacherModel shows,
 * each callback gets either a result with an empty error string or null with an error message.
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
public interface TeacherContract {
    interface IView {
        void onGetTeacherList(BaseEntity<TeacherListBean> info, String error);
        void onGetTeacherDetail(BaseEntity<TeacherDetail> info, String error);
    }

    interface IPresenter {
        void getTeacherList(String uid);

        void getTeacherDetail(String teacherId);

        void destroy();
    }

    interface IModel {
        void getTeacherList(AbstractTeacherView view, String uid);

        void getTeacherDetail(AbstractTeacherView view, String teacherId);

        void destroy();
    }
}
