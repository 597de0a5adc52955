/*
 * Lists requests to join a group and lets the user accept or delete each one. refreshData asks the
 * presenter for the apply list. Its callback keeps the applies in mTempApplyList and requests user
 * info for all their uids as one comma-joined string; the second callback copies names and avatars
 * onto the kept applies before they go to the list. A row tap records its position in mCurrentPos,
 * shows the progress dialog and calls agree or delete, and the matching callback uses that
 * position to update or remove the row.
 */
package com.aries.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupJoinListAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.BaseListFragment;
import com.aries.common.bean.AgreeJoinGroupBean;
import com.aries.common.bean.DeleteJoinGroupBean;
import com.aries.common.bean.GroupApplyListBean;
import com.aries.common.bean.UserListBean;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加群申请列表
 **/
public class GroupJoinListFragment extends BaseListFragment<GroupApplyListBean.Apply> {

    /**
     * Created lazily in refreshData and released in onDestroyView.
     */
    private ChatContract.IPresenter mPresenter;
    /**
     * Position of the last tapped row, read by the agree and delete callbacks; -1 until a row is
     * tapped.
     */
    private int mCurrentPos = -1;
    /**
     * Group id of the last agree request, carried in the GroupRefreshEvent posted when that
     * request succeeds.
     */
    private String mGroupId;
    /**
     * Keeps the fetched applies between the apply-list reply and the user-info reply so the two
     * can be merged.
     */
    private List<GroupApplyListBean.Apply> mTempApplyList = new ArrayList<>();

    @Override
    protected BaseQuickAdapter<GroupApplyListBean.Apply, ? extends BaseViewHolder> createAdapter() {
        return new GroupJoinListAdapter();
    }

    @Override
    public void initView() {
        ((EmptyView) mEmptyView).setEmptyMsg("暂无申请");
    }

    @Override
    public void refreshData() {
        // The presenter is built on first use here, since refreshData may be the first method to
        // need it.
        if (mPresenter == null) initPresenter();
        Bundle bundle = getArguments();
        // Without arguments no request is made and the list stays as it was.
        if (bundle != null) {
            String uid = bundle.getString("uid");
            String groupId = bundle.getString("groupId");
            mPresenter.getGroupApplyList(uid, groupId);
        }
    }

    private void initPresenter() {
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onGetGroupApplyList(BaseEntity<GroupApplyListBean> baseResponse, String error) {
                // A reply counts as success only if it is non-null, has a body and has status
                // "SUCCESS"; anything else puts the list into its error state.
                if (baseResponse != null && baseResponse.getRt() != null && "SUCCESS".equals(baseResponse.status)) {
                    List<GroupApplyListBean.Apply> applies = baseResponse.getRt().applyList;
                    if (applies != null && applies.size() > 0) {
                        mTempApplyList.clear();
                        mTempApplyList.addAll(applies);
                        // Example: uids "a" and "b" build "a,b," and the trailing comma is removed
                        // to give "a,b". The list is non-empty here, so deleteCharAt always has a
                        // character to remove.
                        StringBuilder idsBuilder = new StringBuilder();
                        for (GroupApplyListBean.Apply apply : applies) {
                            idsBuilder.append(apply.uid).append(",");
                        }
                        mPresenter.queryUsersInfo(idsBuilder.deleteCharAt(idsBuilder.length() - 1).toString());
                    } else {
                        // An empty or missing apply list is passed on as null and no user-info
                        // request is sent.
                        fillLoadData(null);
                    }
                } else {
                    loadDataError();
                }
            }

            @Override
            public void onQueryUsersInfo(BaseEntity<UserListBean> baseResponse, String error) {
                if (baseResponse != null && baseResponse.getRt() != null && "SUCCESS".equals(baseResponse.status)) {
                    List<UserListBean.User> users = baseResponse.getRt().getUsers();
                    if (users != null) {
                        for (UserListBean.User user : users) {
                            // Each user is matched against every apply with the same uid, so all
                            // applies from one user get the name and avatar; applies with no
                            // matching user keep their fields.
                            for (GroupApplyListBean.Apply apply : mTempApplyList) {
                                if (user.uid.equals(apply.uid)) {
                                    apply.userName = user.name;
                                    apply.userAvatar = user.avatar;
                                }
                            }
                        }
                        fillLoadData(mTempApplyList);
                    }
                } else {
                    loadDataError();
                }
            }

            @Override
            public void onAgreeJoinGroup(BaseEntity<AgreeJoinGroupBean> baseResponse, String error) {
                if (baseResponse != null && baseResponse.getRt() != null && "SUCCESS".equals(baseResponse.status)) {
                    // Besides status "SUCCESS", the body's state must equal "成功"; otherwise the
                    // row is left as it was and no toast appears.
                    if ("成功".equals(baseResponse.getRt().state)) {
                        // "2" marks an accepted request; the click listener skips the agree call
                        // for rows already marked "2".
                        mAdapter.getData().get(mCurrentPos).isAgree = "2";
                        if (mCurrentPos >= 0) {
                            mAdapter.notifyItemChanged(mCurrentPos);
                        }
                        // Subscribers such as GroupListFragment reload their group list on this
                        // event.
                        EventBus.getDefault().post(new GroupRefreshEvent(mGroupId));
                    }
                } else {
                    showToast("网络异常，请检查网络重试");
                }
                // The progress dialog is dismissed on every reply, pairing with pd.show in the
                // click listener.
                if (pd != null) pd.dismiss();
            }

            @Override
            public void onDeleteJoinGroup(BaseEntity<DeleteJoinGroupBean> baseResponse, String error) {
                if (baseResponse != null && baseResponse.getRt() != null && "SUCCESS".equals(baseResponse.status)) {
                    if ("成功".equals(baseResponse.getRt().state)) {
                        if (mCurrentPos >= 0) {
                            mAdapter.remove(mCurrentPos);
                        }
                    }
                } else {
                    showToast("网络异常，请检查网络重试");
                }
                if (pd != null) pd.dismiss();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Two child views are handled: R.id.tv_control accepts the request and R.id.iv_group_del
        // deletes it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request is sent so the reply callback knows which row to
                // change.
                mCurrentPos = position;
                GroupApplyListBean.Apply apply = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_control) {
                    // A tap on an already accepted row does nothing: no dialog and no request.
                    if (!"2".equals(apply.isAgree)) {
                        pd.show();
                        mGroupId = apply.groupId;
                        mPresenter.agreeJoinGroup(apply.uid, apply.applyId, apply.groupId);
                    }
                } else if (view.getId() == R.id.iv_group_del) {
                    pd.show();
                    mPresenter.deleteJoinGroup(apply.uid, apply.applyId, apply.groupId);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.destroy();
    }

    /**
     * targetId is stored under the "groupId" key that refreshData reads.
     */
    public static Fragment newInstance(String uid, String targetId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("groupId", targetId);
        GroupJoinListFragment fragment = new GroupJoinListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
