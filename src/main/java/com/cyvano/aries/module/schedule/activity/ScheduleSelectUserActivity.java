/*
 * Lets the user pick members from a group list passed in through the launching Intent and share
 * the calendar with the picked ones. The full list lives in userList, while the adapter shows
 * either that list or a filtered copy from the search box; searchMode records which one is shown.
 * Selection state is stored on the beans themselves: selected marks a pick, and ck marks a locked
 * member that item clicks and selectAll skip. Clicks are routed to onViewClicked, which selects
 * all, clears, or sends the comma-joined uids of checked visible rows through SchedulePresenter
 * and posts SchedulePermissionEvent on success.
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
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleOtherListAdapter;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ScheduleSelectUserActivity extends BaseActivity {
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_confirm)
    TextView tv_right;
    @BindView(R.id.rl_right_view)
    View rl_right_view;
    @BindView(R.id.tv_right)
    TextView tvConfirm;
    /**
     * Tracks whether the select-all toggle is on and is kept in step with the image of ivChoose.
     */
    private boolean allSelect = false;
    /**
     * Full member list from the Intent; it stays the source for filtering and for clearing picks
     * even while a filtered list is shown.
     */
    private List<CalendarUserInfoBean> userList;
    private ScheduleOtherListAdapter listAdapter;
    private SchedulePresenter mPresenter;
    /**
     * True while the adapter shows a search result instead of userList; it decides whether a
     * successful share locks rows or closes the screen.
     */
    private boolean searchMode;
    /**
     * Subscription of the latest filter run, kept so a newer query can dispose it.
     */
    private Disposable disposable;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast of the Serializable extra; userList stays null when the extra is
            // absent, and the text watcher guards that case with isListEmpty.
            userList = (List<CalendarUserInfoBean>) intent.getSerializableExtra("userList");
            String groupName = intent.getStringExtra("groupName");
            commonTvTitle.setText(groupName);
        }
    }

    @Override
    protected void initView() {
        if (mPresenter == null) {
            mPresenter = new SchedulePresenter();
        }
        // tvConfirm is the view with id tv_right, which onViewClicked handles as send; tv_right is
        // the tv_confirm view, handled as clear.
        tvConfirm.setText("确认");
        tv_right.setText("清除");
        tv_right.setTextColor(Color.parseColor("#ed5748"));
        listAdapter = new ScheduleOtherListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows whatever userList holds at this point, so the Intent must already have been read
        // by initData.
        listAdapter.setNewData(userList);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //列表点击
                CalendarUserInfoBean calendarUserInfoBean = listAdapter.getData().get(position);
                // Locked (ck) members cannot be toggled, and any manual toggle turns select-all
                // off because the list may no longer be fully picked.
                if (!calendarUserInfoBean.ck) {
                    calendarUserInfoBean.selected = !calendarUserInfoBean.selected;
                    if (allSelect) {
                        allSelect = false;
                        ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                    }
                    listAdapter.notifyDataSetChanged();
                    // Refreshes the count label and the send button state after each toggle.
                    calcSelectCount();
                }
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
                // With no members there is nothing to filter or reset, so edits are ignored.
                if (!CollectionsUtil.isListEmpty(userList)) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        // Entering search from the full list first clears every unlocked pick, so
                        // picks made before searching are not sent along with the filtered ones.
                        if (!searchMode) {
                            selectAll(false);
                        }
                        filterListByInput(trim);
                    } else {
                        if (allSelect) {
                            allSelect = false;
                            ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                        }
                        // An empty query leaves search mode, restores the full list and drops
                        // every unlocked pick.
                        searchMode = false;
                        listAdapter.setNewData(userList);
                        selectAll(false);
                    }
                }
            }
        });
    }

    private void filterListByInput(final String trim) {
        // Cancels the previous filter so an older result cannot replace the list shown for the
        // newest text.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Case-sensitive substring match on name: with members named Li Na and Wang Li, the query
        // Li keeps both and li keeps none. No scheduler is set, so the chain runs on the calling
        // thread and toList emits a single list.
        disposable = Observable.fromIterable(userList).filter(new Predicate<CalendarUserInfoBean>() {
            @Override
            public boolean test(CalendarUserInfoBean schedultGroupMember) throws Exception {
                return schedultGroupMember.name.contains(trim);
            }
        }).toList().subscribe(new Consumer<List<CalendarUserInfoBean>>() {
            @Override
            public void accept(List<CalendarUserInfoBean> schedultGroupMembers) throws Exception {
                // Clears picks again before swapping in the result; from here selectAll(true)
                // covers only these rows, since it reads the adapter's data.
                selectAll(false);
                searchMode = true;
                listAdapter.setNewData(schedultGroupMembers);
            }
        }, new Consumer<Throwable>() {
            // Errors from the filter are dropped and the list keeps its previous content.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public static void startAction(Context mContext, String groupName, List<CalendarUserInfoBean> userList) {
        Intent intent = new Intent(mContext, ScheduleSelectUserActivity.class);
        // The cast needs a Serializable list implementation such as ArrayList, and the keys must
        // match those read in initData.
        intent.putExtra("userList", (Serializable) userList);
        intent.putExtra("groupName", groupName);
        mContext.startActivity(intent);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_share_normal_add_activity;
    }

    @OnClick({R.id.common_rl_back, R.id.layout_select_all, R.id.tv_right, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_rl_back:
                finish();
                break;
            // Flips select-all: turning it on marks only the unlocked rows now shown, while
            // turning it off clears unlocked rows across all of userList.
            case R.id.layout_select_all:
                allSelect = !allSelect;
                selectAll(allSelect);
                if (allSelect) {
                    ivChoose.setImageResource(R.mipmap.iv_schedule_choose);
                } else {
                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                }
                break;
            // The tv_confirm view is labelled as clear: it drops every unlocked pick and the
            // select-all state.
            case R.id.tv_confirm:
                if (allSelect) {
                    allSelect = false;
                    ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
                }
                selectAll(false);
                break;
            case R.id.tv_right:
                // Sends nothing when no shown row is selected; otherwise it posts the current
                // user's uid together with the joined selected uids.
                if (TextUtils.isEmpty(getSelectUids())) {
                    break;
                }
                //将选中数据id发送给后台
                mPresenter.addCalendarShareUser(UserManager.getInstance().getUid(), getSelectUids(), new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity<Object> result) {
                        // SUCCESS shows a toast and posts SchedulePermissionEvent; in search mode
                        // the shared rows are locked so the user can keep searching, otherwise the
                        // screen closes. TOAST shows the server's message, and any other result,
                        // null included, is ignored.
                        if (result != null && "SUCCESS".equals(result.status)) {
                            ToastUtils.show(ScheduleSelectUserActivity.this, "共享成功", Toast.LENGTH_SHORT);
                            //发送请求成功，刷新列表事件
                            EventBus.getDefault().post(new SchedulePermissionEvent());
                            //刷新数据状态
                            if (searchMode) {
                                changeSelectStateLocal();
                            } else {
                                finish();
                            }
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(ScheduleSelectUserActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Locks each selected row of the shown list by setting ck, so item clicks and selectAll skip
     * it afterwards; its selected flag stays set.
     */
    private void changeSelectStateLocal() {
        List<CalendarUserInfoBean> data = listAdapter.getData();
        for (CalendarUserInfoBean datum : data) {
            if (datum.selected){
                //将数据设置为被锁住的状态
                datum.ck=true;
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    private void calcSelectCount() {
        //实时计算已选数量提示
        int count = 0;
        // Counts picks in the shown list only, including locked rows that are still selected.
        List<CalendarUserInfoBean> data = listAdapter.getData();
        for (CalendarUserInfoBean datum : data) {
            if (datum.selected) {
                count++;
            }
        }
        // For example, three picks give 已选: 3人.
        tvCount.setText(String.format(Locale.CHINA, "已选: %d人", count));
        // At least one pick makes rl_right_view clickable and gives tvConfirm the first colour;
        // zero picks disable it and switch to the second.
        if (count > 0) {//被选状态最少一个
            rl_right_view.setClickable(true);
            tvConfirm.setTextColor(Color.parseColor("#38B1FC"));
        } else {
            rl_right_view.setClickable(false);
            tvConfirm.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Applies select to unlocked rows only: true is limited to the rows shown, while false reaches
     * all of userList so hidden picks are cleared too. Both paths end by refreshing the list and
     * the count.
     */
    private void selectAll(boolean select) {
        //传递进来的是否被选中状态
        if (select) {
            //如果是全选操作，全选只限于在搜索数据范围内
            List<CalendarUserInfoBean> data = listAdapter.getData();
            for (CalendarUserInfoBean datum : data) {
                if (datum.ck) {
                    continue;
                }
                datum.selected = select;
            }
        } else {
            //如果是非全选操作，影响原始列表
            for (CalendarUserInfoBean datum : userList) {
                if (datum.ck) {
                    continue;
                }
                datum.selected = select;
            }
            // Clearing always drops the select-all state and its icon.
            if (allSelect) {
                allSelect = false;
                ivChoose.setImageResource(R.mipmap.iv_schedule_unchoose);
            }
        }
        listAdapter.notifyDataSetChanged();
        calcSelectCount();
    }

    private String getSelectUids() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the uids of selected shown rows with commas and strips the trailing one: uids 12
        // and 15 give 12,15, and no picks give an empty string.
        List<CalendarUserInfoBean> data = listAdapter.getData();
        for (CalendarUserInfoBean datum : data) {
            if (datum.selected) {
                stringBuilder.append(datum.uid).append(",");
            }
        }
        if (stringBuilder.length() > 0){
            return stringBuilder.substring(0,stringBuilder.length() - 1);
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter may still be null here if initView never ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
