/*
 * Shows the ideas posted under one lesson as a paged list of 20 rows, with pull-to-refresh and
 * load-more. The lesson, class and recruit ids come from the EditIdeaInfo intent extra, and
 * without that extra no request is sent. Loading runs in a fixed chain: a counsellor-role check
 * chooses which leader lookup to run, and the leader reply triggers the first idea page. Each page
 * that arrives then triggers two follow-up calls: one for praise, comment and collect state by
 * idea id, and one for user tags of authors not yet cached. The fields pageNum, isLoadMore,
 * userTagMap, leaderList and clickPosition are shared by these callbacks, the row click handlers
 * and the EventBus subscribers that keep rows in sync with the detail and edit screens.
 */
package com.cyvano.aries.module.idea.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.UserTagList;
import com.aries.common.event.DeleteIdeaEvent;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.event.IdeaCollectionEvent;
import com.aries.common.event.IdeaRaiseEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.UserRoleManager;
import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.discuss.mvp.AbstractDiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussContract;
import com.cyvano.aries.module.discuss.mvp.DiscussPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.IdeaUtil;
import com.cyvano.aries.module.idea.adapter.IdeaAdapter;
import com.cyvano.aries.module.idea.bean.CollectionIdea;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses three presenters (idea, discuss, class) whose callbacks all write into the same adapter
 * rows; initListener reads lessonIdeaAdapter, so initData must run before it.
 */
public class LessonIdeaListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_publish_idea)
    TextView tvPublishIdea;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_empty_idea)
    RelativeLayout rlEmptyIdea;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    private IdeaAdapter lessonIdeaAdapter;
    private IdeaContract.IPresenter presenter;
    private DiscussContract.IPresenter discussPresenter;
    private ClassContract.IPresenter classPresenter;
    /**
     * Context for every request, taken from the intent; when it is null, loading, paging, raise
     * and collect requests are all skipped.
     */
    private EditIdeaInfo editIdeaInfo;
    private String uid;
    /**
     * Row last tapped; the event handlers pass it to IdeaUtil.findIdeaItem when locating the row
     * an event refers to.
     */
    private int clickPosition;
    /**
     * Chooses how getCurrentIdea results are applied: true appends the page, false replaces the
     * list.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page index sent with every list request; page size is fixed at 20.
     */
    private int pageNum = 1;
    /**
     * Cache of author uid to user tag; it is kept across refreshes, so getUids only asks for
     * authors not seen before.
     */
    private Map<String, String> userTagMap = new HashMap<>();
    private UserRoleManager.OnRoleListener onRoleListener;
    /**
     * Leader entries from whichever leader lookup ran; used to set each row's userType and
     * forwarded to the detail screen.
     */
    private ArrayList<CourseLeader.UserInfos> leaderList;

    @Override
    public void initData() {
        // Empty string when no user id has been stored.
        uid = PreferenceHelper.getString("user_info_id", "");
        editIdeaInfo = (EditIdeaInfo) getIntent().getSerializableExtra("INTENT_EXTRA_EDIT_IDEA_INFO");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Starts with the spinner hidden; the first load shows a progress dialog instead.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        recyclerView.setLayoutManager(layoutManager);
        lessonIdeaAdapter = new IdeaAdapter();
        lessonIdeaAdapter.setUid(uid);
        recyclerView.setAdapter(lessonIdeaAdapter);
        // Building the presenters also starts the initial load when the intent extra is present.
        initIdeaPresenter();
    }


    private void initIdeaPresenter() {
        discussPresenter = new DiscussPresenter(new AbstractDiscussContract() {
            @Override
            public void onQueryUserTag(final BaseEntity<UserTagList> entity, String s, int hasErr) {
                // Tags arrive after the page is already on screen, so the new entries are merged
                // into the cache and then reapplied to every row in the adapter, not only the
                // latest page.
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        List<UserTagList.UserTag> list = entity.getRt().getUserList();
                        if (list != null && list.size() > 0) {
                            for (UserTagList.UserTag userTag : list) {
                                userTagMap.put(userTag.uid, userTag.getUserTag());
                            }
                            List<LessonIdeaList.RT.LeasonIdea> beanList = lessonIdeaAdapter.getData();
                            for (LessonIdeaList.RT.LeasonIdea idea : beanList) {
                                // A uid with no tag in the cache sets userTag to null.
                                idea.userTag = userTagMap.get(idea.createPersonUid);
                            }
                            lessonIdeaAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        presenter = new IdeaPresenter(new AbstractIdeaContract() {

            @Override
            public void getCurrentIdea(Object object) {
                super.getCurrentIdea(object);
                if (pd != null) {
                    pd.dismiss();
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Any reply that is not a LessonIdeaList, including null, is treated as a failed
                // request.
                if (object instanceof LessonIdeaList) {
                    LessonIdeaList c = (LessonIdeaList) object;
                    rlErrorView.setVisibility(View.GONE);
                    // A present but empty listMap counts as "no more data" and goes to the else
                    // branch.
                    if (c.rt != null && c.rt.listMap != null && c.rt.listMap.size() > 0) {
                        if (lessonIdeaAdapter.getData().size() > 0) {
                            rlEmptyIdea.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // For each idea, leaderList is scanned in order and the first entry whose
                        // userId equals the author uid sets userType. Example: leaders [u1 type A,
                        // u7 type B] and an idea by u7 gives userType B; an idea by u9 keeps its
                        // own userType.
                        if (leaderList != null && leaderList.size() > 0) {
                            for (LessonIdeaList.RT.LeasonIdea details : c.rt.listMap) {
                                //关联身份信息
                                details.userTag = userTagMap.get(details.createPersonUid);
                                LogCatUtil.DLog("college-tag", "details.uid=  " + details.createPersonUid);
                                for (CourseLeader.UserInfos info : leaderList) {

                                    LogCatUtil.DLog("college-tag", "info.ui= " + info.userId + " details.uid()= " + details.createPersonUid);

                                    if (!StringUtils.isEmpty(info.userId)
                                            && !StringUtils.isEmpty(details.createPersonUid) && info.userId.equals(details.createPersonUid)) {
                                        LogCatUtil.DLog("college-tag", "userRole = " + info.type);
                                        details.userType = info.type;
                                        break;
                                    }
                                }
                            }
                        } else {
                            LogCatUtil.DLog("college-tag", "leaderInfos is null ");
                            for (LessonIdeaList.RT.LeasonIdea details : c.rt.listMap) {
                                details.userTag = userTagMap.get(details.createPersonUid);
                            }
                        }
                        // Load-more appends and closes the footer; refresh or first load replaces
                        // all rows, discarding earlier pages.
                        if (isLoadMore) {
                            lessonIdeaAdapter.addData(c.rt.listMap);
                            lessonIdeaAdapter.loadMoreComplete();
                        } else {
                            lessonIdeaAdapter.setNewData(c.rt.listMap);
                        }
                        // Asks for praise, comment and collect state of just this page's ideas as
                        // a comma-joined id list; onIdeaDynamicData applies the result.
                        presenter.ideaDynamicData(uid, generateIdeaStringList(c.rt.listMap), null);
                        String uids = getUids(c.rt.listMap);
                        // Skipped when every author on the page is already cached, so no empty tag
                        // query is sent.
                        if (!TextUtils.isEmpty(uids)) {
                            discussPresenter.queryUserType(uids, 0);
                        }
                    } else {
                        // The empty view only appears when nothing is shown at all; loadMoreEnd
                        // marks the list as exhausted.
                        if (lessonIdeaAdapter.getData().size() <= 0) {
                            rlEmptyIdea.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                        lessonIdeaAdapter.loadMoreEnd();
                    }
                } else {
                    if (lessonIdeaAdapter.getData().size() <= 0) {
                        rlErrorView.setVisibility(View.VISIBLE);
                    }
                    // Undoes the increment made in onLoadMoreRequested, so a retry asks for the
                    // same page. Example: page 3 fails, pageNum returns to 2, and the next
                    // load-more requests 3 again.
                    if (isLoadMore) {
                        pageNum = pageNum - 1;
                    }
                    lessonIdeaAdapter.loadMoreFail();
                    LogCatUtil.DLog("college-tag", "object = " + object);
                }
            }

            @Override
            public void onIdeaDynamicData(Object object, List<LessonIdeaList.RT.LeasonIdea> data) {
                super.onIdeaDynamicData(object, data);
                if (object instanceof IdeaDynamicData) {
                    IdeaDynamicData data1 = (IdeaDynamicData) object;
                    // A reply without a showList leaves the rows as they are.
                    if (data1.rt == null || data1.rt.showList == null || data1.rt.showList.size() <= 0) {
                        return;
                    }
                    // Walks all adapter rows, so earlier pages also get fresh counts when a match
                    // is present in showList.
                    for (LessonIdeaList.RT.LeasonIdea idea : lessonIdeaAdapter.getData()) {
                        if (editIdeaInfo != null) {
                            idea.originTitle = editIdeaInfo.fromOrigin;
                        }
                        for (IdeaDynamicData.RT.IdeaDynamicList list : data1.rt.showList) {
                            // The reply's ideaId is turned into a string by concatenation because
                            // row ids are strings; String.equals would never match a number.
                            if (idea.ideaId.equals(list.ideaId + "")) {
                                idea.raiseCount = list.praiseNum;
                                idea.commentCount = list.commentNum;
                                idea.isRaise = list.isPraise;
                                idea.isCollection = list.isCollect;
                            }
                        }
                    }
                    lessonIdeaAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onRaiseIdea(Object object, int position) {
                super.onRaiseIdea(object, position);
                if (object instanceof RaiseIdea) {
                    RaiseIdea data1 = (RaiseIdea) object;
                    // Local state changes only after the server reports success. Example:
                    // raiseCount 4 and not raised becomes raised with 5; pressing again after a
                    // second success returns to 4.
                    if (data1.rt != null && data1.rt.result) {
                        //点赞数++
                        LessonIdeaList.RT.LeasonIdea idea = lessonIdeaAdapter.getData().get(position);
                        idea.isRaise = !idea.isRaise;
                        if (idea.isRaise) {
                            idea.setRaiseCount(idea.raiseCount + 1);
                        } else {
                            idea.setRaiseCount(idea.raiseCount - 1);
                        }
                        lessonIdeaAdapter.notifyDataSetChanged();
                        editIdeaInfo.setRaiseCount(idea.raiseCount);
                        // Publishes the new count so other screens showing the same idea can
                        // update.
                        EventBus.getDefault().post(new IdeaRaiseEvent(editIdeaInfo));
                    } else {
                        LogCatUtil.DLog("college-tag", "点赞失败" + object.toString());
                    }
                }
            }

            @Override
            public void onCollectIdea(Object object, int position) {
                super.onCollectIdea(object, position);
                // Dismissed before the type check, so the dialog closes even when the reply is not
                // a CollectionIdea.
                pd.dismiss();
                if (object instanceof CollectionIdea) {
                    CollectionIdea idea = (CollectionIdea) object;
                    // The flag is flipped locally because opType was chosen from the current
                    // isCollection; a non-null rt is taken as success.
                    if (idea.rt != null) {
                        //切换收藏状态
                        boolean isCollection = !lessonIdeaAdapter.getData().get(position).isCollection;
                        lessonIdeaAdapter.getData().get(position).isCollection = isCollection;
                        if (isCollection) {
                            showToast("收藏成功");
                        } else {
                            showToast("取消收藏");
                        }
                        lessonIdeaAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new IdeaCollectionEvent(editIdeaInfo));
                    }
                }
            }
        });
        classPresenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onGetCourseLeader(BaseEntity<CourseLeader> entity, String s) {
                super.onGetCourseLeader(entity, s);
                // A null or failed leader reply leaves leaderList unchanged, and the idea list is
                // still requested below, so the list loads without leader roles.
                if (entity != null && entity.getRt() != null) {
                    leaderList = entity.getRt().getListFilterMonitor(uid);
                }
                //查询想法列表
                presenter.getCurrentIdea(uid, editIdeaInfo.lessonId, pageNum + "", 20, editIdeaInfo.classId, editIdeaInfo.recruitId);
            }

            @Override
            public void onClassCounselor(ClassLeaderInfo entity) {
                super.onClassCounselor(entity);
                if (entity != null) {
                    // Every counsellor entry is tagged TYPE_COUNSELLOR, so rows by a counsellor
                    // get that value as userType during matching in getCurrentIdea.
                    leaderList = entity.getLeaderList(editIdeaInfo.recruitId);
                    if (leaderList != null) {
                        for (CourseLeader.UserInfos info : leaderList) {
                            //标志为班主任
                            info.setType(CourseLeader.UserInfos.TYPE_COUNSELLOR);
                        }
                    }
                }
                //查询想法列表
                presenter.getCurrentIdea(uid, editIdeaInfo.lessonId, pageNum + "", 20, editIdeaInfo.classId, editIdeaInfo.recruitId);
            }
        });
        // Starts the load chain: role check, then counsellor or course-leader lookup, then the
        // first idea page from that lookup's callback.
        if (editIdeaInfo != null) {
            pd.show();
            onRoleListener = new UserRoleManager.OnRoleListener() {
                @Override
                public void onCounsellorRole(boolean counselor) {
                    // A counsellor needs only the recruit id; other users need user, company,
                    // course, recruit and class ids for the leader lookup.
                    if (counselor) {
                        //班主任角色
                        classPresenter.getClassCounselor("" + editIdeaInfo.recruitId);
                    } else {
                        classPresenter.getCourseLeader(uid, UserManager.getInstance().getCompanyId(),
                                "" + editIdeaInfo.courseId, "" + editIdeaInfo.recruitId, "" + editIdeaInfo.classId);
                    }
                }

                // No action is taken for the monitor role.
                @Override
                public void onMonitorRole(boolean counselor) {

                }
            };
            // A null recruitId is sent as 0; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            int recruitId = editIdeaInfo.recruitId == null ? 0 : Integer.parseInt(editIdeaInfo.recruitId);
            UserRoleManager.getInstance().checkCounsellorRole(uid, recruitId, onRoleListener);
        }
    }

    //获取尚无身份标签的发布者uid
    private String getUids(List<LessonIdeaList.RT.LeasonIdea> beanList) {
        // Returns uids comma-joined in first-seen order. Example: authors [a, b, a, c] with b
        // already cached gives "a,c".
        StringBuilder builder = new StringBuilder();
        // Tracks uids already appended so repeated authors on one page are sent once.
        Set<String> stringBuilder = new HashSet<>();
        for (int i = 0; i < beanList.size(); i++) {
            String createPersonUid = beanList.get(i).createPersonUid;
            if (!userTagMap.containsKey(createPersonUid) && !stringBuilder.contains(createPersonUid)) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                stringBuilder.add(createPersonUid);
                builder.append(beanList.get(i).createPersonUid);
            }
        }
        return builder.toString();
    }

    private String generateIdeaStringList(List<LessonIdeaList.RT.LeasonIdea> listMap) {
        StringBuilder builder = new StringBuilder();
        // Joins ids with commas and no trailing comma. Example: ids 5, 7, 9 give "5,7,9"; a
        // one-item list gives "5", an empty list gives "".
        for (int i = 0; i < listMap.size(); i++) {
            String ideaId = listMap.get(i).ideaId;
            if (i == listMap.size() - 1) {
                builder.append(ideaId);
            } else {
                builder.append(ideaId).append(",");
            }
        }
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from the UserRoleManager singleton so a pending role result cannot
        // call into this finished activity.
        if (onRoleListener != null) {
            UserRoleManager.getInstance().removeListener(onRoleListener);
        }
        if (discussPresenter != null) {
            discussPresenter.clear();
        }
        // Not null-checked, since presenter is always created in initIdeaPresenter during
        // initData.
        presenter.destroy();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);

        // Passing recyclerView lets the adapter trigger this when the list is scrolled to its end.
        lessonIdeaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before the request so the reply is appended; it stays true until onRefresh
                // resets it.
                isLoadMore = true;
                if (editIdeaInfo != null) {
                    // Incremented before the request; a failed reply in getCurrentIdea rolls it
                    // back.
                    pageNum = pageNum + 1;
                    presenter.getCurrentIdea(uid, editIdeaInfo.lessonId, pageNum + "", 20, editIdeaInfo.classId, editIdeaInfo.recruitId);
                }
            }
        }, recyclerView);
        lessonIdeaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so later edit, raise or delete events can find this row
                // again.
                clickPosition = position;
                switch (view.getId()) {
                    case R.id.iv_avatar:
                    case R.id.tv_content:
                        // Avatar and content both open the author's home page using the row's
                        // createPersonUid.
                        AManager.getInstance().startUserHomePage(LessonIdeaListActivity.this, lessonIdeaAdapter.getData().get(position).createPersonUid);
                        break;
                    case R.id.iv_collection:
                        if (editIdeaInfo != null) {
                            LogCatUtil.DLog("college-tag", "collectIdea positon ");
                            int opType = 1;
                            //未收藏时执行收藏(1)，已收藏时取消收藏(2)
                            if (lessonIdeaAdapter.getData().get(position).isCollection) {
                                opType = 2;
                            }
                            // position is passed through the presenter so onCollectIdea updates
                            // the same row.
                            presenter.collectIdea(uid, lessonIdeaAdapter.getData().get(position).ideaId + "", opType, position);
                        }
                        break;
                    case R.id.ll_raise:
                        if (editIdeaInfo != null) {
                            String raiseType = "1";
                            //未点赞时执行点赞("1")，已点赞时取消点赞("2")
                            if (lessonIdeaAdapter.getData().get(position).isRaise) {
                                raiseType = "2";
                            }
                            // Same pattern as collect: the current isRaise picks the operation,
                            // and onRaiseIdea flips the flag after success.
                            presenter.raiseIdea(lessonIdeaAdapter.getData().get(position).ideaId + "", uid, raiseType, position);
                        }
                        break;
                }
            }
        });
        lessonIdeaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                Intent intent = new Intent(LessonIdeaListActivity.this, IdeaDetailsActivity.class);
                // A new EditIdeaInfo is built for the detail screen: idea fields are copied by
                // IdeaUtil.transferIdeaInfo, and course, lesson, class and recruit context comes
                // from this screen's intent extra.
                EditIdeaInfo info = new EditIdeaInfo();
                LessonIdeaList.RT.LeasonIdea idea = lessonIdeaAdapter.getData().get(position);
                IdeaUtil.transferIdeaInfo(idea, info);
                // The row position travels with the info so events coming back can name the row.
                info.position = position;
                //课程id
                info.courseId = editIdeaInfo.courseId;
                //课程类型
                info.lessonType = editIdeaInfo.lessonType;
                //课程知见id
                info.lessonId = editIdeaInfo.lessonId;
                //来源title
                info.fromOrigin = editIdeaInfo.fromOrigin;
                //班级id
                info.classId = editIdeaInfo.classId;
                //招生id
                info.recruitId = editIdeaInfo.recruitId;
                info.userUid = idea.createPersonUid;
                intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
                LogCatUtil.DLog("college-tag", "leaderInfos.getUserInfos() = " + leaderList);
                // leaderList may be null when no leader lookup returned data.
                intent.putExtra("leader_infos", leaderList);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_course_idea_list;
    }

    @OnClick({R.id.rl_back, R.id.tv_publish_idea, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_publish_idea:
                Intent intent = new Intent(this, EditIdeaActivity.class);
                // Hands the same lesson context to the editor so a new idea is posted under this
                // lesson.
                intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", editIdeaInfo);
                startActivity(intent);
                break;
            case R.id.tv_reload:
                //刷新接口
                if (editIdeaInfo != null) {
                    pd.show();
                    // Reload requests the current pageNum without resetting it, and the request's
                    // isLoadMore mode stays as it is.
                    presenter.getCurrentIdea(uid, editIdeaInfo.lessonId, pageNum + "", 20, editIdeaInfo.classId, editIdeaInfo.recruitId);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 in replace mode, so the reply replaces all loaded pages.
        isLoadMore = false;
        pageNum = 1;
        //刷新接口
        if (editIdeaInfo != null) {
            presenter.getCurrentIdea(uid, editIdeaInfo.lessonId, pageNum + "", 20, editIdeaInfo.classId, editIdeaInfo.recruitId);
        }
    }


    /**
     * Runs on the main thread because it changes adapter rows; updates content and visibility of
     * the matched row and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        EditIdeaInfo editIdeaInfo = (EditIdeaInfo) event.getData();
        List<LessonIdeaList.RT.LeasonIdea> beanList = lessonIdeaAdapter.getData();
        // clickPosition is given as a hint, and a negative result means the idea is not in the
        // list, so nothing changes.
        int position = IdeaUtil.findIdeaItem(clickPosition, beanList, editIdeaInfo, true);
        if (position >= 0) {
            LessonIdeaList.RT.LeasonIdea idea = beanList.get(position);
            idea.ideaContent = editIdeaInfo.content;
            idea.showLimit = editIdeaInfo.showLimit;
            lessonIdeaAdapter.notifyItemChanged(position);
        }
    }


    /**
     * Only redraws the matched row; no row field is changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaRaiseEvent(IdeaRaiseEvent event) {
        if (event != null) {
            EditIdeaInfo editIdeaInfo = (EditIdeaInfo) event.getData();
            List<LessonIdeaList.RT.LeasonIdea> beanList = lessonIdeaAdapter.getData();
            int position = IdeaUtil.findIdeaItem(clickPosition, beanList, editIdeaInfo, true);
            if (position >= 0) {
                LogCatUtil.DLog("college-tag", "courseIdeaAdapter....IdeaRaiseEvent");
                lessonIdeaAdapter.notifyItemChanged(position);
            } else {
                LogCatUtil.DLog("college-tag", "editIdeaInfo1 is null");
            }
        }
    }

    /**
     * Deletes the matched row, then switches between the empty view and the list depending on
     * whether any rows remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdeaDeletedEvent(DeleteIdeaEvent event) {
        if (event != null) {
            EditIdeaInfo editIdeaInfo = (EditIdeaInfo) event.getData();
            List<LessonIdeaList.RT.LeasonIdea> beanList = lessonIdeaAdapter.getData();
            // Called with false where the other two handlers pass true, using the same
            // clickPosition hint.
            int position = IdeaUtil.findIdeaItem(clickPosition, beanList, editIdeaInfo, false);
            if (position >= 0) {
                lessonIdeaAdapter.getData().remove(position);
                lessonIdeaAdapter.notifyDataSetChanged();
                if (lessonIdeaAdapter.getData().size() <= 0) {
                    rlEmptyIdea.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    rlEmptyIdea.setVisibility(View.GONE);
                }
            }
        }
    }
}
