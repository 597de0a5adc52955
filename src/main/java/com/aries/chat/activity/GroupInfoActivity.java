/*
 * Shows the details screen for one chat group. It reads groupId and classId from the launch query
 * and sends several presenter requests at once, then fills a separate section of the page as each
 * callback comes back. The group query sets mGroup, and mGroup drives the avatar grid, the member
 * grid, the group name and the controls that depend on the user's role. The mute state, module
 * shortcuts, class leaders, the user's own class group and the class group list each fill their
 * own section independently. Fields set in callbacks (mGroup, isMuted, leaderListData,
 * myGroupList, allGroupList) are read later by the click handlers.
 */
package com.aries.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupLeaderAdapter;
import com.aries.chat.adapter.GroupModuleAdapter;
import com.aries.chat.adapter.GroupUserAdapter;
import com.aries.chat.adapter.NineGridImageViewAdapter;
import com.aries.chat.manager.ChatManager;
import com.aries.chat.model.MemberRoleBen;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.chat.view.NineGridImageView;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.CreateGroupBean;
import com.aries.common.bean.DestoryGroupBean;
import com.aries.common.bean.ExitGroupBean;
import com.aries.common.bean.GroupClassListBean;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.GroupModuleListBean;
import com.aries.common.bean.MutedBean;
import com.aries.common.bean.MutedStateBean;
import com.aries.common.event.ExitGroupEvent;
import com.aries.common.event.GroupLordChangeEvent;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonDialog;
import com.aries.common.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Every clickable row in the layout goes through the single onClick below, which branches on the
 * view id.
 */
public class GroupInfoActivity extends CommonBaseActivity implements View.OnClickListener {
    private TextView tvTitle, tvGroupName,tvGroupNameUpdate,tvGroupUserCountText,tvGroupLeaderCount,
                tv_my_group_count,tv_group_count;
    private ImageView imgBack,imgQrcode,imgMuted,imgNameRight;
    private RelativeLayout rlGroupName, rlGroupApply, rlClean;
    private LinearLayout llUserCount,llLeaderCount;
    private View rl_group_manager,ll_my_group_count,ll_group_count;
    private RelativeLayout rl_my_group ,rl_group ,rlLeader;


    private Button btDelete;
    private NineGridImageView gridImg;
    private EmptyView emptyView;
    private RecyclerView userRecycler,leaderRecycler,moduleRecycler,group_recycler;
    private ScrollView scrollview;
    /**
     * Holds the first group from the group query response. It stays null until that response
     * arrives with a non-empty list, which is why most click branches check it first.
     */
    private GroupListBean.Group mGroup;
    private ChatPresenter mPresenter;
    /**
     * Mirrors the mute state reported by the server. onGetMuted and onSetMuted set it, and a tap
     * on the mute icon reads it to request the opposite value.
     */
    private boolean isMuted = false;

    /**
     * Both are read from the launch query parameters in initData and are used as keys for every
     * presenter request and for the local conversation calls.
     */
    private String groupId,classId;
    /**
     * These three lists are kept only so that the count rows can hand them to the list screens as
     * parcelable intent extras.
     */
    private ArrayList<GroupClassListBean.GroupClassInfo> allGroupList;
    private List<GroupClassListBean.GroupClassInfo> myGroupList;
    private ArrayList<GroupLeaderListBean.GroupLeaderBean> leaderListData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates mPresenter and binds the views, so it must run before initListener and
        // initData, which both use them.
        initView();
        initListener();
        initData();

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_group_info_activity;
    }



    /**
     * onGroupLordChangeEvent also calls this method, and it then re-reads the parameters and
     * re-sends every request.
     */
    @Override
    public void initData() {
        groupId = getQueryParameter("groupId");
        classId = getQueryParameter("classId");
        // The progress dialog is shown once, but each presenter callback in the contract dismisses
        // it, so the first of them to return hides it. The two listener-based class group requests
        // below never dismiss it.
        pd.show();
        mPresenter.queryGroupList(UserManager.getInstance().getUid(),groupId,classId);
        // The trailing "3" here is the same value that onClick later passes to setMuted.
        mPresenter.getMuted(UserManager.getInstance().getUid(),groupId,"3");
        mPresenter.getModuleList(UserManager.getInstance().getUid(),groupId,"1");
        mPresenter.queryMemberRole(UserManager.getInstance().getUid(),groupId);
        mPresenter.queryClassLeadersList(classId);
        //查询我的班级
        mPresenter.getMyClassGroupList(UserManager.getInstance().getUid(), classId, new OnResultListener<GroupClassListBean>() {
            @Override
            public void onResult(BaseEntity<GroupClassListBean> bean) {
                // Only a SUCCESS status with a non-null result fills the section. A TOAST status
                // shows the server message. Any other status leaves the section as it was.
                if (bean != null && bean.getRt() != null && "SUCCESS".equals(bean.status)) {
                    GroupClassListBean rt = bean.getRt();
                    myGroupList = rt.groupList;
                    // Only the first group in the list is used, and the section is hidden when
                    // there is no group or that group has no members.
                    if (CollectionsUtil.isListEmpty(myGroupList) || CollectionsUtil.isListEmpty(myGroupList.get(0).groupMembers)) {
                        rl_my_group.setVisibility(View.GONE);
                    } else {
                        rl_my_group.setVisibility(View.VISIBLE);

                        GroupLeaderAdapter mAdapter = new GroupLeaderAdapter(R.layout.chat_group_leader_item);

                        // The grid has five columns. It takes its context from moduleRecycler,
                        // which belongs to the same activity.
                        group_recycler.setLayoutManager(new GridLayoutManager(moduleRecycler.getContext(), 5));
                        group_recycler.setAdapter(mAdapter);
                        //显示成员头像列表
                        ArrayList<GroupLeaderListBean.GroupLeaderBean> groupMembers = myGroupList.get(0).groupMembers;
                        // The grid shows at most ten members. For example, with 14 members the
                        // first 10 are shown, while the count text below still reads 14人.
                        if (groupMembers.size()>10){
                            mAdapter.setNewData(groupMembers.subList(0,10));
                        }else {
                            mAdapter.setNewData(groupMembers);
                        }

                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                 // The position indexes the adapter's own data, which is the
                                 // possibly trimmed sublist, so it always matches the tapped cell.
                                 AManager.getInstance().startUserHomePage(
                                         GroupInfoActivity.this,
                                         mAdapter.getData().get(position).userId);
                            }
                        });
                        //显示班级群成员数量
                        tv_my_group_count.setText(groupMembers.size() + "人");
                    }
                } else if (bean != null && "TOAST".equals(bean.status)) {
                    ToastUtils.show(GroupInfoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

        //班级群列表
        mPresenter.getClassGroupList_V2(classId, new OnResultListener<GroupClassListBean>() {
            @Override
            public void onResult(BaseEntity<GroupClassListBean> bean) {
                if (bean != null && bean.getRt() != null && "SUCCESS".equals(bean.status)) {
                    GroupClassListBean rt = bean.getRt();
                    allGroupList = rt.groupList;
                    // The section is hidden when the class has no groups; otherwise the count
                    // shows the full list size.
                    if (CollectionsUtil.isListEmpty(allGroupList)) {
                        rl_group.setVisibility(View.GONE);
                    } else {
                        rl_group.setVisibility(View.VISIBLE);
                        //显示班级群数量
                        tv_group_count.setText(allGroupList.size() + "个");
                    }
                } else if (bean != null && "TOAST".equals(bean.status)) {
                    ToastUtils.show(GroupInfoActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Runs only after onQueryGroupList has found a first group with at least one user. Every step
     * reads mGroup.users, including the role checks in initCampDBview.
     */
    public void loadGroupInfo(){
        if (mGroup!=null){
            initCampDBview();
            setGridImage();
            initRecycler();
            tvGroupName.setText(mGroup.groupName);
            tvGroupNameUpdate.setText(mGroup.groupName);
            tvGroupUserCountText.setText(mGroup.users.size()+"人");
        }
    }


    /**
     * Builds a nine-grid adapter that loads each user's avatar into its cell. It is handed the
     * full user list, and NineGridImageView decides how many of the avatars appear.
     */
    public void setGridImage(){
        NineGridImageViewAdapter<GroupListBean.User> mAdapter = new NineGridImageViewAdapter<GroupListBean.User>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, GroupListBean.User user) {
                 ViewUtils.intoUserIv(user.avatar, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                // Simply uses the image view that the base adapter creates.
                return super.generateImageView(context);
            }
        };

        gridImg.setAdapter(mAdapter);

        gridImg.setImagesData(mGroup.users);
    }

    /**
     * Fills the member grid with at most ten cells. For a user for whom isManager is true, an
     * empty User is appended as an extra cell.
     */
    public void initRecycler() {
        GroupUserAdapter mAdapter = new GroupUserAdapter(R.layout.chat_group_user_item);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the img_reduce child opens the member list in mode 2. Any other child
                // tap opens the tapped user's home page.
                if (view.getId() == R.id.img_reduce) {
                    if (mGroup != null) {
                        AManager.getInstance().startGroupMemberListActivity(GroupInfoActivity.this, mGroup.groupId, 2);
                    }
                } else {
                    AManager.getInstance().startUserHomePage(GroupInfoActivity.this, mAdapter.getData().get(position).uid);
                }
            }
        });
        // Passes the group's manager uid to the adapter so it can mark that member.
        mAdapter.setManagerUid(mGroup.groupManageUid);

        userRecycler.setLayoutManager(new GridLayoutManager(userRecycler.getContext(), 5));
        userRecycler.setAdapter(mAdapter);

        List<GroupListBean.User> users = new ArrayList<>();
        // First the list is trimmed to at most ten real members.
        if(mGroup.users.size() > 10){
            users.addAll(mGroup.users.subList(0,10));
        }else {
            users.addAll(mGroup.users);
        }
        // Worked cases for someone isManager approves: 3 members become 3 plus a placeholder, 4
        // cells. 1 member stays 1 cell, because the size>1 check fails. 12 members are trimmed to
        // 10, then cut to 9 plus a placeholder, still 10 cells. For other users, 12 members show
        // as 10 cells with no placeholder.
        if (isManager()){
            if (users.size()< 10){
                if (users.size()> 1) {
                    users.add(new GroupListBean.User());
                }
            }else if (users.size()== 10){
                // Dropping to nine members leaves room for the placeholder without going past ten
                // cells. The add goes through the sublist view into the backing ArrayList.
                users = users.subList(0,9);
                users.add(new GroupListBean.User());
            }
        }
        mAdapter.setNewData(users);

    }

    /**
     * Binds every view, then builds the presenter with a contract. The contract's callbacks update
     * this screen and the shared fields.
     */
    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        gridImg = $(R.id.grid_img);
        tvGroupName = $(R.id.tv_group_name);
        tvGroupNameUpdate = $(R.id.tv_group_name_update);
        tvGroupUserCountText = $(R.id.tv_group_user_count_text);
        tvGroupLeaderCount = $(R.id.tv_group_leader_count);
        llUserCount = $(R.id.ll_user_count);
        llLeaderCount = $(R.id.ll_leader_count);
        userRecycler = $(R.id.user_recycler);
        leaderRecycler = $(R.id.leader_recycler);
        rlGroupName = $(R.id.rl_group_name);
        rlGroupApply = $(R.id.rl_group_apply);
        rlClean = $(R.id.rl_clean);
        imgQrcode = $(R.id.img_qrcode);
        imgMuted = $(R.id.iv_video_set);
        imgNameRight = $(R.id.img_name_right);
        btDelete = $(R.id.bt_delete);
        emptyView = $(R.id.empty_view);
        scrollview = $(R.id.scrollview);
        moduleRecycler = $(R.id.module_recycler);
        rl_group_manager = $(R.id.rl_group_manager);
        rlLeader = $(R.id.rl_leader);

        ll_my_group_count = $(R.id.ll_my_group_count);
        tv_my_group_count = $(R.id.tv_my_group_count);
        tv_group_count = $(R.id.tv_group_count);
        rl_my_group = $(R.id.rl_my_group);
        group_recycler = $(R.id.group_recycler);

        rl_group = $(R.id.rl_group);
        ll_group_count = $(R.id.ll_group_count);

        // Sets the message shown when the group query gives no usable group.
        emptyView.setEmptyMsg(R.string.chat_empty_group);
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onQueryGroupList(BaseEntity<GroupListBean> groupList,String e) {
                pd.dismiss();
                if (groupList != null && "SUCCESS".equals(groupList.status) && groupList.getRt()!=null) {
                    // The title falls back to the default group info string when the server sends
                    // no groupTitle.
                    if (TextUtils.isEmpty(groupList.getRt().groupTitle)) {
                        tvTitle.setText(R.string.chat_group_info_title);
                    }else {
                        tvTitle.setText(groupList.getRt().groupTitle);
                    }

                    // Only the first group is used. An empty list, or a group with no users, shows
                    // the empty view and hides the scroll view instead of loading details.
                    if (groupList.getRt().getGroupList()!=null&&groupList.getRt().getGroupList().size()>0){
                        mGroup =  groupList.getRt().getGroupList().get(0);
                        if (mGroup!=null&&mGroup.users!=null&&mGroup.users.size()>0){
                            loadGroupInfo();
                        }else {
                            emptyView.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                        }
                    }else {
                        emptyView.setVisibility(View.VISIBLE);
                        scrollview.setVisibility(View.GONE);
                    }
                } else {
                    // A failed or empty response also resets the title, because no groupTitle is
                    // available.
                    emptyView.setVisibility(View.VISIBLE);
                    scrollview.setVisibility(View.GONE);
                    tvTitle.setText(R.string.chat_group_info_title);
                }
            }

            @Override
            public void onQueryMemberRole(BaseEntity<MemberRoleBen> bean, String e) {
                //不做处理
                if (bean!=null&&"SUCCESS".equals(bean.status)) {
                    MemberRoleBen memberRoleBen = bean.getRt();
                }
            }

            @Override
            public void onSetMuted(BaseEntity<MutedBean> bean,String isMutedStr) {
                pd.dismiss();
                if (bean!=null&&"SUCCESS".equals(bean.status) && bean.getRt()!=null) {
                    if (isMutedStr.equals("1")) {
                        isMuted = true;
                        imgMuted.setSelected(isMuted);
                        ChatManager.getInstance().setConversationNotificationStatus(groupId, isMuted);
                    }else if (isMutedStr.equals("0")) {
                        isMuted = false;
                        imgMuted.setSelected(isMuted);
                        ChatManager.getInstance().setConversationNotificationStatus(groupId, isMuted);
                    }
                }
            }

            @Override
            public void onGetMuted(BaseEntity<MutedStateBean> bean,String e) {
                pd.dismiss();
                if (bean!=null&&"SUCCESS".equals(bean.status) && bean.getRt()!=null) {
                    // The result's isMuted is compared to "1" and "0"; any other value leaves the
                    // current state. Unlike onSetMuted, this callback does not touch ChatManager.
                    if (bean.getRt().isMuted.equals("1")) {
                        isMuted = true;
                        imgMuted.setSelected(isMuted);
                    }else if (bean.getRt().isMuted.equals("0")) {
                        isMuted = false;
                        imgMuted.setSelected(isMuted);
                    }
                }
            }

            @Override
            public void onExitGroup(BaseEntity<ExitGroupBean> bean,String e) {
                pd.dismiss();
                if (bean!=null&&"SUCCESS".equals(bean.status) && bean.getRt()!=null) {
                    // Only a true state removes the local conversation, tells other screens
                    // through ExitGroupEvent and closes the screen. A false state leaves the
                    // screen open and shows no message.
                    if (bean.getRt().state) {
                        ChatManager.getInstance().removeConversation(groupId);
                        EventBus.getDefault().post(new ExitGroupEvent(groupId));
                        finish();
                    }
                }
            }

            @Override
            public void onDestroyGroup(BaseEntity<DestoryGroupBean> bean,String e) {
                pd.dismiss();
                if (bean!=null&&"SUCCESS".equals(bean.status) && bean.getRt()!=null) {
                    // A destroyed group is handled the same way as an exit, including posting
                    // ExitGroupEvent.
                    if (bean.getRt().state) {
                        ChatManager.getInstance().removeConversation(groupId);
                        EventBus.getDefault().post(new ExitGroupEvent(groupId));
                        finish();
                    }
                }
            }

            @Override
            public void onCreateGroup(BaseEntity<CreateGroupBean> mCreateGroupEntity,String name) {
            }

            @Override
            public void onGetModuleList(BaseEntity<GroupModuleListBean> bean,String name) {
                pd.dismiss();
                // The module section is hidden on failure or when the list is empty.
                if (bean!=null&&"SUCCESS".equals(bean.status) && bean.getRt()!=null
                        && bean.getRt().groupModuleList!=null && bean.getRt().groupModuleList.size()>0) {
                    initModuleList(bean.getRt());
                }else {
                    moduleRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onQueryClassLeadersList(BaseEntity<GroupLeaderListBean> bean,String name) {
                pd.dismiss();
                if (bean!=null&&"SUCCESS".equals(bean.status) && bean.getRt()!=null
                        && bean.getRt().list!=null && bean.getRt().list.size()>0) {
                    rlLeader.setVisibility(View.VISIBLE);
                    // The list is stored so that the leader count row can pass it on to
                    // GroupLeaderListActivity.
                    leaderListData = (ArrayList) bean.getRt().list;
                    initClassLeadersList(bean.getRt());
                }else {
                    rlLeader.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The count shows the full number of leaders while the three-column grid shows at most three.
     * For example, 7 leaders show "7人" and the first 3 avatars.
     */
    private void initClassLeadersList(GroupLeaderListBean rt) {
        tvGroupLeaderCount.setText(rt.list.size()+"人");

        GroupLeaderAdapter mAdapter = new GroupLeaderAdapter(R.layout.chat_group_leader_item);
        leaderRecycler.setLayoutManager(new GridLayoutManager(moduleRecycler.getContext(), 3));
        leaderRecycler.setAdapter(mAdapter);
        if (rt.list.size()>3){
            mAdapter.setNewData(rt.list.subList(0,3));
        }else {
            mAdapter.setNewData(rt.list);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 AManager.getInstance().startUserHomePage(
                         GroupInfoActivity.this,
                         mAdapter.getData().get(position).userId);
            }
        });
    }

    /**
     * Shows module shortcuts in a four-column grid. A tap on the img_more child opens the full
     * module screen for the group. Any other child tap opens the module's URL with its name, and
     * sharing is enabled only when isShare is "1".
     */
    private void initModuleList(GroupModuleListBean bean) {
        GroupModuleAdapter mAdapter = new GroupModuleAdapter(R.layout.chat_group_module_item);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_more) {
                    AManager.getInstance().startGroupModuleActivity(GroupInfoActivity.this, groupId);
                } else {
                    AManager.getInstance().startHtmlActivity(GroupInfoActivity.this,
                            mAdapter.getData().get(position).moduleUrl,
                            mAdapter.getData().get(position).moduleName,
                            "1".equals(mAdapter.getData().get(position).isShare));
                }
            }
        });

        moduleRecycler.setLayoutManager(new GridLayoutManager(moduleRecycler.getContext(), 4));
        moduleRecycler.setAdapter(mAdapter);

        List<GroupModuleListBean.Module> users = new ArrayList<>();
        // With more than three modules, the first three are shown plus an empty Module as a fourth
        // cell. For example, 5 modules become 3 plus a placeholder, 4 cells, while 2 modules show
        // as 2 cells.
        if(bean.groupModuleList.size() > 3){
            users.addAll(bean.groupModuleList.subList(0,3));
            users.add(new GroupModuleListBean.Module());
        }else {
            users.addAll(bean.groupModuleList);
        }

        mAdapter.setNewData(users);
    }

    /**
     * The role checks decide which controls appear. Role "2" alone changes the delete button text
     * and shows the group manager row. Roles "2" and "3" both show the rename arrow and the
     * join-request row.
     */
    private void initCampDBview() {
        if (isGroupNo1()){
            btDelete.setText(getString(R.string.chat_group_delete_bd));
            rl_group_manager.setVisibility(View.VISIBLE);
        }else {
            btDelete.setText(getString(R.string.chat_group_delete));
            rl_group_manager.setVisibility(View.GONE);
        }

        if (isManager()) {
            imgNameRight.setVisibility(View.VISIBLE);
            rlGroupApply.setVisibility(View.VISIBLE);
        }else {
            imgNameRight.setVisibility(View.GONE);
            rlGroupApply.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRefreshEvent(GroupRefreshEvent event) {
        // A refresh event for this group reloads only the group query, not mute, modules or
        // leaders.
        if (event != null && event.getData() != null && event.getData().equals(groupId)) {
            pd.show();
            mPresenter.queryGroupList(UserManager.getInstance().getUid(),groupId,classId);
        }
    }

    /**
     * Scans mGroup.users for the entry whose uid equals mUid and stops at the first match. It
     * returns true only when that entry's role is "2" or "3", and false when no group is loaded or
     * the uid is not among the users.
     */
    public boolean isManager(){
        if (mGroup==null){
            return false;
        }
        for (GroupListBean.User user:mGroup.users) {
            if (mUid.equals(user.uid)){
                return user.role.equals("2")||user.role.equals("3");
            }
        }
        return false;
    }

    /**
     * Uses the same scan as isManager but is stricter: it accepts only role "2".
     */
    public boolean isGroupNo1() {
        if (mGroup==null){
            return false;
        }
        for (GroupListBean.User user:mGroup.users) {
            if (mUid.equals(user.uid)){
                return user.role.equals("2");
            }
        }
        return false;
    }

    /**
     * Needs the views bound by initView. rl_group_manager and rlGroupApply get listeners even
     * while hidden.
     */
    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        imgQrcode.setOnClickListener(this);
        llUserCount.setOnClickListener(this);
        llLeaderCount.setOnClickListener(this);
        rlGroupName.setOnClickListener(this);
        rlGroupApply.setOnClickListener(this);
        rlClean.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        imgMuted.setOnClickListener(this);
        rl_group_manager.setOnClickListener(this);
        ll_my_group_count.setOnClickListener(this);
        ll_group_count.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        } else if (v.getId() == R.id.img_qrcode) {
            if (mGroup != null) {
                AManager.getInstance().startGroupQrcodeActivity(GroupInfoActivity.this, mGroup.groupId,false);
            }
        }  else if (v.getId() == R.id.ll_user_count) {
            if (mGroup != null) {
                AManager.getInstance().startGroupMemberListActivity(this, mGroup.groupId, 1);
            }
        } else if (v.getId() == R.id.ll_leader_count) {
            // Sends whatever list the leader callback last stored in leaderListData.
            Intent intent = new Intent(this, GroupLeaderListActivity.class);
            intent.putParcelableArrayListExtra("list_show_data",leaderListData);
            startActivity(intent);

        }else if (v.getId() == R.id.ll_my_group_count) { //班级群成员
            Intent intent = new Intent(this, GroupLeaderListActivity.class);
            // Reads the first group stored by the getMyClassGroupList callback, the same group
            // whose members the grid shows, and marks the list as the user's own.
            intent.putParcelableArrayListExtra("list_show_data",myGroupList.get(0).groupMembers);
            intent.putExtra("groupName",myGroupList.get(0).groupName);
            intent.putExtra("mine",true);
            startActivity(intent);
        }else if (v.getId() == R.id.ll_group_count) { //班级群列表
            Intent intent = new Intent(this, GroupClassListActivity.class);
            intent.putParcelableArrayListExtra("list_show_data",allGroupList);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_group_name) {
            // Renaming opens only for a user for whom isManager is true, even though the row can
            // be tapped by anyone.
            if (mGroup != null && isManager()) {
                AManager.getInstance().starUpdateGroupActivity(this, mGroup.groupName, mGroup.groupId);
            }
        } else if (v.getId() == R.id.rl_group_apply) {
            if (mGroup != null) {
                AManager.getInstance().startJoinGroupListActivity(this, mGroup.groupId);
            }
        } else if (v.getId() == R.id.rl_clean) {
            if (mGroup != null) {
                showCleanDialog();
            }
        } else if (v.getId() == R.id.iv_video_set) {
            if (mGroup != null) {
                // Requests the opposite of the current isMuted. The icon changes only when
                // onSetMuted reports success.
                pd.show();
                mPresenter.setMuted(UserManager.getInstance().getUid(),groupId
                        ,isMuted? "0" : "1" , "3");
            }
        } else if (v.getId() == R.id.bt_delete) {
            if (mGroup != null) {
                // A user with role "2" gets the destroy dialog; everyone else gets the exit
                // dialog.
                if (isGroupNo1()) {
                    showDestoryDialog();
                } else {
                    showExitDialog();
                }
            }
        } else if (v.getId() == R.id.rl_group_manager) {
            if (mGroup != null) {
                AManager.getInstance().startGroupManagerActivity(this, groupId);
            }
        }
    }

    /**
     * Confirming sends exitGroup with an empty first argument, the group id and the current uid.
     * onExitGroup handles the result, and cancelling does nothing.
     */
    public void showExitDialog() {
        new CommonDialog.Builder(this)
                .setTitleText(getString(R.string.chat_exit_group_title))
                .setMessage(getString(R.string.chat_exit_group_message))
                .setCancelText(getString(R.string.chat_exit_group_cancel))
                .setOkText(getString(R.string.chat_exit_group_ok))
                .setListener(new CommonDialog.Builder.IDialogListener() {
                    @Override
                    public void onOkClick() {
                        pd.show();
                        mPresenter.exitGroup("",mGroup.groupId, UserManager.getInstance().getUid());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .create();
    }

    /**
     * Confirming clears the group's local messages through ChatManager directly. It sends no
     * presenter request and shows no progress dialog. The dialog reuses the exit dialog's cancel
     * and OK strings.
     */
    public void showCleanDialog() {
        new CommonDialog.Builder(this)
                .setTitleText(getString(R.string.chat_clean_title))
                .setMessage(getString(R.string.chat_clean_message))
                .setCancelText(getString(R.string.chat_exit_group_cancel))
                .setOkText(getString(R.string.chat_exit_group_ok))
                .setListener(new CommonDialog.Builder.IDialogListener() {
                    @Override
                    public void onOkClick() {
                        ChatManager.getInstance().clearGroupMessages(groupId);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .create();
    }

    /**
     * Confirming sends destroyGroup for the current uid and group, and onDestroyGroup handles the
     * result.
     */
    public void showDestoryDialog() {
        new CommonDialog.Builder(this)
                .setTitleText(getString(R.string.chat_destory_group_title))
                .setMessage(getString(R.string.chat_destory_group_message))
                .setCancelText(getString(R.string.chat_exit_group_cancel))
                .setOkText(getString(R.string.chat_exit_group_ok))
                .setListener(new CommonDialog.Builder.IDialogListener() {
                    @Override
                    public void onOkClick() {
                        pd.show();
                        mPresenter.destroyGroup(mUid,groupId);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .create();
    }

    /**
     * Unlike the refresh handler, any event with data, whatever group it names, re-runs the whole
     * of initData and so reloads every section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupLordChangeEvent(GroupLordChangeEvent event) {
        if (event != null && event.getData() != null) {
            initData();
        }
    }

    /**
     * The presenter is released after the base class's own teardown; the null check covers a
     * presenter that was never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
