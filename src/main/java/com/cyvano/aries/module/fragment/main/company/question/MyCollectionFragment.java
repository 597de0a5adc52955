/*
 * Shows the topics the current user has favorited as a cursor-paged list and lets the user toggle
 * each row's favorite flag. refreshData lazily creates two presenters, one that loads the list and
 * one that makes the favorite call, then resets the cursor and page counter and loads the first
 * page. loadMoreData repeats the load with the stored cursor. A row tap opens the god-reply detail
 * when isGodAnswer is 1 and the question detail otherwise. Tapping the collection icon sends the
 * toggle request and, only after a SUCCESS reply, flips the local flag and redraws that row. Both
 * presenters are destroyed with the view.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.view.LayoutInflater;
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

import java.util.Map;

public class MyCollectionFragment extends CommBaseListFragment<CompanyGodQuestionBean, CompanyNiceAnswerAdapter> {

    private CompanyQuestionPresenter mPresenter;
    private CompanyForumPresenter companyForumPresenter;


    /**
     * Paging cursor: empty for the first page, replaced by the server's nextId after each
     * successful load, and "-1" ends paging.
     */
    private String nextId = "";


    @Override
    protected CompanyNiceAnswerAdapter createAdapter() {
        return new CompanyNiceAnswerAdapter();
    }

    /**
     * 10 rows on the first page; empty and error states are drawn inside the adapter.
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
        // Both presenters are created here rather than at construction, so loadMoreData and the
        // favorite click depend on a refresh having run before them.
        if(mPresenter==null){
            mPresenter = new CompanyQuestionPresenter();
        }
        if(companyForumPresenter==null){
            companyForumPresenter=new CompanyForumPresenter();
        }
        // Resetting the cursor and currPageNum together restarts the list from its first page.
        nextId = "";
        currPageNum = 1;
        loadData();
    }


    @Override
    protected void loadMoreData() {
        loadData();

    }

    private void loadData() {
        mPresenter.favoritetopiclist(UserManager.getInstance().getUid(), nextId, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                // A failed or unknown reply leaves nextId as it was, so the next load asks for the
                // same page again.
                if (null != entity && null != entity.getRt() && "SUCCESS".equals(entity.status)) {
                    // For example, a nextId of 52 becomes "52", while a value of -1 becomes "-1",
                    // which stops load-more below.
                    nextId = entity.getRt().nextId + "";
                    fillLoadData(entity.getRt().records);
                    // "-1" marks the last page
                    if ("-1".equals(nextId)) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else if (null != entity && "TOAST".equals(entity.status)) {
                    // Only a TOAST reply gives the user feedback; a null entity or any other
                    // status is dropped.
                    com.aries.common.util.ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * The position of the row whose child view was clicked last. The favorite callback updates the
     * item it was started for, looked up again in the current data when the response arrives.
     */
    private int currentPos;
    @Override
    public void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyGodQuestionBean data = mAdapter.getData().get(position);
                // An isGodAnswer of 1 routes to the god-reply detail, and 0 or any other value
                // falls back to the question detail. Both screens get the topic id as a string.
                if(data.isGodAnswer==1){
                    GodReplyDetailActivity.startAction(getActivity(), "", data.topicId+"","");
                }else{
                    QuestionDetailActivity.startAction(getActivity(), "", data.topicId+"",null);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded for every child click, including clicks on views other than the
                // collection icon.
                currentPos=position;
                // Declared final so the asynchronous callback below updates this exact object,
                // even if the list changes before the reply arrives.
                final CompanyGodQuestionBean item = mAdapter.getData().get(position);
                // Only the collection icon starts a request; clicks on other child views stop
                // after recording the position.
                if(view.getId()==R.id.iv_collection){
                    // The flag sent depends on the current state: a favorited item sends "0" and
                    // an unfavorited one sends "1".
                    String isFavorite = item.favorite ? "0" : "1";
                    companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), item.topicId + "", isFavorite, "1", new OnResultListener<Map<String, Integer>>() {
                        @Override
                        public void onResult(BaseEntity<Map<String, Integer>> entity) {
                            if (null != entity && "SUCCESS".equals(entity.status)) {
                                // The local flag flips only after the server reports SUCCESS, so a
                                // failed call leaves the icon as it was.
                                item.favorite = !item.favorite;
                                int index = mAdapter.getData().indexOf(item);
                                // indexOf returns -1 when the item is no longer in the adapter's
                                // data, for example after a refresh replaced it. In that case no
                                // row is redrawn.
                                if (index >= 0) {
                                    mAdapter.notifyItemChanged(index);
                                }
                            } else if (null != entity && "TOAST".equals(entity.status)) {
                                com.aries.common.util.ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public void initView() {
        // Adds 12dp of spacing above each row.
        mRecyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12f)));
    }



    @Override
    protected boolean setEmptyView() {
        // A fixed empty layout with no click handling attached.
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.cyvano.aries.R.layout.layout_empty_my_collection, null);
        mAdapter.setEmptyView(emptyView);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter is null-checked because either may never have been created if no refresh
        // ran.
        if(mPresenter!=null){
            mPresenter.destroy();
        }
        if(companyForumPresenter!=null){
            companyForumPresenter.destroy();
        }
    }
}
