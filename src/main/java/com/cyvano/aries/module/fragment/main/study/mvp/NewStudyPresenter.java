/*
 * Forwards study requests to the StudyService API. createApi names the service type that the base
 * class exposes as mApiService. Each public method builds one service call and hands it, with the
 * caller's listener, to the inherited execute. An instance binds to either an activity or a
 * fragment through the matching base constructor.
 */
package com.cyvano.aries.module.fragment.main.study.mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.CoachClassListBean;
import com.aries.common.service.BaseLifecyclePresenter;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyService;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.common.util.utils.PrintUtil;

import java.util.Map;
import java.util.TreeMap;

public class NewStudyPresenter extends BaseLifecyclePresenter<StudyService> {

    public NewStudyPresenter(FragmentActivity activity) {
        super(activity);
    }

    public NewStudyPresenter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected Class<StudyService> createApi() {
        return StudyService.class;
    }

    /**
     * 教学班列表
     */
    public void coachClassList(String uid, String courseId, OnResultListener<CoachClassListBean> callback) {
        execute(callback, mApiService.coachClassList(uid,courseId));
    }

    public void getFlowerCardShowName(String uid, String courseId, OnResultListener<Map<String,String>> callback) {
        execute(callback, mApiService.getFlowerCardShowName(uid,courseId));
    }

    public void getCourseChapterInfo(String uid, String courseId,String classId, OnResultListener<ChapterInfo> callback) {
        execute(callback, mApiService.getCourseChapterInfo(uid,courseId,classId));
    }

    public void getChapterInfoByIdsForApp(String uid, String classIds, String chapterIds, OnResultListener<ChapterInfo> callback) {
        // TreeMap sorts its keys, so both the logged map and the request carry them in the order
        // chapterIds, classIds, roleType, uid.
        Map<String,String> params=new TreeMap<>();
        params.put("uid",uid);
        params.put("classIds",classIds);
        params.put("chapterIds",chapterIds);
        // roleType is fixed at "1" for every call, and callers cannot change it.
        params.put("roleType","1");
        PrintUtil.printHashMap(params);
        execute(callback, mApiService.getChapterInfoByIdsForApp(params));
    }
}
