/*
 * Forwards each request to a TeacherModel it creates itself. It wraps mView in anonymous
 * AbstractTeacherView adapters that each relay only the matching callback, and destroy disposes
 * pending model requests.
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
public class TeacherPresenter implements TeacherContract.IPresenter {
    private TeacherContract.IView mView;
    private TeacherContract.IModel mModel;

    public TeacherPresenter(TeacherContract.IView view) {
        this.mView = view;
        mModel = new TeacherModel();
    }

    @Override
    public void getTeacherList(String uid) {
        // Each call builds a fresh adapter whose other callback stays the inherited no-op, so list
        // results reach only onGetTeacherList.
        mModel.getTeacherList(new AbstractTeacherView() {
            @Override
            public void onGetTeacherList(BaseEntity<TeacherListBean> info, String error) {
                mView.onGetTeacherList(info, error);
            }
        }, uid);
    }

    @Override
    public void getTeacherDetail(String teacherId) {
        mModel.getTeacherDetail(new AbstractTeacherView() {
            @Override
            public void onGetTeacherDetail(BaseEntity<TeacherDetail> info, String error) {
                mView.onGetTeacherDetail(info, error);
            }
        }, teacherId);
    }

    @Override
    public void destroy() {
        // Only the model's requests are disposed here, and mView stays referenced.
        mModel.destroy();
    }
}
