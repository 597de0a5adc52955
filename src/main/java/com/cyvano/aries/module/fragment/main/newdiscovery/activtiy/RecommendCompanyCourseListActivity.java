/*
 * Shows the current user's company courses as a paged list and opens a course's study screen when
 * one is tapped. refreshData clears the cursor, creates the presenter on first use and asks for
 * the first page. loadMoreData asks for the next page using the cursor from the last reply. Both
 * replies reach one callback, which passes the records to fillLoadData and stores the new cursor.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RecommdCompanyCourseListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.AbstractChatContract;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.DiscoveryPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

public class RecommendCompanyCourseListActivity extends CommBaseListActivity<CompanyCourseBean, RecommdCompanyCourseListAdapter> {
    private String title;
    /**
     * Paging cursor sent with each request: empty asks for the first page, and the server returns
     * "-1" when no page follows.
     */
    private String nextId = "";
    /**
     * Created only in refreshData, so it stays null until the first refresh.
     */
    private DiscoveryPresenter discoveryPresenter;

    @Override
    protected RecommdCompanyCourseListAdapter createAdapter() {
        return new RecommdCompanyCourseListAdapter();
    }

    @Override
    protected void initCustomView() {
        // A missing intent or an empty "title" extra falls back to the default title below.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        if (TextUtils.isEmpty(title)) {
            title = "企业课程";
        }
        mTitleView.setTitle(title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes directly into the adapter's current data list.
                CompanyCourseBean companyCourseBean = mAdapter.getData().get(position);
                // Only the course id is handed to the study screen.
                AManager.getInstance().startCompanyCourseStudyActivity(view.getContext(), companyCourseBean.courseId);
            }
        });
    }

    @Override
    protected void loadMoreData() {
        // Relies on the presenter that refreshData creates, so a refresh must run before this; it
        // sends the nextId saved from the last successful page.
        discoveryPresenter.getCompanyCourseByPage(UserManager.getInstance().getUid(), nextId, null);
    }

    @Override
    protected void refreshData() {
        // Clearing the cursor makes this request start again at the first page instead of going on
        // from where load-more stopped.
        nextId = "";
        // The presenter and its callback are created once, then reused by every later refresh and
        // load-more.
        if (discoveryPresenter == null) {
            discoveryPresenter = new DiscoveryPresenter(new AbstractChatContract() {
                @Override
                public void onCompanyCourseByPage(BaseEntity<CompanyCourseListInfo> baseEntity, BaseRecommdBean recommdBean) {
                    // A null entity or any status other than SUCCESS ends the refresh or
                    // load-more as an error; TOAST shows the server's message first.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        fillLoadData(baseEntity.getRt().records);
                        nextId = baseEntity.getRt().nextId;
                        // A reply whose nextId is "-1" is the last page, so load-more is turned
                        // off and no further page is requested.
                        if ("-1".equals(nextId)) {
                            mAdapter.setEnableLoadMore(false);
                        }
                    } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(RecommendCompanyCourseListActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                        loadDataError();
                    } else {
                        loadDataError();
                    }
                }
            });
        }
        discoveryPresenter.getCompanyCourseByPage(UserManager.getInstance().getUid(), nextId, null);
    }
}
