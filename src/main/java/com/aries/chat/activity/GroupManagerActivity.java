/*
 * Shows a group's management screen: the video-rule switch, plus a horizontal strip of at most
 * three managers with their total count. Both come from the first group of a group-list query
 * keyed by the groupId query parameter. onCreate finds the views, then wires listeners, then calls
 * initData, whose callbacks write straight into those views. A switch click records the requested
 * rule state and sends it, and the update callback applies it on success. A refresh event re-runs
 * initData on the same presenter, and a lord-change event closes the screen.
 */
package com.aries.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupManagerAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.event.GroupLordChangeEvent;
import com.aries.common.event.GroupManagerRefreshEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class GroupManagerActivity extends CommonBaseActivity {

    private ChatPresenter mPresenter;
    private RecyclerView module_recycler;
    private View common_rl_back;
    private View iv_group_add;
    private TextView tvTitle;
    private ImageView iv_video_set;
    private String groupId;
    /**
     * State sent by the most recent switch click; onUpdateGroupRule reads it back, so it must be
     * set before updateGroupRule is called.
     */
    private boolean mVideoRuleRequested;

    private TextView tv_manager_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_group_manager;
    }

    @Override
    public void initData() {
        // Without a groupId no query is sent, so the strip and the switch keep their layout
        // defaults.
        groupId = getQueryParameter("groupId");
        // The presenter is built once; later initData calls from the refresh event reuse it and
        // only repeat the query.
        if (mPresenter == null) {
            mPresenter = new ChatPresenter(new AbstractChatContract() {
                @Override
                public void onQueryGroupList2(BaseEntity<GroupListBean> entity, String error) {
                    super.onQueryGroupList2(entity, error);
                    if (entity != null && entity.getRt() != null) {
                        GroupListBean groupListBean = entity.getRt();
                        if (!CollectionsUtil.isListEmpty(groupListBean.groupList)) {
                            // Only the first group in the result is used; any further entries are
                            // ignored.
                            GroupListBean.Group group = groupListBean.groupList.get(0);

                            setGroupRules(group.rules);
                            if (group.users != null && !CollectionsUtil.isListEmpty(group.users)) {
                                setGroupManager(group.users);
                            }

                        }
                    }
                }

                @Override
                public void onUpdateGroupRule(BaseEntity<Object> entity, String error) {
                    super.onUpdateGroupRule(entity, error);
                    if (entity != null && entity.successful) {
                        // The switch takes the requested state only after the server reports
                        // success, so a failed update leaves it showing the old state.
                        iv_video_set.setSelected(mVideoRuleRequested);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(groupId)) {
            mPresenter.queryGroupList2(UserManager.getInstance().getUid(), groupId);
        }
    }

    private void setGroupManager(List<GroupListBean.User> users) {
        // Filters the list in place, keeping only users whose role is "3", so the group.users list
        // from the response is changed as well.
        Iterator<GroupListBean.User> iterator = users.iterator();
        while (iterator.hasNext()) {
            GroupListBean.User user = iterator.next();
            if (!user.role.equals("3")) {
                iterator.remove();
            }
        }

        //只展示三个
        int mangerCount = users.size();
        // The count comes from the whole filtered list before trimming, so with five managers the
        // strip shows three avatars while the label reads "5人".
        if (mangerCount < 1) {
            tv_manager_count.setVisibility(View.GONE);
            module_recycler.setVisibility(View.GONE);
        } else {
            module_recycler.setVisibility(View.VISIBLE);
            GroupManagerAdapter adapter = new GroupManagerAdapter(R.layout.chat_item_circleimageview);
            if (users.size() > 3) {
                // subList gives a view of the first three entries, not a new list.
                adapter.setNewData(users.subList(0, 3));
            } else {
                adapter.setNewData(users);
            }
            // A new layout manager and adapter are set on every result, replacing what the
            // previous query showed.
            module_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            module_recycler.setAdapter(adapter);
            tv_manager_count.setVisibility(View.VISIBLE);
            tv_manager_count.setText(mangerCount + "人");
        }

    }

    private void setGroupRules(int rules) {
        // Only a rules value of exactly 1 selects the switch; 0 or any other value leaves it
        // unselected.
        iv_video_set.setSelected(1 == rules);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupManagerRefreshEvent(GroupManagerRefreshEvent event) {
        // The payload is only checked for null, not compared with this screen's groupId, so any
        // refresh event re-queries.
        if (event != null && event.getData() != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupLordChangeEvent(GroupLordChangeEvent event) {
        // Any lord-change event with data closes the screen, whichever group it names.
        if (event != null && event.getData() != null) {
            finish();
        }
    }

    @Override
    protected void initView() {
        common_rl_back = $(R.id.common_rl_back);
        tvTitle = ((TextView) $(R.id.common_tv_title));
        iv_video_set = (ImageView) $(R.id.iv_video_set);
        module_recycler = (RecyclerView) $(R.id.module_recycler);
        iv_group_add = $(R.id.iv_group_add);
        tv_manager_count = (TextView) $(R.id.tv_manager_count);

        tvTitle.setText("管理群");

    }

    @Override
    protected void initListener() {
        iv_group_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member list for this group with mode 4, while the manager row below
                // uses mode 5.
                AManager.getInstance().startGroupMemberListActivity(GroupManagerActivity.this, groupId, 4);
            }
        });
        common_rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupManagerActivity.this.finish();
            }
        });
        $(R.id.layout_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AManager.getInstance().startGroupManagerEditActivity(GroupManagerActivity.this, groupId);
            }
        });
        $(R.id.rl_group_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AManager.getInstance().startGroupMemberListActivity(GroupManagerActivity.this, groupId, 5);
            }
        });
        iv_video_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request asks for the opposite of what the switch shows now: selected sends
                // "0", unselected sends "1".
                if (iv_video_set.isSelected()) {
                    mVideoRuleRequested = false;
                    mPresenter.updateGroupRule(mUid, groupId, "0");
                } else {
                    mVideoRuleRequested = true;
                    mPresenter.updateGroupRule(mUid, groupId, "1");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
