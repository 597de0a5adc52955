/*
 * Implements every one of the fourteen MeetContract.IView callbacks with an empty body. A view can
 * extend this class and override only the results it displays. Any callback left alone quietly
 * discards its entity and error message, so a newly handled result needs an explicit override here
 * in the subclass. A method added to IView compiles for all subclasses only once a matching empty
 * override is added here.
 */
package com.cyvano.aries.module.fragment.main.meet.mvp;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

/**
 * Declared abstract only to stop direct instantiation; it has no abstract methods, so a subclass
 * is free to override none, some or all of the callbacks.
 */
public abstract class AbstractMeetContract implements MeetContract.IView {

    @Override
    public void onFollow(BaseEntity<FollowResult> entity, String msg, int position) {

    }

    @Override
    public void onTeacherFollow(BaseEntity<FollowResult> entity, String msg, int position) {

    }

    @Override
    public void onRaise(BaseEntity<FollowResult> entity, String msg, int position) {

    }

    @Override
    public void onComment(BaseEntity<FollowResult> entity, String msg) {

    }

    @Override
    public void onPersonInfo(BaseEntity<PersonInfo> entity, String msg) {

    }


    @Override
    public void onFansList(BaseEntity<FansInfo> entity, String errMsg) {

    }

    @Override
    public void onFollowList(BaseEntity<MyFollowInfo> list, String errMsg) {

    }

    @Override
    public void onCourseList(BaseEntity<LearnCourse> entity, String errMsg) {

    }

    @Override
    public void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String errMsg) {

    }

    /**
     * lastStatics is the list the caller passed to IPresenter.getDailyDynamic, handed back
     * alongside the new result; it is dropped here with everything else.
     */
    @Override
    public void onDailyDynamic(BaseEntity<DailyDynamicInfo> entity, String errMsg, List<DailyStaticInfo.DailyStatic> lastStatics) {

    }

    @Override
    public void onConcernNum(BaseEntity<ConcernInfo> entity, String errMsg) {

    }

    @Override
    public void onDailyFlower(SentenceAndDiscoveryInfo entity, String errMsg) {

    }

    /**
     * The first argument is the reply id from the presenter request, and position is the list
     * index that the presenter also supplied.
     */
    @Override
    public void onDelteReply(String reviewId, BaseEntity<DeleteComment> list, String msg, int position) {

    }

    @Override
    public void DiscoveryListType(CommonArticleBean list, String msg) {

    }

}
