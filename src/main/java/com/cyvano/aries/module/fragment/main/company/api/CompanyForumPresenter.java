/*
 * Wraps the forum endpoint interface so that callers pass only user, target and paging values.
 * Each method fills in the fixed platform value "1" and sometimes a fixed page size, builds the
 * request Flowable on mApiService, and hands it with the caller's listener to the inherited
 * execute or executeForResult. No state is kept here beyond what the base presenter holds.
 */
package com.cyvano.aries.module.fragment.main.company.api;

import com.aries.common.config.IPHost;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.fragment.main.company.bean.ForumCommentListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumModuleBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicDetailBean;
import com.cyvano.aries.module.fragment.main.company.bean.ForumTopicListBean;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

public class CompanyForumPresenter extends BaseAriesPresenter<CompanyForumApi> {

    /**
     * Supplies the Retrofit-style service for this presenter. It is built from AbleClient using
     * the Host.API_ORG and IPHost.OPEN_NET_CORE settings and an empty second argument.
     */
    @Override
    protected CompanyForumApi createApiService() {
        return AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                .create(CompanyForumApi.class);
    }

    public void listModule(String uid, String companyId, OnResultListener<ForumModuleBean> listener) {
        execute(listener, mApiService.listModule(uid, companyId, "1"));
    }

    /**
     * The page size is fixed at "10", so callers choose only the page number.
     */
    public void listModuleByPage(String uid, String companyId, String page, OnResultListener<ForumModuleBean> listener) {
        execute(listener, mApiService.listModuleByPage(uid, companyId, "1", "10", page));
    }

    /**
     * The argument order differs from the API call, which takes pageSize before pageNum. For
     * example, page "2" with pageSize "20" is sent as pageSize=20 and pageNum=2, so swapping the
     * two strings here would silently ask for the wrong page.
     */
    public void listDiscussByPage(String uid, String topicId, String page, String pageSize, OnResultListener<ForumDiscussBean> listener) {
        execute(listener, mApiService.listDiscussByPage(uid, topicId, "1", pageSize, page));
    }

    /**
     * Uses the same page and pageSize swap as listDiscussByPage.
     */
    public void listoftopicorderbyisgodanswer(String uid, String topicId, String page, String pageSize, OnResultListener<ForumDiscussBean> listener) {
        execute(listener, mApiService.listoftopicorderbyisgodanswer(uid, topicId, "1", pageSize, page));
    }

    /**
     * Keeps the page and pageSize swap, and puts discussId between topicId and the platform value
     * to match the API's order.
     */
    public void listoftopicorderbydiscussid(String uid, String topicId, String discussId, String page, String pageSize, OnResultListener<ForumDiscussBean> listener) {
        execute(listener, mApiService.listoftopicorderbydiscussid(uid, topicId, discussId, "1", pageSize, page));
    }

    /**
     * The answerId parameter is sent as the discussId query value, with the page size fixed at
     * "10".
     */
    public void listCommentByPage(String uid, String answerId, String page, OnResultListener<ForumCommentListBean> listener) {
        execute(listener, mApiService.listCommentByPage(uid, answerId, "1", "10", page));
    }

    public void topicDetail(String uid, String topicId, OnResultListener<ForumTopicDetailBean> listener) {
        execute(listener, mApiService.topicDetail(uid, topicId, "1"));
    }

    /**
     * Calls the same topic detail endpoint as topicDetail but has the response parsed into the
     * community data type instead.
     */
    public void topicCommunityDetail(String uid, String topicId, OnResultListener<CommonCommunityListData.CommonCommunityData> listener) {
        execute(listener, mApiService.topicCommunityDetail(uid, topicId, "1"));
    }

    public void discussPublish(String uid, String topicId, String content,String imgs, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.discussPublish(uid, topicId, "1", content, imgs));
    }

    public void commentPublish(String uid, String discussId, String content, String parentCommentId, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.commentPublish(uid, discussId, "1", content, parentCommentId));
    }

    public void commentRemove(String uid, String targetId, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.commentRemove(uid, targetId, "1"));
    }

    public void topicRemove(String uid, String targetId, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.topicRemove(uid, targetId, "1"));
    }

    /**
     * Unlike commentRemove and topicRemove, this goes through executeForResult with an
     * OnResult2Listener and also passes the caller's position along.
     */
    public void discussRemove(String uid, String targetId, int position, OnResult2Listener<Map<String, Integer>> listener) {
        executeForResult(listener, mApiService.discussRemove(uid, targetId, "1"), position);
    }

    public void topicHotList(String uid, String companyId, OnResultListener<ForumTopicListBean> listener) {
        execute(listener, mApiService.topicHotList(uid, companyId, "1"));
    }

    /**
     * The newest-topics list uses a page size of "15", unlike the "10" used by the module and
     * comment lists.
     */
    public void topicList(String uid, String companyId, String page, OnResultListener<ForumTopicListBean> listener) {
        execute(listener, mApiService.topicList(uid, companyId, "1", "15", page));
    }

    public void topicFavorite(String uid, String targetId, String isEnabled, String targetType, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.topicFavorite(uid, targetId, "1", isEnabled, targetType));
    }

    /**
     * Like discussRemove, this forwards the position to executeForResult. The API's order is
     * targetType, then targetId, then platform, then isEnabled.
     */
    public void dolike(String uid, String targetType, String targetId, String isEnabled, int position, OnResult2Listener<Map<String, Integer>> listener) {
        executeForResult(listener, mApiService.dolike(uid, targetType, targetId, "1", isEnabled), position);
    }

    public void doReport(String uid, String targetType, String targetId, String reportType, String reportReason, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.doReport(uid, targetType, targetId, "1", reportType, reportReason));
    }
}
