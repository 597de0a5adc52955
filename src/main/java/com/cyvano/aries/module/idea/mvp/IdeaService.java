/*
 * Declares the Retrofit endpoints for ideas: listing, collecting, publishing, replying, raising,
 * deleting and count queries. Each method returns an RxJava Flowable, so the HTTP request is made
 * when the Flowable is subscribed. Paths are relative to the base URL of the Retrofit instance
 * that builds this interface.
 */
package com.cyvano.aries.module.idea.mvp;

import com.aries.common.bean.RaiseNum;
import com.cyvano.aries.module.idea.bean.CancleCollectIdea;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.CourseFromOrigin;
import com.cyvano.aries.module.idea.bean.DelIdeaReply;
import com.cyvano.aries.module.idea.bean.DeleteIdea;
import com.cyvano.aries.module.idea.bean.IdeaDetailDataBean;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.IdeaRaiseList;
import com.cyvano.aries.module.idea.bean.IdeaReplyList;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.PublishIdea;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.bean.ReplyIdea;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IdeaService {
    @POST("idea/currentLeasonIdea")
    Flowable<LessonIdeaList> getLessonIdea(@QueryMap Map<String, String> map);

    @POST("idea/collectIdea")
    Flowable<CollectionIdea> collectIdea(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("idea/editeIdea")
    Flowable<PublishIdea> publishIdea(@FieldMap Map<String, String> map);

    @POST("idea/ideaReplyList")
    Flowable<IdeaReplyList> ideaReplyList(@QueryMap Map<String, String> map);

    @POST("idea/ideaRaiseList")
    Flowable<IdeaRaiseList> ideaRaiseList(@QueryMap Map<String, String> map);

    @POST("idea/getIdea")
    Flowable<IdeaDetailDataBean> getIdeaDetailData(@QueryMap Map<String, String> map);

    @POST("idea/replyIdeaOnly")
    Flowable<ReplyIdea> replyIdea(@QueryMap Map<String, String> map);

    @POST("idea/raiseIdeaOnly")
    Flowable<RaiseIdea> raiseIdea(@QueryMap Map<String, String> map);

    @POST("idea/deleteIdea")
    Flowable<DeleteIdea> deleteIdea(@QueryMap Map<String, String> map);

    @POST("idea/delIdeaReplyOnly")
    Flowable<DelIdeaReply> delIdeaReply(@QueryMap Map<String, String> map);

    /**
     * Current-course and collected lists reuse LessonIdeaList, so they are parsed into the same
     * structure as lesson ideas.
     */
    @POST("idea/currentCourseMyIdea")
    Flowable<LessonIdeaList> currentCourseMyIdea(@QueryMap Map<String, String> map);

    @POST("idea/myCollectedIdea")
    Flowable<LessonIdeaList> myCollectedIdea(@QueryMap Map<String, String> map);

    /**
     * The presenter's lesson and square dynamic-data requests both end up at this one endpoint.
     */
    @POST("idea/ideaDynamicData")
    Flowable<IdeaDynamicData> ideaDynamicData(@QueryMap Map<String, String> map);

    @POST("idea/cancleCollectIdea")
    Flowable<CancleCollectIdea> cancleCollectIdea(@QueryMap Map<String, String> map);

    @POST("idea/getCourseFromOrigin")
    Flowable<CourseFromOrigin> getCourseFromOrigin(@QueryMap Map<String, String> map);

    /**
     * Takes a single int query parameter instead of a map, and its response is wrapped in
     * BaseEntity around RaiseNum.
     */
    @POST("idea/queryRaiseNum")
    Flowable<BaseEntity<RaiseNum>> getRaiseNum(@Query("ideaId") int ideaId);
}
