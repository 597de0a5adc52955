/*
 * Shows a company's newest questions as a cursor-paged list and lets the user favorite a question,
 * open it, or open its answer screen. refreshData creates both presenters on first use, resets the
 * cursor and requests the first page; loadMoreData requests the next page with the cursor left by
 * the previous response. The server's nextId becomes the next cursor, and a value of "-1" turns
 * load-more off. companyId comes from the fragment arguments in initView, and both presenters are
 * destroyed with the view.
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
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyNewAskAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.dordenex.college.R;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

public class CompanyNewAskFragment extends CommBaseListFragment<CompanyGodQuestionBean, CompanyNewAskAdapter> {

    private CompanyQuestionPresenter mPresenter;
    /**
     * Paging cursor sent with each request: empty for the first page, then whatever nextId the
     * last successful response carried.
     */
    private String nextId = "";
    private CompanyForumPresenter companyForumPresenter;
    private String companyId;

    @Override
    protected CompanyNewAskAdapter createAdapter() {
        return new CompanyNewAskAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder().create();
    }

    @Override
    public void refreshData() {
        // The presenters exist only after the first refreshData, so loadMoreData and the favorite
        // tap rely on a refresh having run.
        if ( mPresenter == null )
            mPresenter = new CompanyQuestionPresenter();
        if (companyForumPresenter == null)
            companyForumPresenter = new CompanyForumPresenter();
        // Resetting both the cursor and the inherited currPageNum makes the next request start
        // over from the first page.
        nextId = "";
        currPageNum = 1;
        loadData();
    }

    private void loadData() {
        mPresenter.newestquestionlistpaged(UserManager.getInstance().getUid(), companyId, nextId, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                // Only SUCCESS with a non-null payload updates the list; TOAST shows the server
                // message, and any other status or a null entity is ignored.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    // String concatenation turns the returned nextId into the cursor text; for
                    // example a nextId of 42 becomes "42" and is sent on the next loadMoreData.
                    nextId = entity.getRt().nextId + "";
                    List<CompanyGodQuestionBean> dataList = entity.getRt().records;
                    fillLoadData(dataList);
                    // Checked after fillLoadData, so the final page is still shown before
                    // load-more is switched off.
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
                QuestionDetailActivity.startAction(getActivity(), null, bean.topicId + "", null);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // currentPos records the row last tapped.
                currentPos = position;
                CompanyGodQuestionBean info = mAdapter.getData().get(position);
                String choise = "";
                // The requested state is the opposite of the current one: a favorited item sends
                // "0", an unfavorited one sends "1".
                if (view.getId() == R.id.iv_collection) {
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
                                // The local flag flips only after the server reports SUCCESS, and
                                // the row is looked up again because the list may have changed
                                // while the request was pending; a negative index means the item
                                // is gone and nothing is redrawn.
                                godQuestionBean.favorite = !godQuestionBean.favorite;
                                int pos = mAdapter.getData().indexOf(godQuestionBean);
                                if (pos >= 0)
                                    mAdapter.notifyItemChanged(pos);
                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else if (view.getId() == com.cyvano.aries.R.id.tv_answer) {
                    // The answer screen gets the question's id, whereas a row tap passes topicId.
                    QuestionAnswerActivity.startAction(getActivity(), String.valueOf(info.id));
                }
            }
        });
    }

    @Override
    public void initView() {
        mRecyclerView.setFocusable(false);
        mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
        // Requires the fragment to have an arguments Bundle; companyId is null if that key is
        // missing.
        companyId = getArguments().getString("companyId");

    }


    private int currentPos;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null checks cover a view destroyed before any refreshData created the presenters.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (companyForumPresenter != null) {
            companyForumPresenter.destroy();
        }
    }
}
