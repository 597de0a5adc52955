/*
 * Supplies an empty body for every CommonContract.IView callback, so a view can extend it and
 * override only the responses it handles. Any callback left alone discards its result. The class
 * has no fields and keeps no state. In places the parameter names differ from the interface, such
 * as msg for error and netType for type, but the types and order match, so overrides still bind.
 */
package com.cyvano.aries.module.common.contract;

import com.aries.common.bean.LoginResult;
import com.cyvano.aries.module.common.bean.MemoryBean;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.bean.ReadBean;
import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.cyvano.aries.module.common.bean.SketchBean;
import com.cyvano.aries.module.common.bean.UserAction;
import com.cyvano.aries.module.common.bean.VideoLine;
import com.cyvano.aries.module.common.bean.WaterMark2BData;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.login.bean.ImageCodeBean;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * The class is not declared abstract, so it can be created directly as a view that ignores every
 * callback, or subclassed anonymously with a few overrides.
 */
public class AbstractCommonTract implements CommonContract.IView{
    @Override
    public void onUploadUserTime(Object object) {

    }

    @Override
    public void onUpLoadImageFile(Object object) {

    }

    @Override
    public void onVideoLine(BaseEntity<VideoLine> entity, String url) {

    }

    @Override
    public void onWaterMark2B(BaseEntity<WaterMark2BData> entity, String url) {

    }

    @Override
    public void onUpdateUserInfo(BaseEntity<LoginResult> entity, String msg) {

    }

    @Override
    public void onGetMemoryList(BaseEntity<MemoryBean> entity, String msg) {

    }

    @Override
    public void onGetMoreMemoryList(BaseEntity<MemoryBean> entity, String msg) {

    }

    @Override
    public void onGetSketch(BaseEntity<SketchBean> entity, String msg) {

    }

    @Override
    public void onSetRead(BaseEntity<ReadBean> entity, String msg) {

    }

    @Override
    public void onNotifyWayToServer(BaseEntity<Object> entity, String msg) {

    }

    @Override
    public void onCollectLoginInfo(Object object) {

    }

    @Override
    public void onDiscoveryUserAction(BaseEntity<UserAction> entity, String msg) {

    }

    @Override
    public void onStudyUserAction(BaseEntity<UserAction> entity, String msg) {

    }

    @Override
    public void onUpdateSignature(BaseEntity<Map<String, String>> entity, String msg) {

    }

    @Override
    public void onResetPwd(BaseEntity<LoginResult> entity, String msg) {

    }

    @Override
    public void onQuerryUserBindPhoneStatus(Object object) {

    }

    @Override
    public void onGetImageCode(BaseEntity<ImageCodeBean> entity, String msg) {

    }

    @Override
    public void onGetPhoneRegisterStatus(Object object) {

    }

    @Override
    public void onGetEmailRegisterStatus(Object object) {

    }

    @Override
    public void onTeacherCreateClass(BaseEntity<LearnCourse> entity, String msg) {

    }

    /**
     * An override must keep the five-argument form: after the response and message come an int and
     * two strings for the class id and class type.
     */
    @Override
    public void onCourseProgress(BaseEntity<ProgressResult> entity, String msg,int netType,String classId,String classType) {

    }

    /**
     * Besides the ProgressResult response, this receives a ProgressBean and a date string, in the
     * same order as ISaveStudyTimeListener.onSaveStudyTime.
     */
    @Override
    public void onSaveStudyTime(BaseEntity<ProgressResult> entity, ProgressBean bean, String message, String date) {

    }

    @Override
    public void onSmsCode(BaseEntity<LoginResult> entity, String msg) {

    }

    @Override
    public void onPwdIsNull(BaseEntity<LoginResult> entity, String msg) {

    }

    @Override
    public void onSensitiveWord(BaseEntity<SensitiveWord> entity, String msg) {

    }

    @Override
    public void onReportDaily(Object object) {

    }

    /**
     * The version-check result arrives as an untyped Object, so an override has to cast it before
     * reading anything from it.
     */
    @Override
    public void onQueryAppVersion(Object object) {

    }
}
