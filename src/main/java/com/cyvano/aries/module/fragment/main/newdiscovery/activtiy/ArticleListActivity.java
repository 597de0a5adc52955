/*
 * Lists either student learning reports or student case shares, chosen by the listType extra, one
 * page at a time, and opens a tapped item in HtmlActivity. refreshData resets both the base page
 * counter and the server cursor, creates the presenter if needed and calls loadMainData.
 * loadMoreData repeats that call with the stored cursor. Each successful response stores nextId as
 * the next cursor and passes its records to the base class's fillLoadData.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.SymbioClassroomReportList;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.service.OnResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.StuStudyReportAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

public class ArticleListActivity extends CommBaseListActivity<CommonArticleBean.DailyBoutique, StuStudyReportAdapter> {

    /**
     * Server cursor for the next request; a negative nextId marks the last page and turns
     * load-more off.
     */
    private int pageIndex;
    private MainDiscoveryPresenter mPresenter;
    private String uid;//用户ID
    private int listType;//列表类型 0：学生案例 1:学习报告

    /**
     * Any listType other than 1 loads case shares, and initCustomView reads a missing value as 0.
     */
    public static Intent createIntent(Context context, String title, int listType) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("title_show", title);
        intent.putExtra("listType", listType);
        return intent;
    }

    @Override
    protected StuStudyReportAdapter createAdapter() {
        return new StuStudyReportAdapter();
    }

    @Override
    protected void initCustomView() {
        mTitleView.setTitle(getIntent().getStringExtra("title_show"));
        listType = getIntent().getIntExtra("listType", 0);
        uid = PreferenceHelper.getString("user_info_id", "");

    }

    @Override
    protected void refreshData() {
        // Both counters reset together, so a refresh starts again from the first page rather than
        // from the last loaded cursor.
        currPageNum = 1;
        pageIndex = 0;
        if (mPresenter == null) {
            mPresenter = new MainDiscoveryPresenter();
        }
        loadMainData();
    }

    private void loadMainData() {
        if (listType == 1) {
            mPresenter.getRecommStudentsLearnReportPaged(uid, pageIndex, new OnResultListener<SymbioClassroomReportList>() {
                @Override
                public void onResult(BaseEntity<SymbioClassroomReportList> entity) {
                    // Failure paths leave pageIndex unchanged, so the next load retries the same
                    // page.
                    if (entity == null || !"SUCCESS".equals(entity.status) || entity.getRt() == null) {
                        loadDataError();
                    } else {
                        pageIndex = entity.getRt().nextId;
                        fillLoadData(entity.getRt().records);
                        // Runs after fillLoadData, so it overrides any load-more state that call
                        // set.
                        if (pageIndex < 0) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }
                }
            });
        } else {
            mPresenter.getRecommStudentsCaseSharePaged(uid, pageIndex, new OnResultListener<SymbioClassroomReportList>() {
                @Override
                public void onResult(BaseEntity<SymbioClassroomReportList> entity) {
                    if (entity == null || !"SUCCESS".equals(entity.status) || entity.getRt() == null) {
                        loadDataError();
                    } else {
                        pageIndex = entity.getRt().nextId;
                        fillLoadData(entity.getRt().records);
                        if (pageIndex < 0) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void loadMoreData() {
        loadMainData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped item's link, title, introduction and image into share
                // parameters with isShowBtn set, and passes them to HtmlActivity under the
                // share_info extra.
                CommonArticleBean.DailyBoutique item = mAdapter.getData().get(position);
                Intent intent = new Intent(ArticleListActivity.this, HtmlActivity.class);
                DiscoveryShareDailyParams params = new DiscoveryShareDailyParams();
                params.shareLink = item.link;
                params.shareTitle = item.title;
                params.isShowBtn = true;
                params.shareSubtitle = item.introduction;
                params.sharePic = item.img;
                intent.putExtra("share_info", params);
                startActivity(intent);
            }
        });
    }
}
