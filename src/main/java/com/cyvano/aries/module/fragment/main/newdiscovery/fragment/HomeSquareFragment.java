/*
 * Builds a scrolling page with site-wide counters, the signed-in user's own counters, two
 * three-entry rankings, the two newest ideas, a practice-share video grid and a paged
 * recommended-course grid. initView binds views and attaches an empty adapter to each list.
 * initListener wires the clicks. initData creates the IdeaPresenter and then calls refreshData,
 * which fires the page requests through MainDiscoveryPresenter. Newest ideas load in two steps:
 * the list is fetched, then its ids are joined and sent for live praise, comment and collect
 * values, which are merged in before the adapter is filled. Raise and collect clicks store the
 * requested state in fields that the presenter callbacks read back to update the clicked row, and
 * login events reload only the user-specific sections.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.ChildBannerSortData;
import com.aries.common.bean.CurrentPublicIdeaData;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.HomeSquareData;
import com.aries.common.bean.HomeSquareRankUrlBean;
import com.aries.common.bean.SquareStudyRankingData;
import com.aries.common.bean.recommd.RecommendVideoList;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyRecommdCourseData;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.NewestIdeaListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.HomeRecommandCourseAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.HomeSquareIdeaAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.PracticeShareListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RankingPersonComponyAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.AnimationItem;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.GridRecyclerView;
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Relies on mContentView from BaseFragment, so the view lookups in initView only work once that
 * content view exists.
 */
public class HomeSquareFragment extends BaseFragment {
    /**
     * Created lazily in refreshData and reused afterwards; onEvent checks it for null, so a login
     * event that arrives before the first refresh reloads nothing.
     */
    private MainDiscoveryPresenter mPresenter;

    private TextView tvOnlineCount;
    private TextView tvIdeaCount;
    private TextView tvQuestionCount;
    private View clChangeCourse;
    private ImageView ivChangeStatus;
    private TextView tvMyIdeaCount;
    private TextView tvMyQuestionCount;
    private TextView tvMycommentCount;
    private TextView tvMoreRanking;
    private TextView tvMoreIdea;
    private TextView tvMorePracticeShare;
    private RelativeLayout llMyData;
    private RecyclerView rvNewestIdea;
    private RecyclerView rvPracticeShare;
    private RecyclerView rvRankingPerson;
    private RecyclerView rvRankingCompony;
    private GridRecyclerView rvRecommendCourse;
    private RankingPersonComponyAdapter personAdapter;
    private RankingPersonComponyAdapter componyAdapter;
    private HomeSquareIdeaAdapter mIdeaAdapter;
    private PracticeShareListAdapter shareVideoListAdapter;
    private HomeRecommandCourseAdapter recommandCourseAdapter;
    /**
     * Re-read from preferences on every refresh and login event, with an empty string when no id
     * is stored; it is passed unchanged to every request and appended to the ranking URL.
     */
    private String uid;
    private TextView tv_newest_idea;
    private TextView tv_ranking_title;
    private TextView tv_practice_share;
    private FrameLayout fl_practice_share;
    private FrameLayout fl_newest_idea;
    private IdeaPresenter ideaPresenter;

    /**
     * Target collect state of the latest collect click; onCollectIdea writes it into the row, so
     * it must be set before collectIdea is called.
     */
    private boolean isCollected;//是否收藏
    /**
     * Stays -1 until an idea row or one of its child views is clicked, then holds that row's
     * adapter position.
     */
    private int clickPosition;
    /**
     * Target praise state of the latest raise click; onRaiseIdea reads it to decide whether the
     * count goes up or down.
     */
    private boolean isPraise;
    /**
     * Cursor for recommended courses: reset to 0 on each refresh, then replaced by the reply's
     * nextId, so each change-course tap asks for the following page.
     */
    private int pageNum;//推荐课程
    private String squareUrl;
    /**
     * Request code for the idea detail screen; onActivityResult matches it to decide whether to
     * reload the newest ideas.
     */
    private int JUMP_DETAIL_REQUEST_CODE = 6666;//跳转广场详情

    private TextView tv_title_course;


    public HomeSquareFragment() {
        clickPosition = -1;
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static HomeSquareFragment newInstance() {
        Bundle args = new Bundle();
        HomeSquareFragment fragment = new HomeSquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_home_square;
    }

    @Override
    public void onResume() {
        // Re-checks login on every resume so the personal block follows a login or logout made on
        // another screen; the check is skipped while llMyData is still unbound.
        super.onResume();
        if (llMyData != null) {
            if (UserManager.getInstance().isLogin()) {
                llMyData.setVisibility(View.VISIBLE);
            } else {
                llMyData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        // Only looks up views and attaches layout managers and adapters; the adapters start empty
        // and are filled by the request callbacks started from refreshData.
        tvOnlineCount = mContentView.findViewById(R.id.tv_online_title_count);
        tvIdeaCount = mContentView.findViewById(R.id.tv_idea_title_count);
        tvQuestionCount = mContentView.findViewById(R.id.tv_question_title_count);

        clChangeCourse = mContentView.findViewById(R.id.cl_change_course);
        ivChangeStatus = mContentView.findViewById(R.id.iv_change_status);

        tvMyIdeaCount = mContentView.findViewById(R.id.tv_idea_count);
        tvMyQuestionCount = mContentView.findViewById(R.id.tv_question_count);
        tvMycommentCount = mContentView.findViewById(R.id.tv_comment_count);

        tvMoreRanking = mContentView.findViewById(R.id.tv_look_more_ranking_title);
        tvMoreIdea = mContentView.findViewById(R.id.tv_look_more_newest_idea);
        tvMorePracticeShare = mContentView.findViewById(R.id.tv_look_more_practice_share);
        llMyData = mContentView.findViewById(R.id.ll_my_data);
        tv_newest_idea = mContentView.findViewById(R.id.tv_newest_idea);
        tv_ranking_title = mContentView.findViewById(R.id.tv_ranking_title);
        tv_practice_share = mContentView.findViewById(R.id.tv_practice_share);
        fl_newest_idea = mContentView.findViewById(R.id.fl_newest_idea);
        fl_practice_share = mContentView.findViewById(R.id.fl_practice_share);

        tv_title_course = mContentView.findViewById(R.id.tv_title_course);

        rvNewestIdea = mContentView.findViewById(R.id.rv_newest_idea);
        rvNewestIdea.setLayoutManager(new LinearLayoutManager(getContext()));
        mIdeaAdapter = new HomeSquareIdeaAdapter();
        rvNewestIdea.setAdapter(mIdeaAdapter);
        rvRankingPerson = mContentView.findViewById(R.id.rv_ranking_person);
        rvRankingPerson.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same adapter class serves both rankings, told apart only by the constructor
        // argument, 1 here and 2 for the company list below.
        personAdapter = new RankingPersonComponyAdapter(1);
        rvRankingPerson.setAdapter(personAdapter);
        rvRankingCompony = mContentView.findViewById(R.id.rv_ranking_compony);
        rvRankingCompony.setLayoutManager(new LinearLayoutManager(getContext()));
        componyAdapter = new RankingPersonComponyAdapter(2);
        rvRankingCompony.setAdapter(componyAdapter);
        rvPracticeShare = mContentView.findViewById(R.id.rv_practice_share);
        // Two-column grid for practice-share videos; the recommended courses below use the same
        // two columns.
        rvPracticeShare.setLayoutManager(new GridLayoutManager(getContext(), 2));
        shareVideoListAdapter = new PracticeShareListAdapter();
        rvPracticeShare.setAdapter(shareVideoListAdapter);
        rvRecommendCourse = mContentView.findViewById(R.id.rv_recommend_course);
        rvRecommendCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recommandCourseAdapter = new HomeRecommandCourseAdapter();
        rvRecommendCourse.setAdapter(recommandCourseAdapter);
    }

    private void gotoHomePage(CurrentPublicIdeaData.CurrentPublicIdea bean) {
        // Passes the tapped idea's createPersonUid and a true flag straight to startUserHomePage.
        AManager.getInstance().startUserHomePage(getActivity(), bean.createPersonUid, true);
    }

    private void gotoDetail(CurrentPublicIdeaData.CurrentPublicIdea bean) {
        // Opens the idea detail with the idea id and note type 0, started for a result so
        // onActivityResult can reload the newest ideas when the detail screen returns RESULT_OK.
        Intent intent = new Intent(getActivity(), SquareIdeaDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", bean.ideaId);
        intent.putExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 0);
        startActivityForResult(intent, JUMP_DETAIL_REQUEST_CODE);
    }

    /**
     * Loads the slide-from-bottom layout animation; the AnimationItem only carries its resource
     * id. The animation is attached, the adapter is notified and the animation is scheduled, so
     * the items animate in on the next layout. Called after each course page is set.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        AnimationItem item = new AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom);
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), item.getResourceId());
        recyclerView.setLayoutAnimation(controller);
        // A full data-set change forces every item to be laid out again, which is what the
        // scheduled layout animation plays against.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void initListener() {
        // Uses the adapters created in initView, so it must run after initView or these adapter
        // fields are still null.
        tvMoreIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false and an empty string straight to the list screen's intent factory.
                startActivity(NewestIdeaListActivity.createIntent(getContext(), false, ""));
            }
        });
        tvMoreRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ranking header link and every personal-ranking row open the ranking page
                // with isPersonal 0; company rows pass 1.
                jumpWebRankDetail(0);
            }
        });
        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpWebRankDetail(0);
            }
        });
        componyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpWebRankDetail(1);
            }
        });
        shareVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped video by position in the adapter's current data and opens it
                // by its wonderVideoId.
                SymbioticVideoCourseActivity.startAction(getContext(), shareVideoListAdapter.getData().get(position).wonderVideoId);
            }
        });
        tvMorePracticeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a generic host activity showing SymbiosisVideoListFragment, passing the
                // title text and a path pair as arguments.
                AssembleFragmentActivity.Companion.startForJava(getContext(), "实践分享",
                        SymbiosisVideoListFragment.class
                        , new Pair<String, String>("path", "knowledgeSquare/practiceSharing"));
            }
        });
        clChangeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for the page at the current pageNum, which the previous reply
                // advanced, so repeated taps walk through the course pages.
                getCoursePaged();
            }
        });
        recommandCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to CompanyCourseBean, so the adapter's data must hold that type
                // or this cast throws.
                CompanyCourseBean c = (CompanyCourseBean) recommandCourseAdapter.getData().get(position);
                AManager.getInstance().startCompanyCourseStudyActivity(HomeSquareFragment.this.getContext(), c.courseId);
            }
        });
        // Child clicks are split by view id: avatar, user name and company name open the creator's
        // page, while raise and collection toggle state after a login check.
        mIdeaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                CurrentPublicIdeaData.CurrentPublicIdea cmodel = mIdeaAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_user_name:
                    case R.id.tv_compony_name:
                        gotoHomePage(cmodel);
                        break;
                    case R.id.ll_raise:
                        // A guest is sent to login and no request is made, so isPraise keeps its
                        // previous value.
                        if (!UserManager.getInstance().isLogin()) {
                            AManager.getInstance().startLoginActivity(getContext(), "");
                            return;
                        } else {
                            // The flag stores the state being requested, the opposite of the row's
                            // current isRaise. The request sends "1" to praise and "2" to undo,
                            // and onRaiseIdea applies the flag only if the server confirms.
                            isPraise = !cmodel.isRaise;
                            ideaPresenter.raiseIdea(cmodel.ideaId, uid, !cmodel.isRaise ? "1" : "2", position);
                        }
                        break;
                    case com.dordenex.college.R.id.iv_collection:
                        if (!UserManager.getInstance().isLogin()) {
                            AManager.getInstance().startLoginActivity(getContext(), "");
                            return;
                        } else {
                            // Same scheme for collecting: isCollected holds the new state, 1
                            // collects and 2 uncollects, and onCollectIdea writes isCollected back
                            // to the row on success.
                            isCollected = !cmodel.isCollection;
                            ideaPresenter.collectIdea(uid, cmodel.ideaId, !cmodel.isCollection ? 1 : 2, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mIdeaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row outside the handled child views opens that idea's detail
                // screen.
                clickPosition = position;
                CurrentPublicIdeaData.CurrentPublicIdea ideabean = mIdeaAdapter.getData().get(position);
                gotoDetail(ideabean);
            }
        });

    }

    /**
     * Fetches the ranking page base URL on every call and opens it in HtmlActivity only when the
     * reply is SUCCESS with a body; any other reply does nothing.
     */
    public void jumpWebRankDetail(final int isPersonal) {
        mPresenter.getSquareRankUrl(uid, new OnResultListener<HomeSquareRankUrlBean>() {
            @Override
            public void onResult(BaseEntity<HomeSquareRankUrlBean> entity) {
                if (entity.getRt() != null
                        && "SUCCESS".equals(entity.status)) {
                    Intent intent = new Intent(getContext(), HtmlActivity.class);
                    DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
                    // Appends the query straight onto squareUrl, so the base must already end with
                    // a separator. For example, a base ending in "?" with uid 42 and isPersonal 1
                    // ends in "?uid=42&isPersonal=1".
                    shareParams.shareLink = entity.getRt().squareUrl + "uid=" + uid + "&isPersonal=" + isPersonal;
                    shareParams.shareTitle = "学霸榜";
                    intent.putExtra("share_info", shareParams);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The IdeaPresenter is built before refreshData runs because the newest-idea callback
        // calls getIdeaDynamicData, which uses ideaPresenter.
        ideaPresenter = new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void onIdeaSquareDynamicData(Object o, List<CurrentPublicIdeaData.CurrentPublicIdea> list) {
                if (o instanceof IdeaDynamicData) {
                    IdeaDynamicData data = (IdeaDynamicData) o;
                    if (data.rt == null || !"SUCCESS".equals(data.status)) {
                        return;
                    }
                    List<IdeaDynamicData.RT.IdeaDynamicList> dynamicList = data.rt.showList;
                    // Each static idea is matched to the dynamic entry with the same id, compared
                    // as strings because the dynamic id goes through String.valueOf. The first
                    // match wins, and unmatched ideas keep their static values. With an empty
                    // dynamic list the static list is shown unchanged.
                    if (!CollectionsUtil.isListEmpty(dynamicList) && list != null) {
                        for (CurrentPublicIdeaData.CurrentPublicIdea ideabean : list) {
                            for (IdeaDynamicData.RT.IdeaDynamicList dyBean : dynamicList) {
                                if (TextUtils.equals(String.valueOf(dyBean.ideaId), ideabean.ideaId)) {
                                    setDynamicData(ideabean, dyBean);
                                    break;
                                }
                            }
                        }
                    }
                    // The merged list replaces all of the adapter's rows.
                    mIdeaAdapter.replaceData(list);
                }
            }

            @Override
            public void onRaiseIdea(Object o, int position) {
                if (o instanceof RaiseIdea) {
                    RaiseIdea raiseIdea = (RaiseIdea) o;
                    if (raiseIdea.rt == null || !"SUCCESS".equals(raiseIdea.status)
                            || !raiseIdea.rt.result) {
                        showToast("网络异常，请稍后再试");
                        return;
                    }
                    // Relies on position still indexing the clicked idea, as captured when the
                    // click sent the request.
                    CurrentPublicIdeaData.CurrentPublicIdea cmodel = mIdeaAdapter.getData().get(position);
                    // For example, a row with raiseCount 5 that was not raised sends "1"; on
                    // success it shows 6 and isRaise becomes true. Undoing from 6 gives 5 and
                    // false.
                    if (isPraise) {//点赞
                        cmodel.setRaiseCount(cmodel.raiseCount + 1);
                        showToast(R.string.discovery_good_success);

                    } else {//取消点赞
                        cmodel.setRaiseCount(cmodel.raiseCount - 1);
                        showToast(R.string.discovery_good_false);
                    }
                    cmodel.isRaise = isPraise;
                    mIdeaAdapter.notifyItemChanged(position);
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onCollectIdea(Object o, int position) {
                if (o instanceof CollectionIdea) {
                    CollectionIdea collectionIdea = (CollectionIdea) o;
                    if (collectionIdea.rt == null || !"SUCCESS".equals(collectionIdea.status)) {
                        showToast("网络异常，请稍后再试");
                        return;
                    }
                    if (isCollected) {
                        showToast(R.string.collect_success);
                    } else {
                        showToast(R.string.collect_cancel);
                    }
                    mIdeaAdapter.getData().get(position).isCollection = isCollected;
                    mIdeaAdapter.notifyItemChanged(position);
                } else {
                    showToast("网络异常，请稍后再试");
                }
            }
        });
        refreshData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        uid = PreferenceHelper.getString("user_info_id", "");
        // Starting at 0 makes every refresh return to the first course page.
        pageNum = 0;
        if (mPresenter == null) {
            mPresenter = new MainDiscoveryPresenter();
        }
        // Requests section titles with the value 50. Each returned entry renames one header by
        // journalId: 51 the newest-idea header, 52 the ranking header, 53 the practice-share
        // header and 54 the course header. Other ids are ignored.
        mPresenter.getChildBannerSort(uid, 50, new OnResultListener<ChildBannerSortData>() {
            @Override
            public void onResult(BaseEntity<ChildBannerSortData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null && entity.getRt().sort != null) {
                    for (ChildBannerSortData.ChildBannerSort bean : entity.getRt().sort) {
                        if (bean.journalId == 51) {
                            tv_newest_idea.setText(bean.journalName);
                        } else if (bean.journalId == 52) {
                            tv_ranking_title.setText(bean.journalName);
                        } else if (bean.journalId == 53) {
                            tv_practice_share.setText(bean.journalName);
                        } else if (bean.journalId == 54) {
                            tv_title_course.setText(bean.journalName);
                        }
                    }
                }
            }
        });
        // Fills the three site-wide counters. A squareNumChange of 0 selects the drop icon and the
        // first text color, and any other value selects the rise icon and the second color.
        mPresenter.getSquareData(uid, new OnResultListener<HomeSquareData>() {
            @Override
            public void onResult(BaseEntity<HomeSquareData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null) {
                    tvOnlineCount.setText(entity.getRt().squareNum + "");
                    tvIdeaCount.setText(entity.getRt().ideaNum + "");
                    tvQuestionCount.setText(entity.getRt().interactiveNum + "");
                    if (entity.getRt().squareNumChange == 0) {
                        ivChangeStatus.setImageResource(R.mipmap.drop);
                        tvOnlineCount.setTextColor(0xFFFF7979);
                    } else {
                        ivChangeStatus.setImageResource(R.mipmap.rise);
                        tvOnlineCount.setTextColor(0xFF28D9A1);
                    }
                }
            }
        });
        // The personal counters and the newest ideas come from getUserData so that login events
        // can reload just those parts.
        getUserData();
        // Both rankings request page 0 with 3 entries and a true flag passed through unchanged;
        // each reply replaces its adapter's rows.
        mPresenter.getSquarePersonalRank(true, 0, 3, uid, new OnResultListener<SquareStudyRankingData>() {
            @Override
            public void onResult(BaseEntity<SquareStudyRankingData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null) {
                    personAdapter.replaceData(entity.getRt().listMap);
                }
            }
        });
        mPresenter.getSquareCompanyRank(true, 0, 3, uid, new OnResultListener<SquareStudyRankingData>() {
            @Override
            public void onResult(BaseEntity<SquareStudyRankingData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null) {
                    componyAdapter.replaceData(entity.getRt().listMap);
                }
            }
        });
        mPresenter.getShareVideoList(true, 0, uid, new OnResultListener<RecommendVideoList>() {
            @Override
            public void onResult(BaseEntity<RecommendVideoList> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null) {
                    // The practice-share block is shown only when the reply has at least one
                    // record; the records are handed to the adapter either way.
                    if (entity.getRt().getRecords() != null && entity.getRt().getRecords().size() > 0) {
                        fl_practice_share.setVisibility(View.VISIBLE);
                    } else {
                        fl_practice_share.setVisibility(View.GONE);
                    }
                    shareVideoListAdapter.replaceData(entity.getRt().getRecords());
                }
            }
        });
        getCoursePaged();
    }

    /**
     * Reloads the user's own idea, question and comment counts and the first two newest ideas.
     * Both requests are keyed by uid, so callers must re-read uid first, as onEvent does.
     */
    private void getUserData() {
        mPresenter.getMySquareData(uid, new OnResultListener<HomeSquareData>() {
            @Override
            public void onResult(BaseEntity<HomeSquareData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null) {
                    tvMyIdeaCount.setText(entity.getRt().ideaNum + "");
                    tvMyQuestionCount.setText(entity.getRt().interactiveNum + "");
                    tvMycommentCount.setText(entity.getRt().commentNum + "");
                }
            }
        });
        mPresenter.getSquareCurrentIdea(true, 0, 2, uid, new OnResultListener<CurrentPublicIdeaData>() {
            @Override
            public void onResult(BaseEntity<CurrentPublicIdeaData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status)
                        && entity.getRt() != null) {
                    List<CurrentPublicIdeaData.CurrentPublicIdea> data = entity.getRt().listMap;
                    // An empty or missing list hides the block and skips the dynamic request.
                    // Otherwise the block is shown at once, but its rows only change after the
                    // dynamic reply is merged.
                    if (data != null && data.size() > 0) {
                        fl_newest_idea.setVisibility(View.VISIBLE);
                        getIdeaDynamicData(data);
                    } else {
                        fl_newest_idea.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Copies the live praise flag, praise count, comment count and collect flag onto the static
     * idea in place; nothing changes if either side is null.
     */
    private void setDynamicData(CurrentPublicIdeaData.CurrentPublicIdea staticBean,
                                IdeaDynamicData.RT.IdeaDynamicList dynamicBean) {
        if (staticBean != null && dynamicBean != null) {
            staticBean.isRaise = dynamicBean.isPraise;
            staticBean.raiseCount = dynamicBean.praiseNum;
            staticBean.commentCount = dynamicBean.commentNum;
            staticBean.isCollection = dynamicBean.isCollect;
        }
    }

    /**
     * Joins the ids with commas and no trailing comma: ids 7 and 9 become "7,9", and a single id
     * stays alone. The list itself is passed along so the callback can merge live values into it.
     */
    private void getIdeaDynamicData(List<CurrentPublicIdeaData.CurrentPublicIdea> data) {
        StringBuilder ideaIds = new StringBuilder("");
        for (int i = 0; i < data.size(); i++) {
            CurrentPublicIdeaData.CurrentPublicIdea item = data.get(i);
            String ideaId = item.ideaId;
            if (i == data.size() - 1) {
                ideaIds.append(ideaId);
            } else {
                ideaIds.append(ideaId).append(",");
            }
        }
        ideaPresenter.ideaSquareDynamicData(uid, ideaIds.toString(), data);
    }

    /**
     * Requests the course page at pageNum and stores nextId as the next cursor before touching the
     * views. Empty records hide the course title and the change button, so no further page can be
     * requested until the next refresh. The grid is replaced and animated whether or not records
     * came back.
     */
    private void getCoursePaged() {
        mPresenter.getRecommadCoursePaged(uid, pageNum, new OnResultListener<ComponyRecommdCourseData>() {
            @Override
            public void onResult(BaseEntity<ComponyRecommdCourseData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    pageNum = entity.getRt().nextId;
                    if (entity.getRt().records != null && entity.getRt().records.size() > 0) {
                        tv_title_course.setVisibility(View.VISIBLE);
                        clChangeCourse.setVisibility(View.VISIBLE);
                    } else {
                        tv_title_course.setVisibility(View.GONE);
                        clChangeCourse.setVisibility(View.GONE);
                    }
                    if (recommandCourseAdapter != null) {
                        recommandCourseAdapter.setMData(entity.getRt().records);
                    }
                    runLayoutAnimation(rvRecommendCourse);
                }
            }
        });
    }

    /**
     * Handles login and logout messages from the event bus: it re-reads uid and reloads only the
     * user-specific sections, and other messages are ignored. An event that arrives before
     * refreshData has created mPresenter is dropped, and the next refresh reads uid anyway.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS"://登陆成功
            case "USER_LOGIN_OUT"://登陆退出
                uid = PreferenceHelper.getString("user_info_id", "");
                if (mPresenter != null) {
                    getUserData();
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Releases both presenters; each is checked because either may not have been created yet.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (ideaPresenter != null) {
            ideaPresenter.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (JUMP_DETAIL_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            //刷新话题列表
            mPresenter.getSquareCurrentIdea(true, 0, 2, uid, new OnResultListener<CurrentPublicIdeaData>() {
                @Override
                public void onResult(BaseEntity<CurrentPublicIdeaData> entity) {
                    if (entity != null && "SUCCESS".equals(entity.status)
                            && entity.getRt() != null) {
                        List<CurrentPublicIdeaData.CurrentPublicIdea> data = entity.getRt().listMap;
                        if (data != null && data.size() > 0) {
                            fl_newest_idea.setVisibility(View.VISIBLE);
                            getIdeaDynamicData(data);
                        } else {
                            fl_newest_idea.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
}
