/*
 * Lets the user pick calendar-sharing recipients from a server-supplied set of named groups and
 * ungrouped users, then submits the chosen uids. loadData fetches the lists, tags and sorts them,
 * and setRecyclerViewData binds them to two RecyclerViews with click handlers. What is picked
 * lives in the selected flags of the shared user and group objects: the click handlers toggle
 * them, selectAll resets them, and calcSelectCount and getSelectUids read them. searchMode decides
 * whether the group list is in play or only a filtered flat list is shown. Typing in the search
 * box swaps the lower list for matches from globalSearchUserList, and clearing the box restores
 * it.
 */
package com.cyvano.aries.module.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.SchedulePermissionEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleGroupListAdapter;
import com.cyvano.aries.module.schedule.adapter.ScheduleOtherListAdapter;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarShareGroupUserListBean;
import com.cyvano.aries.module.schedule.bean.CalendarShareUserList;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ScheduleSelectGroupUserActivity extends BaseActivity {

    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    @BindView(R.id.other_recycler_view)
    RecyclerView otherRecyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * The field named tv_right holds the view with id tv_confirm, which initData labels as the
     * clear action and onViewClicked handles by clearing the selection; tvConfirm below holds id
     * tv_right, the submit action.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_right;
    @BindView(R.id.tv_right)
    TextView tvConfirm;
    /**
     * Made clickable only while calcSelectCount finds at least one picked user.
     */
    @BindView(R.id.rl_right_view)
    View rl_right_view;

    private ScheduleGroupListAdapter groupListAdapter;
    private ScheduleOtherListAdapter otherListAdapter;
    /**
     * Mirrors the select-all icon; every handler that changes a single item resets it to false
     * together with the icon.
     */
    private boolean allSelect = false;

    private SchedulePresenter mPresenter;
    /**
     * True while filtered results are shown in otherListAdapter and the group list is hidden;
     * selectAll, calcSelectCount and getSelectUids each branch on it.
     */
    private boolean searchMode;
    private Disposable disposable;

    /**
     * Flat list of every user from the other list and from each group, holding the same instances,
     * so flags cleared here are cleared in both adapters too.
     */
    private List<CalendarUserInfoBean> globalSearchUserList = new ArrayList<>();
    /**
     * Replaced by the server's list reference on each load and shown again when the search text is
     * cleared.
     */
    private List<CalendarUserInfoBean> otherUserList = new ArrayList<>();
    private List<CalendarShareGroupUserListBean> groupUserLists = new ArrayList<>();
    private List<CalendarUserInfoBean> selectList = new ArrayList<>();

    @Override
    public void initData() {
        commonTvTitle.setText("选择共享人");
        tv_right.setText("清除");
        tvConfirm.setText("确认");
        tv_right.setTextColor(Color.parseColor("#ed5748"));
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_share_group_add_activity;
    }

    @Override
    protected void initView() {
        // Created once and released in onDestroy.
        if (mPresenter == null)
            mPresenter = new SchedulePresenter();
        groupListAdapter = new ScheduleGroupListAdapter();
        otherListAdapter = new ScheduleOtherListAdapter();
        loadData();
    }

    private void loadData() {

        mPresenter.allShareUserList(UserManager.getInstance().getUid(), new OnResultListener<CalendarShareUserList>() {
            @Override
            public void onResult(BaseEntity<CalendarShareUserList> baseEntity) {
                // A null response, a missing rt or any status other than SUCCESS leaves the
                // current lists as they were.
                if (baseEntity == null || baseEntity.getRt() == null || !"SUCCESS".equals(baseEntity.status))
                    return;
                CalendarShareUserList userList = baseEntity.getRt();
                groupUserLists.clear();
                globalSearchUserList.clear();
                // Assigned, not copied, so the adapter later shows the very list from the response
                // and shares its objects with globalSearchUserList.
                otherUserList = userList.otherUserList;
                globalSearchUserList.addAll(otherUserList);
                Map<String, List<CalendarUserInfoBean>> resultMap = userList.resultMap;

                if (resultMap != null && resultMap.size() > 0) {
                    for (Map.Entry<String, List<CalendarUserInfoBean>> entry : resultMap.entrySet()) {
                        String groupName = entry.getKey();
                        List<CalendarUserInfoBean> infoBeans = entry.getValue();

                        // Sorts infoBeans in place before it is added to the flat list and
                        // wrapped, so each group's userList is already in pinyin order.
                        compareList(infoBeans, groupName);

                        globalSearchUserList.addAll(infoBeans);

                        CalendarShareGroupUserListBean list = new CalendarShareGroupUserListBean();
                        list.groupName = groupName;
                        list.userList = infoBeans;
                        groupUserLists.add(list);

                    }
                }
                // Runs after every successful load, including reloads caused by
                // SchedulePermissionEvent, so layout managers, adapters and listeners are set
                // again each time.
                setRecyclerViewData();
            }
        });
    }

    // Tags each user with the group name and sorts the list by pinyin of the user name
    private void compareList(List<CalendarUserInfoBean> value,final String groupName) {
        for (CalendarUserInfoBean userInfoBean : value) {
            userInfoBean.groupName = groupName;
        }
        Collections.sort(value, new Comparator<CalendarUserInfoBean>() {
            @Override
            public int compare(CalendarUserInfoBean o1, CalendarUserInfoBean o2) {
                // Names are compared through their uppercased pinyin, e.g. pinyin "li" and "wang"
                // compare as "LI" before "WANG".
                String one = Pinyin.toPinyin(o1.name, "").toUpperCase();
                String two = Pinyin.toPinyin(o2.name, "").toUpperCase();
                return one.compareTo(two);
            }
        });
    }

    private void setRecyclerViewData() {
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        otherRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Groups are ordered by the pinyin of their names, whatever order the response map
        // iterated in.
        Collections.sort(groupUserLists, new Comparator<CalendarShareGroupUserListBean>() {
            @Override
            public int compare(CalendarShareGroupUserListBean o1, CalendarShareGroupUserListBean o2) {
                String one = Pinyin.toPinyin(o1.groupName, "").toUpperCase();
                String two = Pinyin.toPinyin(o2.groupName, "").toUpperCase();
                return one.compareTo(two);
            }
        });
        groupListAdapter.setNewData(groupUserLists);
        groupRecyclerView.setAdapter(groupListAdapter);


        // Ungrouped users get an empty groupName and the same ordering; showGroupName(false) keeps
        // that empty name out of the rows.
        compareList(otherUserList,"");
        otherListAdapter.showGroupName(false);
        otherListAdapter.setNewData(otherUserList);
        otherRecyclerView.setAdapter(otherListAdapter);

        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CalendarShareGroupUserListBean groupUserListBean = groupListAdapter.getData().get(position);
                // Toggling a group also breaks any select-all state, so the icon is reset below.
                groupUserListBean.selected = !groupUserListBean.selected;
                if (allSelect) {
                    allSelect = false;
                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                }
                List<CalendarUserInfoBean> exists = groupUserListBean.userList;
                // Members are toggled, not set: with A selected and B not, one tap leaves A
                // unselected and B selected. Members with ck set keep their flag.
                for (CalendarUserInfoBean userInfoBean : exists) {
                    if(userInfoBean.ck){
                        continue;
                    }
                    userInfoBean.selected = !userInfoBean.selected;
                }
                groupListAdapter.notifyDataSetChanged();
                calcSelectCount();
            }
        });

        groupListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_member child reacts; it clears every selection and then opens the
                // per-group picker with that group's name and user list.
                if (view.getId() == R.id.tv_member) {
                    selectAll(false);
                    CalendarShareGroupUserListBean groupUserListBean = groupListAdapter.getData().get(position);
                    ScheduleSelectUserActivity.startAction(ScheduleSelectGroupUserActivity.this, groupUserListBean.groupName, groupUserListBean.userList);
                }
            }
        });

        otherListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CalendarUserInfoBean userInfoBean = otherListAdapter.getData().get(position);
                // Users with ck set ignore taps.
                if(userInfoBean.ck){
                  return;
                }
                userInfoBean.selected = !userInfoBean.selected;
                if (allSelect) {
                    allSelect = false;
                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                }
                otherListAdapter.notifyDataSetChanged();
                calcSelectCount();
            }
        });

    }

    @Override
    protected void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before any data has loaded, typing has no effect.
                if (CollectionsUtil.isListEmpty(globalSearchUserList)) return;
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    // Coming from the list view, the selection is cleared first, because search
                    // mode reads selections from the flat list rather than from group flags.
                    if (!searchMode)
                        selectAll(false);
                    filterListByInput(trim);
                } else {
                    if (allSelect) {
                        allSelect = false;
                        ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                    }
                    searchMode = false;
                    otherListAdapter.showGroupName(false);
                    groupRecyclerView.setVisibility(View.VISIBLE);
                    // The full list is restored before selectAll(false), so the recount runs with
                    // searchMode false against all ungrouped users.
                    otherListAdapter.setNewData(otherUserList);
                    selectAll(false);

                }
            }
        });
    }

    private void filterListByInput(final String trim) {
        // Any earlier search subscription is dropped before a new one starts.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // No scheduler is applied, so the filter and the consumer run synchronously on the calling
        // thread before this method returns.
        disposable = Observable.fromIterable(globalSearchUserList)
                .filter(new Predicate<CalendarUserInfoBean>() {
                    @Override
                    public boolean test(CalendarUserInfoBean schedultGroupMember) throws Exception {
                        // Plain case-sensitive substring match on the raw name: "an" matches "Dan"
                        // but not "ANNA".
                        return schedultGroupMember.name.contains(trim);
                    }
                })
                .toList()
                .subscribe(new Consumer<List<CalendarUserInfoBean>>() {
                               @Override
                               public void accept(List<CalendarUserInfoBean> schedultGroupMembers) throws Exception {
                                   // Each new result clears the previous selection. On the first
                                   // search searchMode is still false here, so group flags are
                                   // cleared too.
                                   selectAll(false);
                                   otherListAdapter.showGroupName(true);
                                   searchMode = true;
                                   otherListAdapter.setNewData(schedultGroupMembers);
                                   groupRecyclerView.setVisibility(View.GONE);
                                   calcSelectCount();
                               }
                           },
                        new Consumer<Throwable>() {
                            // Errors are ignored and the shown list stays as it was.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ScheduleSelectGroupUserActivity.class));
    }

    @OnClick({R.id.common_rl_back, R.id.tv_confirm, R.id.tv_right, R.id.layout_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_rl_back:
                finish();
                break;
            case R.id.layout_select_all:
                // The negated value is passed before allSelect flips, so selectAll receives the
                // new state.
                selectAll(!allSelect);
                allSelect = !allSelect;
                if (allSelect) {
                    ivChoose.setImageResource(R.mipmap.iv_schedule_choose);
                } else
                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                break;
            case R.id.tv_confirm:
                // The view labelled as clear resets the icon and every selection.
                if (allSelect) {
                    allSelect = false;
                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                }
                selectAll(false);
                break;
            case R.id.tv_right:
                // The view with id tv_right submits the comma-joined uids from getSelectUids for
                // the current user.
                mPresenter.addCalendarShareUser(UserManager.getInstance().getUid(), getSelectUids(), new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity<Object> baseEntity) {
                        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                            ToastUtils.show(ScheduleSelectGroupUserActivity.this, "共享成功", Toast.LENGTH_SHORT);
                            EventBus.getDefault().post(new SchedulePermissionEvent());
                            // Outside search mode the screen closes. In search mode, clearing the
                            // text triggers afterTextChanged's empty branch, which restores the
                            // full list and clears selections.
                            if (!searchMode)
                                finish();
                            else {
                                if (allSelect) {
                                    allSelect = false;
                                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                                }
                                editText.setText("");
                            }
                        } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                            ToastUtils.show(ScheduleSelectGroupUserActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds a comma-separated uid string from the selection, e.g. picked uids 3 and 7 give
     * "3,7,", which is trimmed to "3,7"; nothing picked gives "".
     */
    private String getSelectUids() {
        StringBuilder stringBuilder = new StringBuilder();
        if (searchMode) {
            // In search mode every user's flag is read from the flat list; entering search cleared
            // them all, so only picks made since then count.
            for (CalendarUserInfoBean userInfoBean : globalSearchUserList) {
                if (userInfoBean.selected)
                    stringBuilder.append(userInfoBean.uid).append(",");
            }
        } else {
            List<CalendarUserInfoBean> data = otherListAdapter.getData();
            for (CalendarUserInfoBean userInfoBean : data) {
                if (userInfoBean.selected)
                    stringBuilder.append(userInfoBean.uid).append(",");
            }
            List<CalendarShareGroupUserListBean> groupUserListBeans = groupListAdapter.getData();
            // A selected group adds all its members without ck, whatever their own flags, so a uid
            // in two selected groups is appended once per group.
            for (CalendarShareGroupUserListBean groupUserListBean : groupUserListBeans) {
                if (groupUserListBean.selected) {
                    List<CalendarUserInfoBean> userList = groupUserListBean.userList;
                    for (CalendarUserInfoBean userInfoBean : userList) {
                        if(userInfoBean.ck){
                            continue;
                        }
                        stringBuilder.append(userInfoBean.uid).append(",");
                    }
                }
            }
        }
        if (stringBuilder.length() > 0)
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        else
            return "";
    }

    /**
     * Counts picks the same way getSelectUids collects them, except in search mode, where only
     * users in the currently shown results are counted.
     */
    private void calcSelectCount() {
        int count = 0;
        if (searchMode) {
            List<CalendarUserInfoBean> data = otherListAdapter.getData();
            for (CalendarUserInfoBean userInfoBean : data) {
                if (userInfoBean.selected) count++;
            }
        } else {
            List<CalendarUserInfoBean> userInfoBeans = otherListAdapter.getData();
            for (CalendarUserInfoBean userInfoBean : userInfoBeans) {
                if (userInfoBean.selected) count++;
            }
            List<CalendarShareGroupUserListBean> groupUserListBeans = groupListAdapter.getData();
            for (CalendarShareGroupUserListBean groupUserListBean : groupUserListBeans) {
                if (groupUserListBean.selected) {
                    List<CalendarUserInfoBean> userList = groupUserListBean.userList;
                    for (CalendarUserInfoBean userInfoBean : userList) {
                        if(userInfoBean.ck){
                            continue;
                        }
                        count++;
                    }
                }
            }
        }
        // Locale.CHINA fixes the number formatting whatever the device locale.
        tvCount.setText(String.format(Locale.CHINA, "已选: %d人", count));
        if (count > 0) {
            rl_right_view.setClickable(true);
            tvConfirm.setTextColor(Color.parseColor("#38B1FC"));
        } else {
            rl_right_view.setClickable(false);
            tvConfirm.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Sets or clears the selection and then refreshes both lists and the count.
     */
    private void selectAll(boolean select) {
        // Group flags are touched only in list mode; in search mode the group list is hidden.
        if (!searchMode) {
            List<CalendarShareGroupUserListBean> groupUserListBeans = groupListAdapter.getData();
            for (CalendarShareGroupUserListBean groupUserListBean : groupUserListBeans) {
                groupUserListBean.selected = select;
            }
        }
        // Selecting covers only the users currently shown in the lower list; group members are
        // covered through their group's flag.
        if (select) {
            List<CalendarUserInfoBean> userInfoBeans = otherListAdapter.getData();
            for (CalendarUserInfoBean userInfoBean : userInfoBeans) {
                if(userInfoBean.ck){
                    continue;
                }
                userInfoBean.selected = select;
            }
        } else {
            // Clearing goes through the flat list, so it also resets group members toggled by
            // group taps and users hidden by the current filter.
            for (CalendarUserInfoBean userInfoBean : globalSearchUserList) {
                if(userInfoBean.ck){
                    continue;
                }
                userInfoBean.selected = select;
            }
        }
        groupListAdapter.notifyDataSetChanged();
        otherListAdapter.notifyDataSetChanged();

        calcSelectCount();
    }

    /**
     * Reloads both lists from the server when the event is delivered, including the one this
     * screen posts after a successful share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchedulePermissionEvent(SchedulePermissionEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.destroy();
    }
}
