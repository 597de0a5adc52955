/*
 * Shows the members of one group and lets the user act on them, depending on a numeric mode (view,
 * delete, mention, add manager, transfer ownership). On creation it reads the group id and mode,
 * builds the views, creates the presenter in initListener and then requests the group. The
 * response fills mGroup and goes through updateView, which filters members by role and maps each
 * to a pinyin initial letter. It then sorts them and records where each letter's section starts,
 * so the side bar can scroll the list. Row taps act according to the mode, and most successful
 * server actions post an EventBus event and close the screen.
 */
package com.aries.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupMemberAdapter;
import com.aries.chat.model.GroupMember;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.ExitGroupBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.event.GroupLordChangeEvent;
import com.aries.common.event.GroupManagerRefreshEvent;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.event.MentionMemberEvent;
import com.aries.common.indexbar.CompareSort;
import com.aries.common.indexbar.SideBarView;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.CommonDialog;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberListActivity extends CommonBaseActivity implements SideBarView.LetterSelectListener {

    /**
     * Bundle key for the mode, so it survives recreation together with the group id.
     */
    private final static String TYPE_KEY = "type_key";
    private ChatPresenter chatPresenter;

    /**
     * Rebuilt on every updateView call and handed to the adapter as its data, so an adapter
     * position is also an index into this list.
     */
    private List<GroupMember> groupMemberList;
    private RecyclerView recyclerView;
    private GroupMemberAdapter mAdapter;
    private TextView mTip;
    private SideBarView sideBarView;
    /**
     * Maps an initial letter ("A" to "Z" or "#") to the list index of the first member under it;
     * read by the side bar scrolling.
     */
    private final Map<String, Integer> letterPositionMap = new HashMap<>();
    private LinearLayoutManager linearLayoutManager;
    private CommonErrorView errorView;
    /**
     * First group of the latest query result; the transfer and delete dialogs read its groupId,
     * and both can only open once the list has been filled from it.
     */
    private GroupListBean.Group mGroup;
    private String groupId;
    //1: 查看成员， 2 删除成员， 3 查看成员并@， 4 添加群管理员， 5 群主转让
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs after super.onCreate and before the fallback, so the query parameters take
        // priority and the saved bundle is used only when no group id came in.
        super.onCreate(savedInstanceState);
        initData();
        if (groupId == null && savedInstanceState != null) {
            groupId = savedInstanceState.getString("bundle_key");
            // The mode is restored only together with a missing group id; if no mode is found it
            // defaults to 1, viewing members.
            type = savedInstanceState.getInt(TYPE_KEY, 1);
        }
        // initView must follow the mode lookup because it picks the title from type, and
        // initListener must come before the query below because it creates chatPresenter.
        initView();
        initListener();

        showLoadingDialog();
        // The first argument is passed as an empty string; the response arrives in
        // onQueryGroupList2 set up in initListener.
        chatPresenter.queryGroupList2("", groupId);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_group_member_list;
    }

    @Override
    public void initData() {
        groupId = getQueryParameter("group_id_param");
        // The mode arrives as text, for example "4" becomes 4, and Integer.parseInt throws
        // NumberFormatException on anything non-numeric; when the parameter is absent, type stays
        // at its previous value, 0 on a fresh instance.
        String typeStr = getQueryParameter("group_member_type");
        if (typeStr != null) {
            type = Integer.parseInt(typeStr);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads back when groupId is still null after initData.
        outState.putString("bundle_key", groupId);
        outState.putInt(TYPE_KEY, type);
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.id_title_view);
        mTip = findViewById(R.id.tip);
        errorView = findViewById(R.id.common_error_view);
        recyclerView = findViewById(R.id.listview);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupMemberAdapter();
        recyclerView.setAdapter(mAdapter);

        sideBarView = findViewById(R.id.sidebarview);
        sideBarView.setOnLetterSelectListen(this);

        // Only modes 1 to 5 set a title; any other value leaves the layout's default title.
        if (type == 3) {
            titleView.setTitle(getString(R.string.chat_choose_contact));
        } else if (type == 1) {
            titleView.setTitle(getString(R.string.chat_group_member));
        } else if (type == 2) {
            titleView.setTitle(getString(R.string.chat_delete_member));
        } else if (type == 4) {
            titleView.setTitle(getString(R.string.chat_add_manager));
        } else if (type == 5) {
            titleView.setTitle(getString(R.string.chat_choose_new_lord));
        }
    }

    @Override
    protected void initListener() {
        // Retries the same group query; chatPresenter is read when the user taps reload, by which
        // time the assignment below has run.
        errorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                showLoadingDialog();
                chatPresenter.queryGroupList2("", groupId);
            }
        });
        chatPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> baseEntity, String responseString) {
                dismissLoadingDialog();
                // Only a "SUCCESS" status with a body counts as success; any other status, a null
                // response or a null body switches the screen to the error view.
                if (baseEntity != null
                        && "SUCCESS".equals(baseEntity.status)
                        && baseEntity.getRt() != null) {
                    onQueryGroupResult(true);
                    List<GroupListBean.Group> list = baseEntity.getRt().getGroupList();
                    if (list != null && list.size() > 0) {
                        // Only the first group of the returned list is used; an empty or null list
                        // leaves the previous content on screen even though the success layout is
                        // shown.
                        mGroup = list.get(0);
                        if (null != mGroup) {
                            updateView(mGroup.users);
                        }
                    }
                } else {
                    onQueryGroupResult(false);
                }
            }

            @Override
            public void onExitGroup(BaseEntity<ExitGroupBean> response, String message) {
                dismissLoadingDialog();
                // Used by the delete dialog. The screen closes and a group refresh event is posted
                // only when the status is "SUCCESS" and the body's state flag is true. A "TOAST"
                // status shows the server message and keeps the screen open, and any other result
                // is ignored.
                if (response != null && response.getRt() != null) {
                    if ("SUCCESS".equals(response.status)) {
                        if (response.getRt().state) {
                            EventBus.getDefault().post(new GroupRefreshEvent(groupId));
                            finish();
                        }
                    } else if (response.status.equals("TOAST")) {
                        ToastUtils.show(GroupMemberListActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onSetGroupManage(BaseEntity<Object> response, String message) {
                super.onSetGroupManage(response, message);
                // Success here reads the successful flag rather than the status string; the event
                // tells other screens to reload the manager list for this group.
                if (response != null && response.successful) {
                    EventBus.getDefault().post(new GroupManagerRefreshEvent(groupId));
                    finish();
                }
            }

            @Override
            public void onTransferGroupOwner(BaseEntity<Object> response, String message) {
                super.onTransferGroupOwner(response, message);
                dismissLoadingDialog();
                // On success, posts an owner-change event for this group and closes the picker; on
                // failure the screen stays open with the loading dialog already dismissed.
                if (response != null && response.successful) {
                    EventBus.getDefault().post(new GroupLordChangeEvent(groupId));
                    finish();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete mode: tapping your own row does nothing, so you cannot remove yourself;
                // any other row asks for confirmation first.
                if (type == 2) { // 删除成员
                    String myUid = UserManager.getInstance().getUid();
                    String memberUid = groupMemberList.get(position).user.uid;
                    if (!TextUtils.equals(myUid, memberUid)) {
                        showDeleteDialog(myUid, memberUid);
                    }
                } else if (type == 3) { // 点击@群成员
                    // Mention mode hands the chosen user to whoever listens for MentionMemberEvent
                    // and closes immediately, with no confirmation.
                    EventBus.getDefault().post(new MentionMemberEvent(groupMemberList.get(position).user));
                    finish();
                } else if (type == 4) {//添加群管理员
                    String uid = groupMemberList.get(position).user.uid;
                    // Add-manager mode sends the request straight away without a dialog; the
                    // result arrives in onSetGroupManage.
                    chatPresenter.setGroupManage(mUid, groupId, uid);
                } else if (type == 5) { //群主转让
                    final String uid = groupMemberList.get(position).user.uid;
                    final String userName = groupMemberList.get(position).user.name;
                    // Transfer mode passes the name along only so the confirmation text can show
                    // who will become owner.
                    showTransferDialog(uid, userName);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row's child view opens that member's home page in every mode.
                String uuid = groupMemberList.get(position).user.uid;
                AManager.getInstance().startUserHomePage(GroupMemberListActivity.this, uuid);
            }
        });

    }

    /**
     * Asks for confirmation before transferring ownership; only OK starts the request, and cancel
     * just closes the dialog.
     */
    private void showTransferDialog(final String memberUid, String userName) {
        new CommonDialog.Builder(this)
                .setTitleText("群主管理权限转让")
                .setMessage(userName + " 将获得群主权限，请确认是否转让权限？")
                .setCancelText(getString(R.string.common_cancel))
                .setOkText("确认")
                .setListener(new CommonDialog.Builder.IDialogListener() {
                    @Override
                    public void onOkClick() {
                        showLoadingDialog();
                        // The group id comes from mGroup rather than the groupId field; both come
                        // from the same query, since mGroup is its first group.
                        chatPresenter.transferGroupOwner(mUid, mGroup.groupId, memberUid);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .create()
                .show();
    }

    /**
     * Confirms removing a member; the removal reuses the exit-group call with the current user as
     * actor and the tapped member as target.
     */
    private void showDeleteDialog(final String selfUid, final String memberUid) {
        new CommonDialog.Builder(this)
                .setMessage(getString(R.string.chat_sure_delete_member))
                .setCancelText(getString(R.string.common_cancel))
                .setOkText(getString(R.string.common_ok))
                .setListener(new CommonDialog.Builder.IDialogListener() {
                    @Override
                    public void onOkClick() {
                        showLoadingDialog();
                        chatPresenter.exitGroup(selfUid, mGroup.groupId, memberUid);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .create()
                .show();
    }

    /**
     * Switches between the list and the error view. The letter side bar is shown only for modes 3,
     * 4 and 5, so in modes 1 and 2 it keeps whatever visibility the layout gives it on success.
     */
    private void onQueryGroupResult(boolean isSuccess) {
        if (isSuccess) {
            recyclerView.setVisibility(View.VISIBLE);
            if (type == 3 || type == 4 || type == 5) {
                sideBarView.setVisibility(View.VISIBLE);
            }
            errorView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            sideBarView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the server's user list into sorted adapter rows. A null list leaves the screen
     * unchanged.
     */
    private void updateView(List<GroupListBean.User> list) {
        if (list == null) {
            return;
        }

        //添加群管理员时，排除角色为2和3的成员
        if (type == 4) {
            // Removes entries from the response list itself rather than from a copy; roles "2" and
            // "3" cannot be picked as new managers.
            Iterator<GroupListBean.User> it = list.iterator();
            while (it.hasNext()) {
                GroupListBean.User user = it.next();
                if (user != null && (user.role.equals("2") || user.role.equals("3"))) {
                    it.remove();
                }
            }
        }

        //群主转让时，排除角色为2的成员
        if (type == 5) {
            // Owner transfer hides only role "2" members from the candidates.
            Iterator<GroupListBean.User> it = list.iterator();
            while (it.hasNext()) {
                GroupListBean.User user = it.next();
                if (user != null && user.role.equals("2")) {
                    it.remove();
                }
            }
        }

        groupMemberList = new ArrayList<>();
        for (GroupListBean.User user : list) {
            if (null == user) {
                continue;
            }
            GroupMember groupMember = new GroupMember(user);
            // The name is converted with an empty separator and upper-cased, so for example "张三"
            // gives "ZHANGSAN"; the full string is stored on the member for sorting.
            String pinyin = Pinyin.toPinyin(user.name, "").toUpperCase();
            groupMember.setPinyin(pinyin);
            // The section letter is the first character only when it is A to Z: "ZHANGSAN" goes
            // under "Z", while an empty name or one starting with a digit or symbol, such as
            // "9lives", goes under "#".
            if (TextUtils.isEmpty(pinyin)) {
                groupMember.setLetter("#");
            } else {
                String firstName = pinyin.substring(0, 1);
                if (firstName.matches("[A-Z]")) {
                    groupMember.setLetter(firstName);
                } else {
                    groupMember.setLetter("#");
                }
            }
            groupMemberList.add(groupMember);
        }
        // 根据a-z进行排序
        Collections.sort(groupMemberList, new CompareSort());

        // After the sort, each row whose letter differs from the previous row's starts a new
        // section. For example, letters A, A, B, # give first-position flags on rows 0, 2 and 3,
        // and the map gets A→0, B→2, #→3.
        String letter = null;
        int size = groupMemberList.size();
        for (int index = 0; index < size; index++) {
            GroupMember jChatDemoGroupMember = groupMemberList.get(index);
            // 条目和上一条目位号不同，则更新位号
            if (!jChatDemoGroupMember.getLetter().equals(letter)) {
                jChatDemoGroupMember.setFirstPosition(true);
                letter = jChatDemoGroupMember.getLetter();
                // The map is only written here, never emptied, so on a repeat call an existing
                // letter's entry is overwritten and letters no longer present keep their old
                // index.
                letterPositionMap.put(jChatDemoGroupMember.getLetter(), index);
            }
        }
        // The adapter receives the same list object that the click handlers index, which keeps
        // positions aligned.
        mAdapter.setNewData(groupMemberList);
    }

    /**
     * The three side bar callbacks follow a touch: selecting scrolls and shows the letter overlay,
     * dragging keeps scrolling and updates it, and releasing hides it.
     */
    @Override
    public void onLetterSelected(String letter) {
        setListviewPosition(letter);
        mTip.setText(letter);
        mTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLetterChanged(String letter) {
        setListviewPosition(letter);
        mTip.setText(letter);
    }

    @Override
    public void onLetterReleased(String letter) {
        mTip.setVisibility(View.GONE);
    }

    /**
     * Letters with no members are not in the map and cause no scroll; otherwise the section's
     * first row is aligned to the top of the list with no offset.
     */
    private void setListviewPosition(String letter) {
        Integer position = letterPositionMap.get(letter);
        if (position != null) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter created in initListener; the null check covers an activity
        // destroyed before that method ran.
        super.onDestroy();
        if (chatPresenter != null) {
            chatPresenter.destroy();
        }
    }
}
