/*
 * Shows a paged list of a user's followers and lets the viewer follow or unfollow each one from
 * its row. Whose followers to list comes from the "uid" query parameter of the launching intent's
 * data, and the viewer's id comes from preferences. Both ids go to MeetPresenter, whose callbacks
 * feed initFansList and the follow handler. Pull-to-refresh and events from other screens reset
 * pageNum to 1, while the adapter's load-more callback increments it. A successful follow change
 * edits the row in place and posts an UpdateConcernNumEvent, and sendFromThis stops this screen
 * from reloading on its own post.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.UpdateConcernNumEvent;
import com.aries.common.manager.AManager;
import com.aries.common.widget.FollowEmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.meet.adapter.MyFansAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsParams;
import com.cyvano.aries.module.fragment.main.meet.mvp.AbstractMeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class MyFansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.follow_empty)
    FollowEmptyView followEmpty;
    @BindView(com.dordenex.college.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private MyFansAdapter mAdapter;

    private MeetPresenter mPresenter;
    private String mUid;
    private String mByConcernUid;
    /**
     * Records which action the pending follow request performs. It is set when the follow icon is
     * tapped and read again when onFollow returns, so a second tap before the reply overwrites it.
     */
    private boolean isFollow;// 是否是关注
    /**
     * One-based page index. Page 1 replaces the adapter data in initFansList, and any larger value
     * appends to it.
     */
    private int pageNum = 1;
    private int pageSize = Integer.MAX_VALUE;
    private String uid;
    /**
     * True from the moment this screen posts its own UpdateConcernNumEvent until onStop. While it
     * is true, onUpdateConcernStaticEvent ignores every event, not only this screen's own.
     */
    private boolean sendFromThis;


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_my_fans;
    }


    @Override
    public void initData() {
        Uri data = getIntent().getData();
        if (data != null) {
            // Without intent data, uid stays null and is passed to the list request unchanged.
            uid = data.getQueryParameter("uid");//获取指定URI的查询字符串参数
        }
        // The viewer's id, which is the empty string when nothing is stored. It is sent as the
        // acting user in follow requests and as the viewer in list requests.
        mUid = PreferenceHelper.getString("user_info_id", "");
        mPresenter = new MeetPresenter(new AbstractMeetContract() {
            @Override
            public void DiscoveryListType(CommonArticleBean entity, String errorMsg) {

            }

            @Override
            public void onFollow(BaseEntity<FollowResult> entity, String errorMsg, int position) {
                // Closes the dialog shown when the follow icon was tapped, whatever the outcome.
                pd.dismiss();
                if (null != entity) {
                    if ("SUCCESS".equals(entity.status)) {
                        FollowResult followResult = entity.getRt();
                        // Success needs both status "SUCCESS" and a true res flag. A SUCCESS reply
                        // without them falls through to the network-error toast below.
                        if (null != followResult && followResult.getRes()) {
                            if (isFollow) showToast("关注成功");
                            else showToast("取消关注成功");
                            // position was captured at tap time, so the row must still sit at that
                            // index when the reply arrives.
                            FansInfo.Fans fans = mAdapter.getData().get(position);
                            DailyDetailsParams params = new DailyDetailsParams();
                            // isConcern uses 1 for followed and 2 for not followed, the same
                            // values the click listener tests.
                            fans.isConcern = isFollow ? 1 : 2;
                            // For example, a concernNum of 5 becomes 6 after a follow and 4 after
                            // an unfollow. An unfollow starting from 0 would give -1, which is
                            // clamped to 0.
                            int focusCount = fans.concernNum;
                            if (isFollow) {
                                focusCount++;
                            } else {
                                focusCount--;
                                if (focusCount < 0) {
                                    focusCount = 0;
                                }
                            }
                            fans.concernNum = focusCount;
                            mAdapter.notifyItemChanged(position);
                            params.userUid = mByConcernUid;
                            params.isFollow = isFollow;
                            params.focusCount = focusCount;
                            // This is set before posting so that, if this activity's own
                            // subscriber receives the event, it skips the reload.
                            sendFromThis = true;
                            EventBus.getDefault().post(new UpdateConcernNumEvent(params));
                            return;
                        }
                    } else if ("USER_NOT_EXISTS".equals(entity.status)) {
                        showToast("用户不存在");
                        return;
                    }
                }
                // Reached when the entity is null, the status is neither SUCCESS nor
                // USER_NOT_EXISTS, or the result is missing or false.
                showToast("网络异常，请稍后再试");
            }

            @Override
            public void onFansList(BaseEntity<FansInfo> entity, String errorMsg) {
                super.onFansList(entity, errorMsg);
                pd.dismiss();
                initFansList(entity);
            }

            @Override
            public void onDailyFlower(SentenceAndDiscoveryInfo entity, String errorMsg) {

            }

        });
        // The first load shows the progress dialog and requests page 1.
        onRefresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the screen is stopped, events posted elsewhere trigger a reload of page 1 again.
        sendFromThis = false;
    }

    /**
     * Applies a fans response according to pageNum. An empty list shows the empty view on page 1,
     * keeps the current list on later pages, and ends load-more in both cases. A non-empty list
     * replaces the data on page 1 and is appended on later pages. A later page that arrives while
     * the adapter is empty is dropped and loading ends. A null entity, a missing rt or a
     * non-SUCCESS status shows a toast and marks load-more as failed.
     */
    public void initFansList(BaseEntity<FansInfo> entity) {
        pd.dismiss();
        // Stops the pull-to-refresh spinner for every result.
        swipeRefresh.setRefreshing(false);
        if (null != entity) {
            if ("SUCCESS".equals(entity.status)) {
                FansInfo fansInfo = entity.getRt();
                if (null != fansInfo) {
                    List<FansInfo.Fans> fansList = fansInfo.fansList;
                    if (CollectionsUtil.isListEmpty(fansList)) {
                        if (pageNum == 1) {
                            isShowEmpty(true);
                        } else {
                            isShowEmpty(false);
                        }
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    isShowEmpty(false);
                    if (null != mAdapter) {
                        if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                            if (pageNum == 1) {
                                mAdapter.setNewData(fansList);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            if (pageNum == 1) {
                                mAdapter.setNewData(fansList);
                            } else {
                                mAdapter.addData(fansList);
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }
                    // A handled response returns here and skips the error toast.
                    return;
                }
            } else {
                // A non-SUCCESS status first shows the empty view, then still reaches the toast
                // and loadMoreFail.
                isShowEmpty(true);
            }
        }
        showToast("网络异常，请稍后再试");
        mAdapter.loadMoreFail();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernStaticEvent(UpdateConcernNumEvent event) {
        // Any event posted by another screen reloads from page 1, so the follow states and counts
        // shown here match the change.
        if (null == event || sendFromThis) return;
        pageNum = 1;
        getFansList();
    }

    private void getFansList() {
        // uid selects whose followers are listed, and mUid identifies the viewer.
        mPresenter.getFanseList(uid, mUid, pageNum, pageSize);
    }

    @Override
    protected void initView() {
        mTvPageTitle.setText(R.string.fans_title);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive only through setNewData or addData in
        // initFansList.
        mAdapter = new MyFansAdapter(R.layout.item_follow, null);
        mRvList.setAdapter(mAdapter);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_61d8bb));
        followEmpty.setEmptyMsg(R.string.fans_empty_message);
    }

    /**
     * description:  显示空页面 | 显示RecyclerView
     *
     * @param isShow true表示显示空页面，false表示不显示空页面
     */
    private void isShowEmpty(boolean isShow) {
        if (isShow) {
            followEmpty.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            followEmpty.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        if (null != mAdapter) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageNum is advanced before the request, so page n+1 is fetched and then
                    // appended by initFansList.
                    pageNum++;
                    getFansList();
                }
            }, mRvList);

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_follow:
                            FansInfo.Fans fans = mAdapter.getData().get(position);
                            // The request asks for the opposite of the row's state. A followed row
                            // (isConcern 1) sends operation 2 and expects an unfollow; any other
                            // value sends 1 and expects a follow.
                            boolean followState = fans.isConcern == 1 ? true : false;
                            isFollow = !followState;
                            // Kept for onFollow, which puts it into the broadcast params.
                            mByConcernUid = fans.fansUid;
                            pd.show();
                            mPresenter.getFollow(mUid, mByConcernUid + "", followState ? 2 : 1, position);
                            break;
                        case com.lantalio.share.R.id.tv_name:
                        case R.id.iv_avatar:
                            gotoHomePage(position);
                            break;
                    }
                }
            });
        }
    }

    private void gotoHomePage(int position) {
        // Opens the home page of the follower in the tapped row, identified by fansUid.
        AManager.getInstance().startUserHomePage(this, mAdapter.getData().get(position).fansUid);
    }

    @OnClick(com.dordenex.college.R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.clear();
            mPresenter = null;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes initFansList replace the list instead of appending to it.
        pd.show();
        pageNum = 1;
        getFansList();
    }
}
