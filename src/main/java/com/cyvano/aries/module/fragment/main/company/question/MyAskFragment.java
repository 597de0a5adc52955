/*
 * Shows the current user's published questions as a paged list driven by a server cursor.
 * refreshData creates the presenter on first use, resets nextId and the page counter, then calls
 * loadData. loadMoreData calls loadData again with whatever cursor the previous response left.
 * Each successful response replaces the cursor, hands its records to fillLoadData and turns
 * load-more off once the cursor is "-1". Tapping a row opens that question's detail, and the empty
 * view has a button that opens the edit screen for the company passed in the arguments.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.CommonEditActivity;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyNewAskAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public class MyAskFragment extends CommBaseListFragment<CompanyGodQuestionBean, CompanyNewAskAdapter> {

    private CompanyQuestionPresenter mPresenter;


    /**
     * Cursor sent with each request. Empty means start from the beginning, and each successful
     * response overwrites it with the server's next value.
     */
    private String nextId = "";


    @Override
    protected CompanyNewAskAdapter createAdapter() {
        return new CompanyNewAskAdapter();
    }

    /**
     * The first page holds 10 rows, and empty or error states are drawn inside the adapter rather
     * than by the fragment.
     */
    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(10)
                .create();
    }

    @Override
    public void refreshData() {
        if (null == mPresenter) {
            mPresenter = new CompanyQuestionPresenter();
        }
        // Both the cursor and currPageNum go back to their first-page values, so a refresh starts
        // the list over instead of continuing from the last cursor.
        nextId = "";
        currPageNum = 1;
        loadData();
    }


    /**
     * Depends on refreshData having run first, since loadData uses mPresenter without creating it.
     */
    @Override
    protected void loadMoreData() {
        loadData();

    }

    private void loadData() {
        mPresenter.publishedtopiclist(UserManager.getInstance().getUid(), nextId, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                // Only a SUCCESS status with a non-null body advances the cursor. Any other result
                // leaves nextId unchanged, so the next load asks for the same page again.
                if (null != entity && null != entity.getRt() && "SUCCESS".equals(entity.status)) {
                    // The server value is turned into a string so it can be sent back and compared
                    // with "-1". For example, a nextId of 37 becomes "37" for the next call.
                    nextId = entity.getRt().nextId + "";
                    fillLoadData(entity.getRt().records);
                    // "-1" marks the last page
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (null != entity && "TOAST".equals(entity.status)) {
                    // A TOAST status shows the server message. A null entity or any other status
                    // is ignored without feedback.
                    com.aries.common.util.ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

    }


    @Override
    public void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyGodQuestionBean data = mAdapter.getData().get(position);
                // Only the topic id, as a string, is passed; the other two arguments are null.
                QuestionDetailActivity.startAction(getActivity(), null, data.topicId + "",null);
            }
        });
    }

    @Override
    public void initView() {
        // Rows are spaced 12dp apart, and the adapter is switched to its my-list mode for this
        // screen.
        mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12f)));
        mAdapter.setMyListMode(true);
    }



    @Override
    protected boolean setEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_daily_course, null);
        TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
        // The message says there are no questions yet and invites the user to ask one; the button
        // below is relabeled to match.
        tvDesc.setText("暂无提问，点击去提问");
        TextView tvSend = emptyView.findViewById(com.dordenex.college.R.id.tv_send);
        tvSend.setText("去提问");
        emptyView.findViewById(com.dordenex.college.R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = getArguments();
                // Without arguments the button does nothing. Otherwise companyId is forwarded to
                // the edit screen, and it is null if it was never put in the bundle.
                if (null != arguments) {
                    String companyId = arguments.getString("companyId");

                    Intent intent = new Intent(getActivity(), CommonEditActivity.class);
                    intent.putExtra("companyId", companyId);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setEmptyView(emptyView);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before refreshData ever created the presenter.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
