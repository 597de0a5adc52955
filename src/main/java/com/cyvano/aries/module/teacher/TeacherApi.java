/*
 * Retrofit interface for two POST endpoints that return RxJava Flowables of wrapped teacher data.
 * The uid or teacherId is sent as a URL query parameter, not in the request body.
 */
package com.cyvano.aries.module.teacher;

import com.aries.common.bean.TeacherDetail;
import com.aries.common.bean.TeacherListBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TeacherApi {

    @POST("teacher/getTeacherList")
    Flowable<BaseEntity<TeacherListBean>> getTeacherList(@Query("uid") String uid);

    @POST("teacher/getTeacherDetail")
    Flowable<BaseEntity<TeacherDetail>> getTeacherDetail(@Query("teacherId") String teacherId);

}
