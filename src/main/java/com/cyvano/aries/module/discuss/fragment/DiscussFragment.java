package com.cyvano.aries.module.discuss.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.aries.common.base.BaseFragment;
import com.aries.common.event.ChapterListEvent;
import com.aries.common.event.ClassLeaderListEvent;
import com.aries.common.event.LoadVideoEvent;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.UserRoleManager;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.discuss.activity.DiscussListActivity;
import com.cyvano.aries.module.discuss.adapter.DiscussAdapter;
import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Discussion list for the course shown in StudyDetailsActivity. The list is not loaded during
 * initialisation; the first load waits for ClassLeaderListEvent, so the leaders attached to each
 * opened item are known by then.
 */
public class DiscussFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    private DiscussAdapter mAdapter;
    private DiscussPresenter mPresenter;
    private String mUid;
    private String mCourseId;
    private String mClassId;
    private String mRecruitId;
    private List<DiscussBean.DiscussListBean> mDiscussList;
    private List<CourseLeader.UserInfos> mLeaders;
    private FrameLayout mFooter;
    private List<ChapterInfo.CoursesBean> mList;
    private String discussIds;

    @Override
    public void initData() {

        mUid = PreferenceHelper.getString("user_info_id", "");
        if (getActivity() instanceof StudyDetailsActivity) {
            StudyDetailsActivity mActivity = (StudyDetailsActivity) getActivity();
            mCourseId = mActivity.getCourseId();
            mClassId = mActivity.getClassId();
            mRecruitId = mActivity.getRecruitId();
        }
        // Counsellors query with class id "-1" instead of their own class id.
        onRoleListener = new UserRoleManager.OnRoleListener() {
            @Override
            public void onCounsellorRole(boolean originVisible) {
                //判断是否是辅导员如果是，传-1
                mPresenter.queryDiscussNewInfo(mUid, discussIds, mCourseId, originVisible ? "-1" : mClassId, mRecruitId);
            }

            @Override
            public void onMonitorRole(boolean essence) {

            }
        };
        mPresenter = new DiscussPresenter(new AbstractDiscussContract() {

            @Override
            public void onDiscussList(BaseEntity<DiscussBean> entity, String netException) {
                mRefresh.setRefreshing(false);
                if (null != entity && "SUCCESS".equals(entity.status)) {
                    DiscussBean rt = entity.getRt();
                    if (null != rt) {
                        mDiscussList = rt.getDiscussList();
                        if (null != mAdapter) {
                            mAdapter.setNewData(mDiscussList);
                            mAdapter.setEmptyView(R.layout.layout_empty_no_discuss,mRvList);
                            // Comment counts, new-message flags and source titles are only
                            // requested when the list has at least one item.
                            String ids = getCommentNum(mDiscussList);
                            if (!TextUtils.isEmpty(ids)) {
                                // 查询各讨论的评论数
                                mPresenter.getNewThemeDynamicData(ids, "",
                                        UserManager.getInstance().getCompanyId(),
                                        PreferenceHelper.getString("user_info_id", ""),
                                        mRecruitId);
                                //是否有新消息
                                queryDiscussNewInfo(ids);


                                getOriginTitle(mDiscussList);
                            }
                        }
                        // Reaching here counts as success even when the adapter is not yet
                        // created, so no error toast appears.
                        return;
                    }

                }
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onThemeDynamicData(BaseEntity<Map<String, Integer>> entity, String netException) {
                if (null != entity && "SUCCESS".equals(entity.status)) {
                    //赋值
                    Map<String, Integer> rt = entity.getRt();
                    if (!CollectionsUtil.isMapEmpty(rt)) {
                        List<DiscussBean.DiscussListBean> data;
                        if (mAdapter != null) {
                            data = mAdapter.getData();
                            for (DiscussBean.DiscussListBean bean : data) {
                                // The map is keyed by the discussion id as a string. Every item in
                                // the adapter gets the value for its own id.
                                bean.setCommentCount(rt.get(bean.getDiscussId() + ""));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onQueryDiscussNewInfo(BaseEntity<Map<String, Integer>> entity, String netException) {
                super.onQueryDiscussNewInfo(entity, netException);
                pd.dismiss();
                if (entity == null || entity.getRt() == null) {
                    return;
                }
                LogCatUtil.DLog("college-tag", "maps= " + entity.toString());
                Map<String, Integer> rt = entity.getRt();
                if (rt.size() > 0) {
                    //通过后台返回的discussId来判断数据
                    for (DiscussBean.DiscussListBean bean : mDiscussList) {
                        // Items missing from the map keep their current red point. A count above 0
                        // shows the point; 0 or less hides it.
                        if (rt.get(bean.getDiscussId() + "") == null) {
                            continue;
                        }
                        if (rt.get(bean.getDiscussId() + "") > 0) {
                            bean.setShowRedPoint(true);
                        } else {
                            bean.setShowRedPoint(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    LogCatUtil.DLog("college-tag", "maps is null");
                }
            }
        });
        // Pull-to-refresh stays disabled until classLeaderList enables it. This keeps a refresh
        // from loading the list before the leaders arrive.
        mRefresh.setEnabled(false);
    }

    //判断是否有新的讨论
    private void queryDiscussNewInfo(String ids) {
        // Stored in a field because the role callback reads it later, outside this call.
        discussIds = ids;
        // A null recruit id is sent as 0. Any other value must parse as an int.
        UserRoleManager.getInstance().checkCounsellorRole(mUid,mRecruitId == null ? 0 :Integer.parseInt(mRecruitId) , onRoleListener);
    }

    //获取来源的title
    private void getOriginTitle(List<DiscussBean.DiscussListBean> discussList) {
        // This is called both after the list loads and after the chapter list arrives. Whichever
        // comes second fills in the source titles.
        if (CollectionsUtil.isListEmpty(discussList) || CollectionsUtil.isListEmpty(mList)) {
            return;
        }
        for (DiscussBean.DiscussListBean bean : discussList) {
            int targetId = bean.getTargetId();
            for (ChapterInfo.CoursesBean leader : mList) {
                // A discussion belongs to the chapter entry whose lesson id, as a string, equals
                // its targetId. Only the first matching entry is used.
                if (!(targetId + "").equals(ProgressUtil.getLessonId(leader))) {
                    continue;
                }
                bean.setFrom(leader.getTitle());

                bean.setChapterId(leader.getChapterId());
                bean.setLessonId(leader.getLessonId());
                bean.setLessonVideoId(leader.getLessonVideoId());
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    private String getCommentNum(List<DiscussBean.DiscussListBean> originDataList) {
        if (CollectionsUtil.isListEmpty(originDataList)) {
            return "";
        }
        StringBuilder build = new StringBuilder("");
        for (int i = 0; i < originDataList.size(); i++) {
            DiscussBean.DiscussListBean bean = originDataList.get(i);
            String discussId = bean.getDiscussId() + "";
            // Joins the ids with commas and no trailing comma. For example, ids 12, 34, 56 give
            // "12,34,56".
            if (i == originDataList.size() - 1) {
                build.append(discussId);
            } else {
                build.append(discussId).append(",");
            }
        }
        return build.toString();
    }

    private void getDiscussList() {
        // Nothing loads when the user id is empty or the course id is unset. The course id is
        // unset when the host is not StudyDetailsActivity.
        if (!TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mCourseId)) {
            mPresenter.getDiscussList(mUid, mCourseId, "", "1");
        }
    }

    @Override
    public int doGetLayoutResId() {

        return R.layout.fragment_discuss;
    }

    @Override
    public void initView() {

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DiscussAdapter(R.layout.item_discuss, null);
        mRvList.setAdapter(mAdapter);

        initFooter();
    }

    private void initFooter() {
        if (mAdapter != null) {
            FrameLayout mFooter = new FrameLayout(getActivity(), null);
            // A 140dp blank footer that leaves space below the last item.
            mFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getActivity(), 140f)));

            mAdapter.addFooterView(mFooter);
        }
    }

    @Override
    public void initListener() {
        mRefresh.setColorSchemeResources(R.color.color_61d8bb);
        mRefresh.setOnRefreshListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DiscussListActivity.class);
                DiscussBean.DiscussListBean bean = mAdapter.getData().get(position);
                bean.setClassId(mClassId);
                bean.setRecruitId(mRecruitId);
                // The position and scope "1" come back through MessageEvent. onEvent uses them to
                // update this row's comment count.
                bean.setPosition(position);
                bean.setmUserinfos(mLeaders);
                bean.setScope("1");
                intent.putExtra("INTENT_EXTRA_DISCUSS_BEAN", bean);
                intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", true);

                startActivity(intent);
                // Opening a discussion clears its red point locally, with no new query.
                bean.setShowRedPoint(false);
                mAdapter.notifyDataSetChanged();
            }
        });
    }



    @Subscribe
    public void onLoadView(LoadVideoEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onChapterListEvent(ChapterListEvent event) {
        // Failures while reading the chapter list are ignored and leave the titles unchanged.
        try {
            mList = (List<ChapterInfo.CoursesBean>) event.getData();
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                List<DiscussBean.DiscussListBean> data = mAdapter.getData();
                if (CollectionsUtil.isListEmpty(data)) {
                    return;
                }
                getOriginTitle(data);

            }
        } catch (Exception e) {
            return;
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        Object object = messageEvent.getData();
        switch (messageEvent.getMessage()) {

            case "INTENT_EXTRA_DISCUSS_BEAN":
                try {
                    DiscussBean.DiscussListBean bean = (DiscussBean.DiscussListBean) object;
                    // Updates that do not carry scope "1" were not opened from this list and are
                    // skipped.
                    if (!StringUtils.isEmpty(bean.getScope()) && bean.getScope().equals("1")) {
                        if (null == bean) {
                            return;
                        }
                        int position = bean.getPosition();

                        // The position is an index into the adapter data as it was when the item
                        // was opened. Any exception here is caught and printed.
                        mAdapter.getData().get(position).setCommentCount(bean.getCommentCount());//设置评论数量
                        mAdapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    private UserRoleManager.OnRoleListener onRoleListener;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classLeaderList(ClassLeaderListEvent event) {
        try {
            // If the cast fails, the previous leaders are kept, but refresh is still enabled and
            // the list still loads.
            mLeaders = (List<CourseLeader.UserInfos>) event.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefresh.setEnabled(true);
        getDiscussList();
    }

    @Override
    public void onRefresh() {
        getDiscussList();

    }

    @Override
    public void onDestroy() {
        // The role manager is a shared instance. Removing the listener stops role callbacks from
        // reaching this fragment after it is destroyed.
        if (onRoleListener != null) {
            UserRoleManager.getInstance().removeListener(onRoleListener);
        }
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();

    }

    /**
     * Position 0 also means "not found". A match at index 0 therefore runs the fallback search and
     * never scrolls.
     */
    public void smoothScollToPosition(String currentTargetId, String
            chapterId, String lessonId, String lessonVideoId) {
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            return;
        }
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            DiscussBean.DiscussListBean bean = mAdapter.getData().get(i);
            int targetId = bean.getTargetId();
            if (StringUtils.isEmpty(currentTargetId) || targetId <= 0) {
                continue;
            } else if (Integer.valueOf(currentTargetId) == targetId) {
                position = i;
                break;
            }
        }
        if (position == 0) {
            // Fallback search: for each item in order, the video id is compared first, then the
            // lesson id, then the chapter id. The first item that matches any of them wins. These
            // ids are only set on items that getOriginTitle matched to a chapter entry.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                DiscussBean.DiscussListBean bean = mAdapter.getData().get(i);
                String videoId = bean.getLessonVideoId();
                if (!StringUtils.isEmpty(lessonVideoId) && !StringUtils.isEmpty(videoId)) {
                    if (lessonVideoId.equals(videoId)) {
                        position = i;
                        break;
                    }
                }

                String lesson = bean.getLessonId();
                if (!StringUtils.isEmpty(lesson) && !StringUtils.isEmpty(lessonId)) {
                    if (lessonId.equals(lesson)) {
                        position = i;
                        break;
                    }
                }

                String chapter = bean.getChapterId();
                if (!StringUtils.isEmpty(chapter) && !StringUtils.isEmpty(chapterId)) {
                    if (chapterId.equals(chapter)) {
                        position = i;
                        break;
                    }
                }
            }
        }
        // Only positive positions scroll, so the list stays where it is when nothing matched.
        if (position > 0 && mRvList != null) {
            ((LinearLayoutManager) mRvList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
