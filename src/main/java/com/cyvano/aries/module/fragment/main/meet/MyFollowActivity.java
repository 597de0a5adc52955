/*
 * Shows the list of users the signed-in user follows, each row with an icon to follow or unfollow.
 * Paging uses a cursor: pageNum starts at -1 for the first request and, after each non-empty
 * response, takes the response's nextId, which the next load-more request sends back. A nextId of
 * -1 ends loading. Follow changes go through MeetPresenter.getFollow, update the row in place and
 * post an UpdateConcernNumEvent, with sendFromThis keeping this screen from reloading on its own
 * post. Events from other screens reset the cursor to -1 and reload the list.
 */
package com.cyvano.aries.module.fragment.main.meet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cyvano.aries.module.fragment.main.meet.adapter.MyFollowAdapter;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsParams;
import com.cyvano.aries.module.fragment.main.meet.mvp.AbstractMeetContract;
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class MyFollowActivity extends BaseActivity {
    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.follow_empty)
    FollowEmptyView followEmpty;
    private MyFollowAdapter mAdapter;
    private MeetPresenter mPresenter;
    private String mUid;
    private boolean isFollow;
    private String mByConcernUid;
    /**
     * This is a cursor, not a page number. -1 requests the first page, and any other value is the
     * nextId from the previous response. For example, the first request sends -1, the reply
     * carries nextId 42, and the next load-more sends 42. A later nextId of -1 marks the end.
     */
    private int pageNum = -1;
    private int pageSize = Integer.MAX_VALUE;
    /**
     * True from this screen's own event post until onStop. While it is true, every
     * UpdateConcernNumEvent is ignored.
     */
    private boolean sendFromThis;


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_my_follow;
    }


    @Override
    public void initData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        // Without a stored user id, no presenter is created and no list is requested.
        if (StringUtils.isEmpty(mUid)) {
            return;
        }
        mPresenter = new MeetPresenter(new AbstractMeetContract() {
            @Override
            public void DiscoveryListType(CommonArticleBean entity, String errorMsg) {

            }


            @Override
            public void onFollow(BaseEntity<FollowResult> entity, String errorMsg, int position) {
                pd.dismiss();
                if (null != entity) {
                    if ("SUCCESS".equals(entity.status)) {
                        FollowResult followResult = entity.getRt();
                        // Success needs status "SUCCESS" plus a true res flag; otherwise execution
                        // reaches the network-error toast.
                        if (null != followResult && followResult.getRes()) {
                            if (isFollow) showToast("关注成功");
                            else showToast("取消关注成功");
                            MyFollowInfo.FocusListBean followListBean = mAdapter.getData().get(position);
                            DailyDetailsParams params = new DailyDetailsParams();
                            // The row takes the state that was just requested.
                            followListBean.setFollowStatus(isFollow);
                            // concernNum is stored as a string, so it is parsed, adjusted and
                            // written back. For example, "7" becomes "8" after a follow. An
                            // unfollow from 0 is clamped to "0".
                            int focusCount = DataUtil.parseInt(followListBean.getConcernNum());
                            if (isFollow) {
                                focusCount++;
                            } else {
                                focusCount--;
                                if (focusCount < 0) {
                                    focusCount = 0;
                                }
                            }
                            followListBean.setConcernNum(String.valueOf(focusCount));
                            mAdapter.notifyItemChanged(position);
                            params.userUid = mByConcernUid;
                            params.isFollow = isFollow;
                            params.focusCount = focusCount;
                            // This is set before posting so that this screen's own subscriber
                            // skips the event instead of reloading.
                            sendFromThis = true;
                            EventBus.getDefault().post(new UpdateConcernNumEvent(params));
                            return;
                        }
                    } else if ("USER_NOT_EXISTS".equals(entity.status)) {
                        showToast("用户不存在");
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
            }


            @Override
            public void onFollowList(BaseEntity<MyFollowInfo> entity, String errorMsg) {
                pd.dismiss();
                if (null != entity) {
                    if ("SUCCESS".equals(entity.status)) {
                        MyFollowInfo followInfo = entity.getRt();
                        if (null != followInfo) {
                            List<MyFollowInfo.FocusListBean> focusListBeans = followInfo.getFocusList();
                            // An empty list on the first request shows the empty view. On a later
                            // request the list is kept and the cursor still moves to nextId.
                            // Load-more ends in both cases.
                            if (CollectionsUtil.isListEmpty(focusListBeans)) {
                                //没有更多
                                if (pageNum == -1) {// 第一页没有数据
                                    isShowEmpty(true);
                                } else {
                                    isShowEmpty(false);
                                    pageNum = followInfo.nextId;
                                }
                                mAdapter.loadMoreEnd();
                                return;
                            }
                            isShowEmpty(false);
                            if (null != mAdapter) {
                                if (CollectionsUtil.isListEmpty(mAdapter.getData())) {
                                    if (pageNum == -1) {
                                        mAdapter.setNewData(focusListBeans);
                                    } else {
                                        // A later page that arrives while the adapter holds
                                        // nothing is not added; loading simply ends.
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    if (pageNum == -1) {
                                        mAdapter.setNewData(focusListBeans);
                                    } else {
                                        mAdapter.addData(focusListBeans);
                                        mAdapter.loadMoreComplete();
                                    }
                                }
                                // 每次接口回来，pageNum有变化
                                pageNum = followInfo.nextId;
                                // nextId -1 means the server has no further items, so loading ends
                                // right after this batch is applied.
                                if (pageNum == -1) {
                                    mAdapter.loadMoreEnd();
                                }
                                return;
                            }
                            // Reached only when mAdapter is null; it returns without a toast.
                            return;
                        }
                    } else {
                        // A non-SUCCESS status shows the empty view, then still reaches the toast
                        // and loadMoreFail.
                        isShowEmpty(true);
                    }
                }
                // Reached when the entity is null, the status is not SUCCESS, or rt is null.
                showToast("网络异常，请稍后再试");
                mAdapter.loadMoreFail();
            }

            @Override
            public void onDailyFlower(SentenceAndDiscoveryInfo entity, String errorMsg) {

            }

        });
        // The first request is sent with the cursor still at -1.
        getFollowList();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateConcernStaticEvent(UpdateConcernNumEvent event) {
        if (null == event || sendFromThis) return;
        // Resetting the cursor makes the reply replace the whole list.
        pageNum = -1;
        getFollowList();
    }

    private void getFollowList() {
        // The dialog is shown for every request, load-more included, and onFollowList dismisses it
        // first thing.
        pd.show();
        mPresenter.getFollowList(mUid, pageNum, pageSize);
    }

    @Override
    protected void initView() {
        mTvPageTitle.setText(R.string.follow_title);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyFollowAdapter(R.layout.item_follow, null);
        mRvList.setAdapter(mAdapter);
        followEmpty.setEmptyMsg(R.string.follow_empty_message);
    }

    @Override
    protected void initListener() {
        if (null != mAdapter) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The cursor is not changed here, because pageNum already holds the nextId
                    // from the last response.
                    getFollowList();
                }
            }, mRvList);

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_follow:
                            MyFollowInfo.FocusListBean bean = mAdapter.getData().get(position);
                            // A followed row sends operation 2 and expects an unfollow; an
                            // unfollowed row sends 1 and expects a follow.
                            boolean followState = bean.isFollowStatus();
                            isFollow = !followState;
                            mByConcernUid = bean.getByConcernUid();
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
        // getByConcernUid is the followed user whose home page opens.
        AManager.getInstance().startUserHomePage(this, mAdapter.getData().get(position).getByConcernUid());
    }

    @OnClick(com.dordenex.college.R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once stopped, events from other screens again reload the list.
        sendFromThis = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.clear();
            mPresenter = null;
        }
    }
}
