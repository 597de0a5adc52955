/*
 * Shows the current user's answered questions as a paged list on top of CommBaseListFragment,
 * which holds the adapter and the list view and supplies the fillLoadData step. refreshData resets
 * the nextId cursor and the page number and then loads the first page. loadMoreData requests the
 * page after the stored cursor, so it relies on refreshData having created the presenter first.
 * Tapping a row opens that question at its myDiscuss entry. The empty view offers an answer button
 * unless CompanyQuestionPresenter.TYPE equals HOLISM_TYPE.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyvano.aries.module.fragment.main.company.question.adapter.MyAnswerAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public class MyAnswerFragment extends CommBaseListFragment<CompanyGodQuestionBean, MyAnswerAdapter> {
    /**
     * Server paging cursor: an empty value asks for the first page, and each successful reply
     * replaces it with its own nextId as text.
     */
    private String nextId = "";
    private CompanyQuestionPresenter mPresenter;

    @Override
    protected MyAnswerAdapter createAdapter() {
        return new MyAnswerAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        // Empty and error states are shown inside the adapter, and the first page holds 10 items.
        return new ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(10)
                .create();
    }


    @Override
    public void refreshData() {
        if (mPresenter == null) {
            mPresenter = new CompanyQuestionPresenter();
        }
        // nextId restarts the server cursor and currPageNum restarts the base class's page count,
        // keeping the two in step for a fresh first page.
        nextId = "";
        currPageNum = 1;
        loadData();
    }

    @Override
    protected void loadMoreData() {
        loadData();
    }

    private void loadData() {
        // The request is keyed only by the logged-in uid and the cursor.
        mPresenter.discusstopiclist(UserManager.getInstance().getUid(), nextId, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    // For example, a reply with nextId 57 stores "57" for the next loadMoreData;
                    // "-1" marks the last page and turns load more off after its records are
                    // filled in.
                    nextId = entity.getRt().nextId + "";
                    fillLoadData(entity.getRt().records);
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }

                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);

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
                CompanyGodQuestionBean item = mAdapter.getData().get(position);
                // Every row opens at its own discussion id and passes an empty company id.
                QuestionDetailActivity.startAction(getActivity(), "", "" + item.topicId, item.myDiscuss.discussId + "");
            }
        });

    }

    @Override
    public void initView() {
        // Adds 12dp of spacing above each row.
        mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
    }

    @Override
    protected boolean setEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_daily_course, null);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        tv_desc.setText("暂无回答，点击去回答");
        TextView tv_send = view.findViewById(com.dordenex.college.R.id.tv_send);
        tv_send.setText("去回答");
        view.findViewById(com.dordenex.college.R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company id comes from the fragment arguments; without arguments the button
                // does nothing.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    String companyId = bundle.getString("companyId");
                    // Opens the detail with a company id and no topic or discussion id.
                    QuestionDetailActivity.startAction(getActivity(), companyId, null, null);

                }
            }
        });
        // In holism mode the empty view only says there are no answers and hides the answer
        // button.
        if (TextUtils.equals(CompanyQuestionPresenter.TYPE, CompanyQuestionPresenter.HOLISM_TYPE)) {
            ((TextView) view.findViewById(R.id.tv_desc)).setText("暂无回答");
            ((TextView) view.findViewById(com.dordenex.college.R.id.tv_send)).setVisibility(View.GONE);
        }
        mAdapter.setEmptyView(view);
        return true;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if refreshData never ran, since it is created there.
        if (mPresenter!=null){
            mPresenter.destroy();
        }

    }
}
