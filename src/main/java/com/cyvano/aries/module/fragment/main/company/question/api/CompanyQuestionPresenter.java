/*
 * Wraps each CompanyQuestionApi call and fills in fixed values: platform is always "1", and page
 * size is "10" on the paged calls. Each call is handed with the caller's listener to the inherited
 * execute method. The static TYPE field is shared by every instance and starts as "".
 * godquestionlistIndex sets it to "holism", and nothing in this class sets it back. After that
 * call, godquestionlist and publish switch to the holism endpoints, and the three "my" lists send
 * busiType "3" instead of "1". So calling godquestionlistIndex changes how all later calls behave,
 * for every instance.
 */
package com.cyvano.aries.module.fragment.main.company.question.api;

import android.text.TextUtils;

import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

public class CompanyQuestionPresenter extends BaseAriesPresenter<CompanyQuestionApi> {

    /**
     * Mode switch shared by every presenter instance. The value is compared with TextUtils.equals,
     * so any value other than "holism", including null, selects the openqa endpoints and busiType
     * "1".
     */
    public static String TYPE = "";
    public static String HOLISM_TYPE = "holism";

    @Override
    protected CompanyQuestionApi createApiService() {
        // Produces the service that mApiService refers to in the methods below. The client is
        // built from Host.API_ORG and Host.OPEN_NET_CORE.
        return AbleClient.getInstance(Host.API_ORG, "", Host.OPEN_NET_CORE).create(CompanyQuestionApi.class);
    }

    /**
     * Chooses the endpoint from TYPE. For example, when TYPE is "holism", godquestionlist(uid,
     * "5", "2", l) posts to forum/holism/godquestionlist with companyId=5, platform=1,
     * pageSize=10, pageNum=2. Otherwise it posts the same fields to forum/openqa/godquestionlist.
     */
    public void godquestionlist(String uid, String companyId, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        if (TextUtils.equals(TYPE, HOLISM_TYPE)) {
            godquestionlist2(uid, companyId, pageNum, listener);
        } else {
            execute(listener, mApiService.godquestionlist(uid, companyId, "1", "10", pageNum));
        }
    }

    private void godquestionlist2(String uid, String companyId, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        execute(listener, mApiService.godquestionlist2(uid, companyId, "1", "10", pageNum));
    }

    public void godquestionlistIndex(String uid, String companyId, OnResultListener<CompanyQuestionListInfo> listener) {
        // TYPE is set before the request runs, so the mode switches even if this request later
        // fails.
        TYPE = HOLISM_TYPE;
        execute(listener, mApiService.godquestionlistIndex(uid, companyId, "1"));
    }

    public void goodquestionlist(String uid, String companyId, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        execute(listener, mApiService.goodquestionlist(uid, companyId, "1", "10", pageNum));
    }

    public void newestquestionlistpaged(String uid, String companyId, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        execute(listener, mApiService.newestquestionlistpaged(uid, companyId, "1", "10", pageNum));
    }

    public void newestquestionlistpagedV6(String uid, String companyId, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        // The same companyId is sent twice, once as companyId and once as queryCompanyId.
        execute(listener, mApiService
                .newestquestionlistpagedV6(uid, companyId, companyId, "1", "10", pageNum));
    }

    public void newestquestionlistV6(String uid, String companyId, OnResultListener<CompanyQuestionListInfo> listener) {
        execute(listener, mApiService.newestquestionlistV6(uid, companyId, "1"));
    }

    /**
     * Routes like godquestionlist: holismPublish when TYPE is "holism", otherwise
     * forum/openqa/publish with platform "1".
     */
    public void publish(String uid, String companyId, String content, String imgs, OnResultListener<Map<String, String>> listener) {
        if (TextUtils.equals(TYPE, HOLISM_TYPE)) {
            holismPublish(uid, companyId, content, imgs, listener);
        } else {
            execute(listener, mApiService.publish(uid, companyId, content, "1", imgs));
        }
    }

    /**
     * This method is public, so a direct call posts to forum/holism/publish whatever TYPE holds.
     */
    public void holismPublish(String uid, String companyId, String content, String imgs, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.holismPublish(uid, companyId, content, "1", imgs));
    }

    public void searchquestionlist(String uid, String companyId, String content, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        execute(listener, mApiService.searchquestionlist(uid, companyId, content, "1", "10", pageNum));
    }

    public void randomquestion(String uid, String companyId, OnResultListener<CompanyGodQuestionBean> listener) {
        execute(listener, mApiService.randomquestion(uid, companyId, "1"));
    }

    public void discusstopiclist(String uid, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        // busiType is "3" in holism mode and "1" otherwise. For example, after
        // godquestionlistIndex, discusstopiclist(uid, "2", l) posts busiType=3 with pageNum=2.
        String busiType = TextUtils.equals(TYPE, HOLISM_TYPE) ? "3" : "1";
        execute(listener, mApiService.discusstopiclist(uid, "1", "10", pageNum, busiType));
    }

    public void publishedtopiclist(String uid, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        // Uses the same busiType rule as discusstopiclist.
        String busiType = TextUtils.equals(TYPE, HOLISM_TYPE) ? "3" : "1";
        execute(listener, mApiService.publishedtopiclist(uid, "1", "10", pageNum, busiType));
    }

    public void favoritetopiclist(String uid, String pageNum, OnResultListener<CompanyQuestionListInfo> listener) {
        // Uses the same busiType rule as discusstopiclist.
        String busiType = TextUtils.equals(TYPE, HOLISM_TYPE) ? "3" : "1";
        execute(listener, mApiService.favoritetopiclist(uid, "1", "10", pageNum, busiType));
    }
}
