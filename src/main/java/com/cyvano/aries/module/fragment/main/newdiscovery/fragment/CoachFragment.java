/*
 * Shows a cursor-paged list of coaching entries, twenty per request, with pull-to-refresh off and
 * empty or error states shown inside the adapter. pageIndex holds the cursor. refreshData resets
 * it to 0, and the shared callback replaces it with the server's nextId after each successful
 * page. loadMoreData sends the stored cursor, or ends loading once the cursor is -1.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.common.base.ui.CommBaseListFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CoachListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

public class CoachFragment extends CommBaseListFragment<KnowledgeCoachBean.DataItme, CoachListAdapter> {
    private StudyPresenter mStudyPresenter;
    /**
     * Page size, used both in the list config and in every request.
     */
    int paseSize = 20;
    /**
     * Cursor sent with each request: 0 asks for the first page, and -1 marks that no pages remain.
     */
    int pageIndex = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStudyPresenter != null) {
            // Stops pending requests when the fragment itself is destroyed, not just its view.
            mStudyPresenter.cancel();
        }
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setEnabled(false);
    }

    public static CoachFragment newInstance() {
        return new CoachFragment();
    }

    @Override
    protected CoachListAdapter createAdapter() {
        return new CoachListAdapter(getActivity(), null);
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setFirstPageSize(paseSize)
                .setOtherPageSize(paseSize)
                .setShowProgressDialog(false)
                .setShowEmptyErrorInAdapter(true)
                .create();
    }

    @Override
    protected void loadMoreData() {
        // A nextId of -1 in the last reply means the list is complete, so load-more is closed
        // without another request.
        if (pageIndex == -1) {
            mAdapter.loadMoreEnd();
            return;
        }
        mStudyPresenter.getCoachList("" + pageIndex, "" + paseSize);
    }

    @Override
    public void refreshData() {
        currPageNum = 1;
        if (null == mStudyPresenter) {
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onQueryKnowledgeCoachList(BaseEntity<KnowledgeCoachBean> entity, String msg) {
                    if (entity == null || entity.getRt() == null || !"SUCCESS".equals(entity.status)) {
                        loadDataError();
                    } else {
                        if (entity.getRt() != null && entity.getRt().data != null) {
                            KnowledgeCoachBean knowledgeCoachBean = entity.getRt();
                            List<KnowledgeCoachBean.DataItme> dataItmes = knowledgeCoachBean.data;
                            // Stores the cursor for the next loadMoreData call before the items
                            // reach the list.
                            pageIndex = knowledgeCoachBean.nextId;
                            fillLoadData(dataItmes);
                        } else {
                            // A successful reply without data is passed on as an empty page rather
                            // than treated as an error.
                            fillLoadData(null);
                        }
                    }
                }

            });

        }
        // Reset after the presenter exists, so a refresh always restarts from the first page even
        // after earlier paging has moved the cursor.
        pageIndex = 0;
        mStudyPresenter.getCoachList("" + pageIndex, "" + paseSize);
    }

    @Override
    public void initListener() {
        super.initListener();
    }
}
