/*
 * Lists a company's questions that have good answers, paged by a server cursor, and lets the user
 * favorite a question or open the answer attached to it. refreshData lazily creates the question
 * and forum presenters, clears the cursor and fetches the first page through goodquestionlist;
 * loadMoreData fetches the next page with the stored cursor. A returned nextId of "-1" ends
 * paging. companyId is taken from the fragment arguments in initView, and both presenters are
 * destroyed when the view goes away.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.View;
import android.widget.Toast;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyNiceAnswerAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.dordenex.college.R;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

public class CompanyNiceAnswerFragment extends CommBaseListFragment<CompanyGodQuestionBean, CompanyNiceAnswerAdapter> {

    private CompanyQuestionPresenter mPresenter;
    /**
     * Cursor for the next goodquestionlist call; starts empty and is replaced by each successful
     * response's nextId.
     */
    private String nextId = "";
    private CompanyForumPresenter companyForumPresenter;
    private String companyId;

    @Override
    protected CompanyNiceAnswerAdapter createAdapter() {
        return new CompanyNiceAnswerAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder().create();
    }

    @Override
    public void refreshData() {
        // loadData and the favorite handler use these presenters, so a refresh must precede any
        // load-more or favorite tap.
        if ( mPresenter == null )
            mPresenter = new CompanyQuestionPresenter();
        if (companyForumPresenter == null)
            companyForumPresenter = new CompanyForumPresenter();
        // Clearing the cursor and setting the inherited currPageNum back to 1 restarts paging from
        // the top.
        nextId = "";
        currPageNum = 1;
        loadData();
    }

    private void loadData() {
        mPresenter.goodquestionlist(UserManager.getInstance().getUid(), companyId, nextId, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                // Anything other than SUCCESS with a payload leaves the list untouched; only TOAST
                // surfaces the server message.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    nextId = entity.getRt().nextId + "";
                    List<CompanyGodQuestionBean> dataList = entity.getRt().records;

                    fillLoadData(dataList);
                    // For example, a response with nextId -1 still has its records added, then
                    // load-more is disabled so no further request follows.
                    if ("-1".equals(nextId))
                        mAdapter.setEnableLoadMore(false);

                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {
        loadData();
    }

    @Override
    public void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyGodQuestionBean bean = mAdapter.getData().get(position);
                // Opens the good answer using the row's topicId and the discussId of its
                // myDiscuss, so every row in this list must carry a non-null myDiscuss.
                QuestionNiceAnswerActivity.startAction(getActivity(),bean.topicId+"", bean.myDiscuss.discussId + "");

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The favorite callback updates the tapped item itself and looks up its current row.
                currentPos = position;
                final CompanyGodQuestionBean info = mAdapter.getData().get(position);
                String choise = "";
                // Only the collection icon is handled; taps on other child views do nothing here.
                if (view.getId() == R.id.iv_collection) {
                    // Sends "0" to remove a favorite and "1" to add one, based on the flag the row
                    // currently shows.
                    if (info.favorite) {
                        choise = "0";
                    } else {
                        choise = "1";
                    }
                    companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), info.topicId + "", choise, "1", new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            if (entity != null && "SUCCESS".equals(entity.status)) {
                                CompanyGodQuestionBean godQuestionBean = info;
                                // Flipping the flag waits for SUCCESS, so a failed request leaves
                                // the icon as it was; indexOf then finds the row again in case the
                                // list changed meanwhile, and -1 skips the redraw.
                                godQuestionBean.favorite = !godQuestionBean.favorite;
                                int row = mAdapter.getData().indexOf(godQuestionBean);
                                if (row >= 0)
                                    mAdapter.notifyItemChanged(row);
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initView() {
        mRecyclerView.setFocusable(false);
        mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
        // If the arguments lack this key, companyId stays null and is passed as null to
        // goodquestionlist.
        companyId = getArguments().getString("companyId");
    }


    private int currentPos;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because refreshData, which creates the presenters, may never have run.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }
}
