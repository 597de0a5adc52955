/*
 * Lets the user pick which colleagues' calendars to watch, and hands the choice back as a JSON
 * array in the activity result. initData restores the previous choice from the intent or from
 * preferences. initView fetches the watchable users and splits them with
 * toScheduleGroupMemberList, and updateView builds the letter-grouped list in groupMemberList.
 * Taps toggle the selected flag on the shared member objects, typing filters those objects into a
 * separate list for the adapter, and calcSelectCount keeps the counter and confirm area in step
 * with groupMemberList. initData must run before initView, and initView before initListener,
 * because each creates what the next one uses.
 */
package com.cyvano.aries.module.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.indexbar.CompareSort;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.GsonUtil;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleMemberAdapter;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserList;
import com.cyvano.aries.module.schedule.bean.SchedultGroupMember;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ScheduleShareActivity extends BaseActivity {

    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Bound to R.id.tv_right and labelled 确认; its color tracks the selection count in
     * calcSelectCount.
     */
    @BindView(R.id.tv_right)
    TextView tvConfirm;
    /**
     * Bound to R.id.tv_confirm and labelled 清除; clicking it clears every selection in
     * onViewClicked.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_right;
    @BindView(R.id.rl_right_view)
    View rl_right_view;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private SchedulePresenter mPresenter;
    private ScheduleMemberAdapter mAdapter;
    /**
     * Full member list in display order. The filtered list is built from these same objects, so
     * toggling a member in either view updates this list and what calcSelectCount counts.
     */
    private List<SchedultGroupMember> groupMemberList = new ArrayList<>();
    //拥有复选框，但在日历上隐藏的
    private List<SchedultGroupMember> hideCkMemberList = new ArrayList<>();

    /**
     * Previously watched users passed to toScheduleGroupMemberList; stays empty when nothing was
     * saved or parsing fails.
     */
    private List<CalendarWatchUserList.CalendarWatchUser> watchUsers = new ArrayList<>();

    @Override
    public void initData() {
        if (mPresenter == null) {
            mPresenter = new SchedulePresenter();
        }
        // The intent extra takes precedence; the per-user preference is only a fallback when the
        // extra is missing or empty.
        String watchTagJsonArray = null;
        Intent intent = getIntent();
        if (intent != null) {
            watchTagJsonArray = intent.getStringExtra("watchTagJsonArray");
        }
        if (TextUtils.isEmpty(watchTagJsonArray)) {
            watchTagJsonArray = getWatchTagJsonArray();
        }
        // With nothing to restore, watchUsers keeps its initial empty list.
        if (TextUtils.isEmpty(watchTagJsonArray)) {
            return;
        }

        // If parsing throws, the assignment is skipped and watchUsers stays empty instead of the
        // activity failing.
        try {
            watchUsers = (List<CalendarWatchUserList.CalendarWatchUser>) GsonUtil.parseJsonToList(watchTagJsonArray, new TypeToken<List<CalendarWatchUserList.CalendarWatchUser>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getWatchTagJsonArray() {
        // The key is suffixed with mUid, inherited from the base activity, so each user has a
        // separate saved selection; the empty default sends initData down its early return.
        String watchTagJsonArray = PreferenceHelper.getString("watchTagJsonArray" + mUid, "");
        return watchTagJsonArray;
    }

    @Override
    protected void initView() {
        commonTvTitle.setText("选择日历");
        tv_right.setText("清除");
        tvConfirm.setText("确认");
        tv_right.setTextColor(Color.parseColor("#ed5748"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ScheduleMemberAdapter();
        recyclerView.setAdapter(mAdapter);
        // Asynchronous request. Only a SUCCESS response with a non-empty result fills the list,
        // and a TOAST status shows the server message; any other response leaves the screen empty.
        mPresenter.calendarWatchUser(UserManager.getInstance().getUid(), UserManager.getInstance().getCompanyId(), new OnResultListener<CalendarWatchUserList>() {
            @Override
            public void onResult(BaseEntity<CalendarWatchUserList> data) {

                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    CalendarWatchUserList rt = data.getRt();
                    if (!CollectionsUtil.isListEmpty(rt.result)) {
                        // Index 0 is the group shown first and index 1 the rest; index 2 holds
                        // members kept aside, to be added back on confirm when the user selected
                        // themself.
                        List<SchedultGroupMember>[] lists = rt.toScheduleGroupMemberList(watchUsers);
                        hideCkMemberList = lists[2];
                        updateView(lists[0], lists[1]);
                    }

                } else if (data != null && "TOAST".equals(data.status)) {
                    ToastUtils.show(ScheduleShareActivity.this, data.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Rebuilds groupMemberList in place from the first group, left unsorted, followed by the
     * remaining members sorted with CompareSort. It then marks the first member of each letter run
     * so the adapter can show a header.
     */
    private void updateView(List<SchedultGroupMember> firstGroupList, List<SchedultGroupMember> otherListNoFirst) {
        groupMemberList.clear();
        Collections.sort(otherListNoFirst, new CompareSort());
        groupMemberList.addAll(firstGroupList);
        groupMemberList.addAll(otherListNoFirst);
        String lastLetter = null;
        // Example: letters A, A, B give flags true, unchanged, true. This loop only sets the flag
        // to true, while the filter and clear-text paths also reset it to false.
        for (int i = 0; i < groupMemberList.size(); i++) {
            SchedultGroupMember user = groupMemberList.get(i);
            if (!user.getLetter().equals(lastLetter)) {
                //如果和上一个的letter不相同就是首字母了
                user.setFirstPosition(true);
                lastLetter = user.getLetter();
            }
        }
        mAdapter.setNewData(groupMemberList);

        // Restored members may already be selected, so the counter and confirm area are refreshed
        // here.
        calcSelectCount();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes whatever list the adapter currently shows, filtered or full;
                // either way the member object is the same one held in groupMemberList.
                SchedultGroupMember member = mAdapter.getData().get(position);
                member.selected = !member.selected;
                mAdapter.notifyDataSetChanged();

                calcSelectCount();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Before the server list arrives there is nothing to filter, so input is ignored.
                if (!CollectionsUtil.isListEmpty(groupMemberList)) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        filterListByInput(trim);
                    } else {
                        // Filtering overwrote firstPosition on the shared member objects, so the
                        // flags are recomputed over the full list before it is shown again.
                        String lastLetter = null;
                        for (SchedultGroupMember user : groupMemberList) {
                            user.setFirstPosition(!user.getLetter().equals(lastLetter));
                            lastLetter = user.getLetter();
                        }
                        mAdapter.setNewData(groupMemberList);
                    }
                }
            }
        });
    }

    private Disposable disposable;

    /**
     * No scheduler is specified, so the chain runs synchronously on the calling thread and
     * setNewData has run before this returns. Disposing the previous subscription drops anything
     * left from the last query.
     */
    private void filterListByInput(final String trim) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.fromIterable(groupMemberList).filter(new Predicate<SchedultGroupMember>() {
            @Override
            public boolean test(SchedultGroupMember schedultMember) throws Exception {

                // Case-sensitive substring match on the display name; the search text has already
                // been trimmed.
                return schedultMember.user.name.contains(trim);
            }
        }).toList().map(new Function<List<SchedultGroupMember>, List<SchedultGroupMember>>() {
            @Override
            public List<SchedultGroupMember> apply(List<SchedultGroupMember> schedultGroupMembers) throws Exception {
                // Sorts the new list produced by toList, leaving the order of groupMemberList
                // untouched.
                Collections.sort(schedultGroupMembers, new CompareSort());
                String lastLetter = null;
                // Flags must be both set and cleared here, because a member's earlier neighbour
                // may now be filtered out; e.g. letters W, W, Z become true, false, true.
                for (int i = 0; i < schedultGroupMembers.size(); i++) {
                    SchedultGroupMember user = schedultGroupMembers.get(i);
                    if (!user.getLetter().equals(lastLetter)) {
                        //如果和上一个的letter不相同就是首字母了
                        user.setFirstPosition(true);
                        lastLetter = user.getLetter();
                    } else {
                        user.setFirstPosition(false);
                    }
                }

                return schedultGroupMembers;
            }
        }).subscribe(new Consumer<List<SchedultGroupMember>>() {
            @Override
            public void accept(List<SchedultGroupMember> schedultGroupMembers) throws Exception {

                mAdapter.setNewData(schedultGroupMembers);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getCause().printStackTrace();
            }
        });
    }


    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_share_activity;
    }

    @OnClick({R.id.common_rl_back, R.id.rl_right_view, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_rl_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Clears the full list, not only the visible filtered rows; calcSelectCount then
                // reports 0 and greys the confirm label.
                for (SchedultGroupMember groupUser : groupMemberList) {
                    groupUser.selected = false;
                    mAdapter.notifyDataSetChanged();
                    calcSelectCount();
                }
                break;
            case R.id.rl_right_view:
                // Builds the result from groupMemberList, so selections hidden by the current
                // filter are still returned.
                List<CalendarWatchUserList.CalendarWatchUser> resultList = new ArrayList<>();
                boolean containsSelf = false;
                String selfName = "";
                for (SchedultGroupMember groupUser : groupMemberList) {
                    if (groupUser.selected) {
                        CalendarWatchUserList.CalendarWatchUser user = (CalendarWatchUserList.CalendarWatchUser) groupUser.user;
                        resultList.add(user);

                        // Overwritten for each selected member, so it ends up holding the name of
                        // the last selected member in list order.
                        selfName = groupUser.user.name;

                        //是否选中的本人
                        if (!containsSelf && user.uid.equals(mUid)) {
                            containsSelf = true;
                        }
                    }
                }

                // The hidden members are added only when the current user's own entry is selected.
                if (containsSelf) {
                    for (SchedultGroupMember groupUser : hideCkMemberList) {
                        CalendarWatchUserList.CalendarWatchUser user = (CalendarWatchUserList.CalendarWatchUser) groupUser.user;
                        resultList.add(user);
                    }
                }
                Intent intent = new Intent();
                // An empty selection still returns RESULT_OK, with an empty JSON extra and no
                // name; initData on a later launch treats this as nothing to restore.
                if (resultList.size() == 0) {
                    intent.putExtra("watchTagJsonArray", "");
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    // Uses the same extra key that initData reads, so this JSON can be passed
                    // straight back through startAction.
                    intent.putExtra("watchTagJsonArray", GsonUtil.parseListToJson(resultList));
                    intent.putExtra("name", selfName);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    /**
     * Counts selections across the full list, regardless of the current filter.
     */
    private void calcSelectCount() {
        int count = 0;
        for (SchedultGroupMember groupUser : groupMemberList) {
            if (groupUser.selected) {
                count++;
            }
        }
        tvCount.setText(String.format(Locale.CHINA, "已选: %d人", count));
        // Zero selections make the confirm area unclickable and grey its label; any selection
        // enables it and turns the label blue.
        if (count > 0) {
            rl_right_view.setClickable(true);
            tvConfirm.setTextColor(Color.parseColor("#38B1FC"));
        } else {
            rl_right_view.setClickable(false);
            tvConfirm.setTextColor(Color.parseColor("#666666"));
        }
    }

    public static void startAction(Activity activity, String watchTagJsonArray) {

        Intent intent = new Intent(activity, ScheduleShareActivity.class);
        intent.putExtra("watchTagJsonArray", watchTagJsonArray);
        // Uses request code 0; the caller receives the watchTagJsonArray and name extras in
        // onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
