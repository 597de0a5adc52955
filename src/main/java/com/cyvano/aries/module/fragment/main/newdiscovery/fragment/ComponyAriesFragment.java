/*
 * Shows a paged list of companies below a header that holds a banner, a two-column grid of
 * recommended courses with a control to swap in another batch, and a list of featured answers.
 * refreshData starts the banner, header-title, course and answer requests independently and then
 * loads the first company page. loadMoreData reuses that path, with pageIndex carrying the cursor
 * returned by the previous response. The header views are looked up in initView, so every refresh
 * and event callback expects initView to have run first. Login and logout events reload only the
 * featured answers, and the banner's animation follows visibility, pause, resume and view
 * destruction.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.ChildBannerSortData;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.CommonBannerView;
import com.aries.common.widget.decoration.SpaceTopItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumPresenter;
import com.cyvano.aries.module.fragment.main.company.question.CompanyQuestionActivity;
import com.cyvano.aries.module.fragment.main.company.question.GodReplyDetailActivity;
import com.cyvano.aries.module.fragment.main.company.question.adapter.CompanyNiceAnswerAdapter;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyListBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyRecommdCourseData;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.CompanyActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.HomeRecommandCourseAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RecommdStuComponyListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.AnimationItem;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.GridRecyclerView;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.view.decoration.DiscoveryGradientBgItemDecoration;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The base list fragment supplies mAdapter, mRecyclerView, mRefreshLayout, currPageNum,
 * fillLoadData and loadDataError, which are used here but not declared in this class.
 */
public class ComponyAriesFragment extends CommBaseListFragment<CompanyLabBean,RecommdStuComponyListAdapter>{
    /**
     * Created lazily in refreshData; changeRecommdCourse and loadMainListData dereference it
     * without a check, so they rely on refreshData having run first.
     */
    private MainDiscoveryPresenter mPresenter;
    /**
     * Read from preferences in refreshData and on login events, falling back to "" when no id is
     * stored; every request here sends it.
     */
    private String uid;
    /**
     * Kept so the previous listener can be passed to destory before a new banner is set, and again
     * in onDestroyView.
     */
    private CommonBannerListener mBannerListener;
    private CommonBannerView<BannerBean.Banner> bannerView;
    private TextView tvAlterCourse,tvAlterQestion,tvAlterCompony;
    private FrameLayout fl_alter_qestion;
    private GridRecyclerView rvRecommendCourse;
    private RecyclerView rvQuestionCompony;
    private View clChangeCourse;
    private HomeRecommandCourseAdapter recommandCourseAdapter;
    private CompanyNiceAnswerAdapter godReplyAdapter;
    //话题收藏的功能处理
    private CompanyForumPresenter companyForumPresenter;

    /**
     * Builds the fragment with an empty argument bundle; nothing here reads any arguments.
     */
    public static ComponyAriesFragment newInstance() {
        Bundle args = new Bundle();
        ComponyAriesFragment fragment = new ComponyAriesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        // Pull-to-refresh is turned off, so data comes in only through refreshData and load-more.
        mRefreshLayout.setEnabled(false);
        // Keeps the header visible while the adapter shows its empty view, so the banner and
        // header sections stay on screen when no companies are returned.
        mAdapter.setHeaderAndEmpty(true);
        // attachToRoot is false because the adapter, not the container, becomes the parent when
        // the view is added as a header below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_discovery_compony, container, false);
        initHeadView(view);
        mAdapter.addHeaderView(view);
        mRecyclerView.addItemDecoration(new DiscoveryGradientBgItemDecoration());

    }

    private void initHeadView(View rootView) {
        //banner
        bannerView = rootView.findViewById(R.id.banner_view);
        bannerView.initBannerHeight(2.5f);
        tvAlterCourse=rootView.findViewById(R.id.tv_alter_course);
        tvAlterQestion=rootView.findViewById(R.id.tv_alter_qestion);
        tvAlterCompony=rootView.findViewById(R.id.tv_alter_compony);
        fl_alter_qestion=rootView.findViewById(R.id.fl_alter_qestion);
        rvRecommendCourse=rootView.findViewById(R.id.rv_recommend_course);
        // Recommended courses are laid out two per row.
        rvRecommendCourse.setLayoutManager(new GridLayoutManager(getContext(),2));
        recommandCourseAdapter=new HomeRecommandCourseAdapter();
        rvRecommendCourse.setAdapter(recommandCourseAdapter);
        //精选回答
        rvQuestionCompony=rootView.findViewById(R.id.rv_question_compony);
        rvQuestionCompony.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 12dp, converted to pixels, above each featured answer row.
        rvQuestionCompony.addItemDecoration(new SpaceTopItemDecoration(DensityUtil.dip2px(12)));
        godReplyAdapter=new CompanyNiceAnswerAdapter();
        rvQuestionCompony.setAdapter(godReplyAdapter);
        godReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening an answer needs a logged-in user; otherwise the login screen opens with
                // an empty argument.
                if (UserManager.getInstance().isLogin()) {
                    CompanyGodQuestionBean itemBean=godReplyAdapter.getData().get(position);
                    // The numeric topicId is turned into a string by concatenation; the other two
                    // arguments are null.
                    GodReplyDetailActivity.startAction(getContext(),null,""+itemBean.topicId,null);
                } else {
                    AManager.getInstance().startLoginActivity(getContext(),"");
                }
            }
        });
        godReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (UserManager.getInstance().isLogin()) {
                    final CompanyGodQuestionBean itemBean=godReplyAdapter.getData().get(position);
                    // Only taps on the collection icon are handled; other child clicks are ignored
                    // even when the user is logged in.
                    if (view.getId() == com.dordenex.college.R.id.iv_collection) {
                        // Requests the opposite of the current state, for example favorite == true
                        // sends "0".
                        String favorite = itemBean.favorite ? "0" : "1";//话题收藏状态：是否被收藏:0取消1收藏
                        if (companyForumPresenter == null) {
                            companyForumPresenter = new CompanyForumPresenter();
                        }
                        // The position captured at click time is reused in the callback to find
                        // the row again.
                        companyForumPresenter.topicFavorite(UserManager.getInstance().getUid(), itemBean.topicId + "",
                                favorite, "1", new OnResultListener<Map<String, Integer>>() {
                                    @Override
                                    public void onResult(BaseEntity<Map<String, Integer>> entity) {
                                        // On SUCCESS the local flag is flipped and only that row
                                        // is redrawn; on TOAST the server message is shown; any
                                        // other status or a null entity leaves the icon unchanged.
                                        if (entity != null && "SUCCESS".equals(entity.status)) {
                                            godReplyAdapter.getData().get(position).favorite = !godReplyAdapter.getData().get(position).favorite;
                                            godReplyAdapter.notifyItemChanged(position);
                                        } else if (entity != null && "TOAST".equals(entity.status)) {
                                            ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                    }
                } else {
                    AManager.getInstance().startLoginActivity(getContext(),"");
                }
            }
        });
        // The whole change-course area acts as the "next batch" button.
        clChangeCourse=rootView.findViewById(R.id.cl_change_course);
        clChangeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecommdCourse();
            }
        });


        // Opening the question list is login-gated like the answer rows.
        rootView.findViewById(R.id.tv_look_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    CompanyQuestionActivity.startAction(getContext(),"");
                } else {
                    AManager.getInstance().startLoginActivity(getContext(),"");
                }
            }
        });


        recommandCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //推荐课程点击事件
                CompanyCourseBean itemRecommdBean=recommandCourseAdapter.getData().get(position);
                // Opening a recommended course only needs its courseId and is not login-gated.
                AManager.getInstance().startCompanyCourseStudyActivity(getContext(),itemRecommdBean.courseId);
            }
        });
    }
    //换一批推荐课程
    private void changeRecommdCourse(){
        // pageNum is the nextId from the previous course response, so each tap asks for the batch
        // after the one on screen and stores the new nextId. Unlike the refresh path, this does
        // not change the visibility of the course title or button.
        mPresenter.changeComponyRecommadCourse(uid,pageNum, new OnResultListener<ComponyRecommdCourseData>() {
            @Override
            public void onResult(BaseEntity<ComponyRecommdCourseData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    pageNum=entity.getRt().nextId;
                    if (recommandCourseAdapter!=null){
                        // runLayoutAnimation below calls notifyDataSetChanged, so the new records
                        // appear with the slide-in animation.
                        recommandCourseAdapter.setMData(entity.getRt().records);
                    }
                    //添加动画
                    runLayoutAnimation(rvRecommendCourse);
                }
            }
        });
    }

    /**
     * The label string in AnimationItem is only carried along; only its resource id is used.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final AnimationItem mAnimation= new AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom);
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), mAnimation.getResourceId());
        // The controller must be set before the notify call so that the next layout pass animates
        // the new children; scheduleLayoutAnimation then starts it on that pass.
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    @Override
    public void initListener() {
        super.initListener();
        // A company row opens CompanyActivity with its id, logo and name as extras.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CompanyActivity.class);
                intent.putExtra("companyId",mAdapter.getData().get(position).companyId);
                intent.putExtra("companyLogo",mAdapter.getData().get(position).companyLogo);
                intent.putExtra("companyName",mAdapter.getData().get(position).companyName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected RecommdStuComponyListAdapter createAdapter() {
        return new RecommdStuComponyListAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        // Empty and error states are drawn inside the adapter, which is why setHeaderAndEmpty is
        // enabled in initView.
        return new ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .create();
    }
    /**
     * Cursor for recommended-course batches, taken from nextId by both the initial load and each
     * change.
     */
    private int pageNum;
    /**
     * Cursor for the company list: 0 means the first page, and a negative value from the server
     * ends loading more.
     */
    private int pageIndex;

    @Override
    public void refreshData() {
        // The cursors are reset before any request starts, so the company call at the end of this
        // method fetches the first page.
        uid = PreferenceHelper.getString("user_info_id", "");
        pageIndex = 0;
        currPageNum = 1;
        if (mPresenter == null) {
            mPresenter = new MainDiscoveryPresenter();
        }
        //Banner ID为9
        mPresenter.requestBanner("9", new OnResultListener<BannerBean>() {
            @Override
            public void onResult(BaseEntity<BannerBean> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    initBanner(entity.getRt());
                }
            }
        });
        // The returned names become the three header titles by journalId 38, 39 and 40; other ids
        // are skipped, and a repeated id overwrites the earlier text.
        mPresenter.getChildBannerSort(uid, 28, new OnResultListener<ChildBannerSortData>() {
            @Override
            public void onResult(BaseEntity<ChildBannerSortData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().sort!=null){
                        for (ChildBannerSortData.ChildBannerSort sort:entity.getRt().sort){
                           if (sort.journalId==38){
                               tvAlterCourse.setText(sort.journalName);
                           }else if (sort.journalId==39){
                               tvAlterQestion.setText(sort.journalName);
                           }else if (sort.journalId==40){
                               tvAlterCompony.setText(sort.journalName);
                           }

                        }
                    }
                }
            }
        });
        //推荐课程列表
        mPresenter.getComponyRecommadCourse(uid, new OnResultListener<ComponyRecommdCourseData>() {
            @Override
            public void onResult(BaseEntity<ComponyRecommdCourseData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    // Storing nextId here lets the first change tap continue from where this batch
                    // ended.
                    pageNum=entity.getRt().nextId;
                    // A null or empty record list hides both the course title and the change
                    // button, so an empty grid shows no header for it.
                    if (entity.getRt().records!=null&&entity.getRt().records.size()>0){
                        tvAlterCourse.setVisibility(View.VISIBLE);
                        clChangeCourse.setVisibility(View.VISIBLE);
                    }else {
                        tvAlterCourse.setVisibility(View.GONE);
                        clChangeCourse.setVisibility(View.GONE);
                    }
                    if (recommandCourseAdapter!=null){
                        recommandCourseAdapter.replaceData(entity.getRt().records);
                    }
                }
            }
        });
        // The answers frame is shown only when at least one record comes back.
        mPresenter.getComponyAriesQuestion(uid, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().records!=null&&entity.getRt().records.size()>0){
                       fl_alter_qestion.setVisibility(View.VISIBLE);
                    }else {
                        fl_alter_qestion.setVisibility(View.GONE);
                    }
                    if (godReplyAdapter!=null){
                        godReplyAdapter.replaceData(entity.getRt().records);
                    }
                }

            }
        });
        // Started after the header requests without waiting for them; each response updates its
        // own views whenever it arrives.
        loadMainListData();

    }

    @Override
    protected void loadMoreData() {
        // Load-more uses the same request, and pageIndex already holds the cursor from the last
        // page.
        loadMainListData();
    }

    private void loadMainListData(){
        // The visibility check runs before pageIndex is overwritten, so pageIndex != 0 there means
        // this response is for a load-more page.
        mPresenter.getComponyAriesListPaged(uid, pageIndex, new OnResultListener<ComponyListBean>() {

            @Override
            public void onResult(BaseEntity<ComponyListBean> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    // On the first page the company title's visibility follows the response. On a
                    // load-more page the title also stays while rows from earlier pages are shown.
                    if ((entity.getRt().records!=null&&entity.getRt().records.size()>0)
                            || (pageIndex != 0 && !mAdapter.getData().isEmpty())){
                        tvAlterCompony.setVisibility(View.VISIBLE);
                    }else {
                        tvAlterCompony.setVisibility(View.GONE);
                    }
                    // For example, responses with nextId 20 and then -1 lead to a second request
                    // with 20, after which load-more is switched off.
                    pageIndex = entity.getRt().nextId;
                    fillLoadData(entity.getRt().records);
                    if (pageIndex < 0) {
                        mAdapter.setEnableLoadMore(false);
                    }
                } else {

                    // A null entity, a non-SUCCESS status or a missing body all go to the base
                    // class error handling.
                    loadDataError();
                }
            }
        });
    }
    private void initBanner(final BannerBean bannerBean) {
        if (mBannerListener != null) {
            // Called on every refresh, so the previous listener is passed to destory before a
            // replacement is made.
            mBannerListener.destory();
        }
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int position, BannerBean.Banner banner) {
                super.onBannerClick(position, banner);
                // A banner tap first runs the base listener's handling and then hands the banner
                // to BannerClickUtils with the host activity.
                BannerClickUtils.startBannerActivity(getActivity(), banner);
            }
        };
        bannerView.setData(bannerBean.bannerList, mBannerListener);
    }



    @Subscribe
    public void onEvent(MessageEvent event) {
        // Login and logout are both handled by reloading the answers with the newly stored uid;
        // other messages do nothing.
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS"://登录成功
            case "USER_LOGIN_OUT":
                // Skipped when refreshData has never run, since the presenter does not exist yet.
                if (mPresenter != null) {
                    uid = PreferenceHelper.getString("user_info_id", "");
                    mPresenter.getComponyAriesQuestion(uid, new OnResultListener<CompanyQuestionListInfo>() {
                        @Override
                        public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                            if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                                if (entity.getRt().records!=null&&entity.getRt().records.size()>0){
                                   fl_alter_qestion.setVisibility(View.VISIBLE);
                                }else {
                                    fl_alter_qestion.setVisibility(View.GONE);
                                }
                                if (godReplyAdapter!=null){
                                    godReplyAdapter.replaceData(entity.getRt().records);
                                }
                            }

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // bannerView is null until initView runs, so the animation is toggled only after the
        // header exists.
        super.setUserVisibleHint(isVisibleToUser);

        if (bannerView != null) {
            bannerView.toogleAnim(isVisibleToUser);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            // The banner stops animating whenever the fragment pauses.
            bannerView.toogleAnim(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes only when the fragment is also the visible page, so a hidden page
        // stays still after onResume.
        if (bannerView != null && getUserVisibleHint()) {
            bannerView.toogleAnim(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mPresenter != null) {
            // The presenter and the banner listener are released with the view; mPresenter itself
            // is not set back to null.
            mPresenter.destroy();
        }

        if (mBannerListener != null) {
            mBannerListener.destory();
        }
    }
}
