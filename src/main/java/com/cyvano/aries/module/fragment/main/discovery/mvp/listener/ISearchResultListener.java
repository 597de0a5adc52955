/*
 * Groups four search callbacks so that one implementer can receive each kind of search reply. Each
 * method gets a BaseEntity wrapping a different payload type (general results, schoolbag courses,
 * home courses, or keywords) plus a code string. An implementer must supply all four methods even
 * if it only issues one kind of search.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagSearchCourseList;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISearchResultListener {
    /**
     * General search results, typed as SearchResultListData.
     */
    void onSearchResult(BaseEntity<SearchResultListData> rsg, String code);

    /*
    课程搜索结果
     */
    void onSearchCourseResult(BaseEntity<HomeSchoolbagSearchCourseList> rsg, String code);

    /*
    课程搜索结果
     */
    void onSearchHomeCourseResult(BaseEntity<HomeCourseDataBean.HomeCourseListData> rsg, String code);

    /*
    搜索关键字列表
     */
    void onSearchKeywordList(BaseEntity<SearchKeywordListData> rsg, String code);
}
