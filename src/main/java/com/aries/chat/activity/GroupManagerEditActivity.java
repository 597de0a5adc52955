/*
 * Lists a group's lord (role "2") and managers (role "3") from a group-list query keyed by the
 * groupId query parameter. An edit toggle lets each manager be cancelled. positionMap keeps
 * managers in a stable order across reloads, keeping existing managers in place and appending
 * newcomers. A cancel click stores the chosen user and row index and sends the request. The
 * callback removes that row on success and posts a refresh event, and it always clears the user
 * field, which blocks a second cancel while one is pending. Lord-change events close the screen.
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
import com.aries.chat.adapter.GroupMemberEditAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.event.GroupLordChangeEvent;
import com.aries.common.event.GroupManagerRefreshEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class GroupManagerEditActivity extends CommonBaseActivity {
    private RecyclerView rv_lord, rv_manager;
    private ImageView iv_group_add;

    private TextView tvTitle;
    private TextView tv_manager_count;
    private TextView tv_right;
    private ChatPresenter mPresenter;
    private String groupId;
    /**
     * Manager whose cancellation is pending; while it is non-null further cancel clicks are
     * ignored, and every cancel callback clears it.
     */
    private GroupListBean.User user;
    private GroupMemberEditAdapter lordAdapter, managerAdapter;
    List<GroupListBean.User> lordusers = new ArrayList<>();
    List<GroupListBean.User> managerusers = new ArrayList<>();
    List<GroupListBean.User> normalusers = new ArrayList<>();
    private boolean editAble = false;
    /**
     * Ordering key per manager uid, where larger keys sort first; entries outlive reloads and are
     * removed only when a cancel succeeds.
     */
    private Map<String, Integer> positionMap = new HashMap<>();//管理员
    /**
     * Next key for managers first seen after the initial load; it counts down from 0 and is never
     * reset, so each newcomer ranks below every earlier one.
     */
    private int pos = 0;
    /**
     * Row index of the pending cancel in the manager adapter, used on success to remove that same
     * row.
     */
    private int cancelPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initData runs before initListener, but results arrive later, so the edit toggle can fire
        // while managerAdapter is still null, hence its null check.
        initData();
        initListener();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_group_manager_edit;
    }


    @Override
    public void initData() {
        groupId = getQueryParameter("groupId");
        if (mPresenter == null) {
            mPresenter = new ChatPresenter(new AbstractChatContract() {
                @Override
                public void onQueryGroupList2(BaseEntity<GroupListBean> entity, String error) {
                    super.onQueryGroupList2(entity, error);
                    if (entity != null && entity.getRt() != null) {
                        GroupListBean groupListBean = entity.getRt();
                        if (!CollectionsUtil.isListEmpty(groupListBean.groupList)) {
                            GroupListBean.Group group = groupListBean.groupList.get(0);

                            if (group.users != null && !CollectionsUtil.isListEmpty(group.users)) {
                                setGroupRecycler(group.users);
                            }

                        }
                    }
                }

                @Override
                public void onCancelGroupManage(BaseEntity<Object> entity, String error) {
                    super.onCancelGroupManage(entity, error);
                    if (entity != null) {
                        if (entity.successful) {
                            // cancelManagerPosition reads user.uid, so it must run before user is
                            // cleared below.
                            cancelManagerPosition();
                            // GroupManagerActivity subscribes to this event and re-queries, so its
                            // manager strip follows the removal.
                            EventBus.getDefault().post(new GroupManagerRefreshEvent(groupId));
                        }
                    }
                    // Also cleared on failure and on a null response, so a failed cancel does not
                    // lock the delete buttons.
                    user = null;
                }

            });
        }
        if (!TextUtils.isEmpty(groupId)) {
            mPresenter.queryGroupList2(UserManager.getInstance().getUid(), groupId);
        }
    }

    /**
     * 取消管理员更新
     */
    private void cancelManagerPosition() {
        // Removes by index through the int overload, then drops the uid's key, so a manager added
        // again later is ranked as a newcomer.
        managerusers.remove(cancelPos);
        positionMap.remove(user.uid);
        managerAdapter.notifyDataSetChanged();
    }

    private void setGroupRecycler(List<GroupListBean.User> lists) {
        // The three lists are fields reused and refilled on each result.
        lordusers.clear();
        managerusers.clear();
        normalusers.clear();

        for (GroupListBean.User user : lists) {
            if ("2".equals(user.role)) {
                lordusers.add(user);
            } else if ("3".equals(user.role)) {
                managerusers.add(user);
            } else {
                normalusers.add(user);
            }

        }
        //设置map
        if (positionMap.isEmpty()) {
            for (int i = 0; i < managerusers.size(); i++) {
                positionMap.put(managerusers.get(i).uid, managerusers.size() - i);
            }
        } else {//添加位置
            // Later loads give keys only to unseen uids, taken from pos counting down: if D and
            // then E appear after A, B, C, they get 0 and -1 and sort as A, B, C, D, E.
            for (int i = 0; i < managerusers.size(); i++) {
                if (positionMap.get(managerusers.get(i).uid) == null) {
                    positionMap.put(managerusers.get(i).uid, pos--);
                }
            }
        }

        // Sorts by descending key (o2 minus o1); if o2 has no key the pair compares equal, and a
        // missing o1 key counts as 0.
        Collections.sort(managerusers, new Comparator<GroupListBean.User>() {
            @Override
            public int compare(GroupListBean.User o1, GroupListBean.User o2) {
                int pos = 0;
                if (positionMap.get(o2.uid) != null) {
                    pos = positionMap.get(o2.uid) - (positionMap.get(o1.uid) == null ? 0 : positionMap.get(o1.uid));
                }
                return pos;
            }
        });

        // Both adapters are rebuilt on every result, and the manager adapter takes the current
        // editAble, so a reload during editing stays in edit mode.
        lordAdapter = new GroupMemberEditAdapter();
        lordAdapter.setNewData(lordusers);
        rv_lord.setLayoutManager(new LinearLayoutManager(this));
        rv_lord.setAdapter(lordAdapter);

        managerAdapter = new GroupMemberEditAdapter();
        managerAdapter.setNewData(managerusers);

        managerAdapter.setEditMode(editAble);
        rv_manager.setLayoutManager(new LinearLayoutManager(this));
        rv_manager.setAdapter(managerAdapter);


        //管理删除
        managerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cut icon reacts, and only when no cancel is pending; editAble is forced
                // to true here.
                if (view.getId() == R.id.iv_cut && user == null) {
                    editAble = true;
                    user = managerAdapter.getData().get(position);
                    cancelPos = position;
                    mPresenter.cancelGroupManage(mUid, groupId, user.uid);
                }

            }
        });

        // Shows managers over the total user count minus one: 10 users with 2 managers gives
        // 管理员(2/9). The label is written only when a query result arrives.
        tv_manager_count.setText(String.format(Locale.CHINA, "管理员(%d/%d)", managerusers.size(), lists.size() - 1));
    }

    @Override
    protected void initView() {
        tv_right = (TextView) $(R.id.tv_right);
        rv_lord = (RecyclerView) $(R.id.rv_lord);
        tvTitle = ((TextView) $(R.id.common_tv_title));
        rv_manager = (RecyclerView) $(R.id.rv_manager);
        tv_manager_count = (TextView) $(R.id.tv_manager_count);
        iv_group_add = (ImageView) $(R.id.iv_group_add);

        tv_right.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        tvTitle.setText("管理群");


    }


    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode re-enables the add row; entering it disables the row and dims
                // its icon.
                if (editAble) {
                    tv_right.setText("编辑");
                    setAddLayoutClickAble(true);
                } else {
                    tv_right.setText("完成");
                    setAddLayoutClickAble(false);
                }
                editAble = !editAble;
                if (managerAdapter != null) {
                    managerAdapter.setEditMode(editAble);
                    managerAdapter.notifyDataSetChanged();
                }


            }
        });
        //添加管理
        $(R.id.layout_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AManager.getInstance().startGroupMemberListActivity(GroupManagerEditActivity.this, groupId, 4);
            }
        });
        $(R.id.common_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupManagerEditActivity.this.finish();
            }
        });
    }

    /**
     * Sets the add row's clickability and swaps its icon between the normal and dark images.
     */
    private void setAddLayoutClickAble(boolean able) {

        if (able) {
            $(R.id.layout_add).setClickable(true);
            iv_group_add.setImageResource(R.mipmap.iv_group_add);
        } else {
            $(R.id.layout_add).setClickable(false);
            iv_group_add.setImageResource(R.mipmap.iv_group_add_dark);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupManagerRefreshEvent(GroupManagerRefreshEvent event) {
        // Re-queries on the existing presenter; positionMap is kept, so surviving managers hold
        // their order.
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
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
