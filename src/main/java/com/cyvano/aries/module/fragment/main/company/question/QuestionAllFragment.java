/*
 * Shows a company's question area: a short list of at most two top-reply questions above a two-tab
 * pager of good-answer and newest-question child fragments. initData resolves the company id,
 * falling back to the user's SaaS company id, and creates the two presenters that initView and the
 * list loader then use, so it must run before initView. refreshData reloads the top-reply list and
 * asks both child fragments to reload; swipe-to-refresh and a QuestionPublishEvent on the main
 * thread both reach it. Tapping a row opens its reply detail, and the collection icon toggles a
 * favorite through the forum presenter.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseFragment;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.event.QuestionPublishEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.common.activity.CommonEditActivity;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyGodReplyAdapter;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.view.LiveTabLayout;
import com.cyvano.aries.view.MyScrollNestedView;
import com.lantalio.audio.R;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class QuestionAllFragment extends BaseFragment {
    private CompanyQuestionPresenter mPresenter;
    private CompanyForumPresenter companyForumPresenter;
    private CompanyNiceAnswerFragment companyNiceAnswerFragment;
    private CompanyNewAskFragment companyNewAskFragment;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(com.cyvano.aries.R.id.scroll_root)
    MyScrollNestedView scroll_root;
    @BindView(com.cyvano.aries.R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @BindView(R.id.tab_layout)
    LiveTabLayout tab_layout;
    @BindView(com.necer.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Company whose questions are shown; initData sets it from the arguments or the user's SaaS
     * company id, and it is passed to both child fragments and to every activity this fragment
     * opens.
     */
    private String companyId;
    /**
     * Last position whose child view was tapped; the favorite callback works from its own captured
     * copy instead of this field.
     */
    private int currentPos;


    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.fragment_question_all;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12.0F)));
        // Both children share one Bundle holding companyId, so companyId must already be set when
        // this runs; tab 0 is good answers and tab 1 newest questions, matching the label order
        // set in initData.
        List fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        companyNiceAnswerFragment = new CompanyNiceAnswerFragment();
        companyNewAskFragment = new CompanyNewAskFragment();
        companyNiceAnswerFragment.setArguments(bundle);
        companyNewAskFragment.setArguments(bundle);
        fragments.add(companyNiceAnswerFragment);
        fragments.add(companyNewAskFragment);
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), null, fragments);
        mViewpager.setAdapter(commonFragmentPagerAdapter);
        mViewpager.setCurrentItem(0);
        tab_layout.bindViewPager(mViewpager);

        getGodquestionlist();
    }

    private void getGodquestionlist() {
        // Each response builds a new adapter and replaces the RecyclerView's current one, so
        // repeated refreshes replace rows instead of appending them.
        mPresenter.godquestionlist(UserManager.getInstance().getUid(), companyId,"", new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> result) {
                // The refresh spinner stops on every response, whether it succeeded, failed or
                // came back null.
                swipe_layout.setRefreshing(false);
                // Only a SUCCESS status with a non-null payload fills the list; a TOAST status
                // shows the server message, and any other outcome leaves the current list as it
                // was.
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    final CompanyQuestionListInfo questionListInfo = result.getRt();
                    CompanyGodReplyAdapter companyGodReplyAdapter = new CompanyGodReplyAdapter();
                    final List<CompanyGodQuestionBean> records = questionListInfo.records;
                    // When isListEmpty reports no records, no adapter is set, so rows from an
                    // earlier load stay on screen.
                    if (!CollectionsUtil.isListEmpty(records)) {
                        // Shows at most two rows: with five records, subList(0, 2) keeps indices 0
                        // and 1 as a view backed by records.
                        if (records.size() > 2) {
                            // 截取子集合
                            companyGodReplyAdapter.setNewData(records.subList(0, 2));
                        } else {
                            companyGodReplyAdapter.setNewData(records);
                        }
                        recyclerView.setAdapter(companyGodReplyAdapter);
                        //条目点击事件
                        companyGodReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The topic id is turned into a string by concatenation before it
                                // is passed to the detail screen.
                                CompanyGodQuestionBean dataBean = companyGodReplyAdapter.getData().get(position);
                                GodReplyDetailActivity.startAction(getActivity(), null, dataBean.topicId + "",null);
                            }
                        });

                        //添加子view点击监听
                        companyGodReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The favorite callback uses the position captured here, so a
                                // second tap before the first response arrives does not move the
                                // target row.
                                currentPos = position;
                                final int clickedPos = position;
                                CompanyGodQuestionBean dataBean = companyGodReplyAdapter.getData().get(position);
                                // Only the collection icon reacts here; taps on any other child
                                // view do nothing.
                                if (view.getId() == com.dordenex.college.R.id.iv_collection) {
                                        // The request sends the target state: 0 when the row is
                                        // already a favorite, 1 when it is not.
                                        String isFavorite = "";
                                        if (dataBean.favorite)
                                            isFavorite = "0";
                                        else
                                            isFavorite = "1";
                                        companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), dataBean.topicId + "", isFavorite, "1",
                                                new OnResultListener<Map<String, Integer>>() {
                                                    @Override
                                                    public void onResult(BaseEntity<Map<String, Integer>> result) {
                                                        if (result != null && "SUCCESS".equals(result.status)) {
                                                            // On success the local flag is flipped instead of
                                                            // being read from the response, and only that row is
                                                            // redrawn; on failure the icon keeps its old state.
                                                            companyGodReplyAdapter.getData().get(clickedPos).favorite = !companyGodReplyAdapter.getData().get(clickedPos).favorite;
                                                            companyGodReplyAdapter.notifyItemChanged(clickedPos);
                                                        } else if (result != null && "TOAST".equals(result.status)) {
                                                            ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
                                                        }

                                                    }
                                                });
                                }
                            }
                        });

                    }
                } else if (result != null && "TOAST".equals(result.status)) {
                    ToastUtils.show(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);

                }
            }
        });
    }

    /**
     * Runs on the main thread, so refreshData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPublishEvent(QuestionPublishEvent event) {
        refreshData();
    }

    @Override
    public void refreshData() {
        getGodquestionlist();
        // The child fragments exist only after initView, so these checks cover a refresh that
        // arrives before it.
        if (companyNiceAnswerFragment != null) {
            companyNiceAnswerFragment.refreshData();
        }

        if (companyNewAskFragment != null) {
            companyNewAskFragment.refreshData();
        }
    }

    @OnClick({com.cyvano.aries.R.id.ll_edit, com.cyvano.aries.R.id.tv_more})
    public void onViewClicked(View view) {
        // ll_edit opens the question search and tv_more opens the full top-reply list, both scoped
        // to companyId.
        int i = view.getId();
        if (i == com.cyvano.aries.R.id.ll_edit) {
            CompanyQuestionSearchActivity.startAction(getActivity(), companyId);
        } else if (i == com.cyvano.aries.R.id.tv_more) {
            QuestionGodReplyMoreActivity.startAction(getActivity(), companyId, "");
        }
    }

    @Override
    public void initListener() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // ll_ask and ll_answer are looked up on mContentView here instead of being bound; ll_ask
        // opens the editor with companyId in the intent extras.
        mContentView.findViewById(com.cyvano.aries.R.id.ll_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CommonEditActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
            }
        });
        mContentView.findViewById(com.cyvano.aries.R.id.ll_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens question detail for the company, with the other two arguments passed as
                // null.
                QuestionDetailActivity.startAction(getActivity(), companyId, null,null);
            }
        });
        tab_layout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On a tab change, the outer view scrolls by the tab bar's top offset to move the
                // tabs up; when that offset is already 0, nothing scrolls.
                if (tab_layout.getTop() != 0)
                    scroll_root.smoothScrollBy(0, tab_layout.getTop());
            }
        });
    }

    @Override
    public void initData() {
        // getArguments must be non-null here; a missing or empty companyId falls back to the SaaS
        // company id, which becomes text through concatenation with an empty string.
        companyId = getArguments().getString("companyId");
        //初始化一个companyid
        if (TextUtils.isEmpty(companyId)) {
            companyId = UserManager.getInstance().getSaasCompanyId() + "";
        }
        // These labels must stay in the same order as the fragments added in initView.
        tab_layout.setTypes("好答案", "最新问题");
        // Each presenter is created only if it does not exist yet.
        if (mPresenter == null) {
            mPresenter = new CompanyQuestionPresenter();
        }
        if (companyForumPresenter == null) {
            companyForumPresenter = new CompanyForumPresenter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are destroyed with the view, after the superclass has run its own
        // teardown.
        if (mPresenter != null) mPresenter.destroy();
        if (companyForumPresenter != null) companyForumPresenter.destroy();
    }
}
