/*
 * Shows the user's schedules in two pager tabs, a month calendar and a list, both fed the same map
 * of events grouped by day. initView chains three presenter calls: visible schedule types, the
 * user's selected types, then the watched-user list. Only when all three succeed does it request
 * the month's schedules. Results are cached in preferences under the serialized request, so a
 * repeat request shows stored data before the network answers. The display time zone is either
 * Beijing or the device zone, held in the shared DateUtils.currentScheduleTimeZoneId; any switch
 * shifts the month bounds, resets the Joda default zone and reruns initView. initData must run
 * before initView, which uses mPresenter, and before initListener, which needs calendarFragment.
 */
package com.cyvano.aries.module.schedule.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonBaseFragment;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.GsonUtil;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.ScheduleTypeAdapter;
import com.cyvano.aries.module.schedule.api.ScheduleApi;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;
import com.cyvano.aries.module.schedule.bean.CalendarTypeBean;
import com.cyvano.aries.module.schedule.bean.CalendarWatchUserList;
import com.cyvano.aries.module.schedule.fragment.CalendarFragment;
import com.cyvano.aries.module.schedule.fragment.ScheduleListFragment;
import com.cyvano.aries.utils.DataUtil;
import com.cyvano.aries.view.manager.FlowLayoutManager;
import com.dordenex.applib.util.CollectionUtils;
import com.dordenex.applib.util.GsonUtils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 日程
 *
 */
public class ScheduleActivity extends BaseActivity {

    /**
     * Title text switches between own, multi-person and a named person's schedule, depending on
     * the watched users.
     */
    @BindView(R.id.common_tv_title)
    TextView common_tv_title;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both fragments receive the same day map from fillData; the calendar fragment also supplies
     * the selected date and month events.
     */
    private CalendarFragment calendarFragment;
    private ScheduleListFragment scheduleListFragment;

    /**
     * Pager order is calendar first, so tab 0 is the one relabelled with the selected month.
     */
    private List<CommonBaseFragment> fragments = new ArrayList<>();

    // 时区相关
    @BindView(R.id.ll_container)
    View ll_container;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll_content)
    View ll_content;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    /**
     * Static, so it outlives this activity instance: the time-zone dialog appears at most once
     * while the process lives.
     */
    private static boolean hasShow = false;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;


    private SchedulePresenter mPresenter;
    private Map<String, List<CalendarListBean.CalendarInfoBean>> calendarMap;


    // 弹窗 option
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.mask_layer)
    View mask_layer;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.view2)
    View divide;
    private PopupWindow popupWindow;

    private ArrayList<String> list;
    private ScheduleTypeAdapter typeAdapter;
    /**
     * Static map of visible type key to display name, in server order; it drives the popup's item
     * order and is rebuilt on each initView.
     */
    public static Map<String, String> stringStringMap = new LinkedHashMap<>();
    /**
     * Static map of type key to color, filled for every type, including the hidden ones left out
     * of stringStringMap.
     */
    public static Map<String, String> typeColorMap = new LinkedHashMap<>();
    /**
     * Static flag, true while only the user's own schedule is shown; reset in initData and cleared
     * by the watched-user checks.
     */
    public static boolean layout_me_type = true;

    /**
     * JSON array of watched users sent with every schedule request; it is persisted per user and
     * passed to the share screen.
     */
    private String watchTagJsonArray;

    /**
     * Backing list of the type popup; each entry's isSelect reflects the selected types loaded
     * from the server.
     */
    List<ScheduleTypeAdapter.ScheduleTypeBean> scheduleTypeBeanList = new ArrayList<>();

    /**
     * Month bounds as epoch milliseconds, used as the request range and as the filter in fillData;
     * recomputed on month select and shifted on zone switches.
     */
    private long startTimeOfMonth = DataUtil.getStartTimeOfMonth(new LocalDate());
    private long endTimeOfMonth = DataUtil.getEndTimeOfMonth(new LocalDate());
    /**
     * Comma-joined keys of the selected types; while it is empty, requestScheduleList sends
     * nothing.
     */
    private String mType = "";
    /**
     * Copy of mType taken when the popup opens, restored if the user taps the mask.
     */
    private String mTempType = "";

    /**
     * Of the three hosts, only shineErpHost serves requests here; onDestroy clears all three.
     */
    private final HttpExplorer httpExplorer = new HttpExplorer();
    private final HttpExplorer.HostWrapper shineErpHost = new HttpExplorer.HostWrapper(this, IPHost.SHINE_ERP_HOST);
    private final HttpExplorer.HostWrapper knowledgeHost = new HttpExplorer.HostWrapper(this, IPHost.KNOWLEDGE_CENTER_HOST);
    private final HttpExplorer.HostWrapper shineHost = new HttpExplorer.HostWrapper(this, IPHost.SHINE_HOST);

    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_activity;
    }

    private boolean isBjTimezone = true;
    /**
     * When true, a cached list for the same request is rendered before the network result arrives.
     */
    private boolean useCache = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that date work done during base setup uses Beijing time.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        super.onCreate(savedInstanceState);
        // 页面重建时移除系统恢复的 Fragment
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }

        registerTimeZoneChangeReceiver();
    }

    @Override
    public void initData() {
        // Reuses an existing presenter if initData runs again.
        if (mPresenter == null) {
            mPresenter = new SchedulePresenter();
        }

        // Starts in own-schedule mode; ensureCorrectWatchTagJsonArray and onActivityResult may
        // clear it.
        layout_me_type = true;

        calendarFragment = new CalendarFragment();
        scheduleListFragment = new ScheduleListFragment();
        fragments.add(calendarFragment);
        fragments.add(scheduleListFragment);

        // The first tab's title is overwritten with the selected month by the month listener.
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), new String[]{"2019年4月", "日程"}, fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        tab_layout.setupWithViewPager(viewpager);


    }

    @Override
    protected void initView() {
        iv_add.setVisibility(!TextUtils.isEmpty(UserManager.getInstance().getCollegeCompanyId()) &&
                !TextUtils.equals("-1", UserManager.getInstance().getCompanyId()) ? View.VISIBLE : View.GONE);

        // tv1's tag holds the current Beijing choice, and the confirm button reads it back;
        // initView reruns after each zone change, so the tag follows the active zone.
        tv1.setTag(isBjTimezone());
        tv_time.setText(isBjTimezone() ? "北京时间" : "当地时间");
        // The zone bar appears only when the device itself is not in the Beijing zone.
        ll_container.setVisibility(DateUtils.isBJTimeZone() ? View.GONE : View.VISIBLE);
        // Runs after the earlier visibility check and so decides the add button: it is shown only
        // when a platform company id exists.
        iv_add.setVisibility(TextUtils.isEmpty(UserManager.getInstance().getPlatformCompanyId()) ? View.GONE : View.VISIBLE);

        // calendarType -获取日程类型列表
        mPresenter.calendarType(UserManager.getInstance().getUid(), new OnResultListener<CalendarTypeBean>() {

            @Override
            public void onResult(BaseEntity<CalendarTypeBean> model) {
                // Each step of the chain proceeds only on status SUCCESS with a body; TOAST shows
                // the server message, and any other status stops the chain silently.
                if (model != null && model.getRt() != null && "SUCCESS".equals(model.status)) {
                    CalendarTypeBean calendarTypeBean = model.getRt();

                    // Both maps are static and shared, so they are emptied before refilling to
                    // drop stale types.
                    stringStringMap.clear();
                    typeColorMap.clear();

                    // The iterator's remove drops hidden types from the server map while looping,
                    // which a for-each over entrySet could not do.
                    Iterator<Map.Entry<String, CalendarTypeBean.CalendarTypeInfo>> entryIterator = calendarTypeBean.calendarType.entrySet().iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, CalendarTypeBean.CalendarTypeInfo> typeInfoEntry = entryIterator.next();

                        // Color is recorded before the show check, so hidden types still get a
                        // color.
                        typeColorMap.put(typeInfoEntry.getKey(), typeInfoEntry.getValue().color);

                        if (!typeInfoEntry.getValue().show) {
                            entryIterator.remove();
                            continue;
                        }

                        stringStringMap.put(typeInfoEntry.getKey(), typeInfoEntry.getValue().name);
                    }

                    // 获取已选中的日程类型
                    mPresenter.calendarTypeGet(UserManager.getInstance().getUid(), new OnResultListener<CalendarTypeBean.CalendarTypeGetInfo>() {
                        @Override
                        public void onResult(BaseEntity<CalendarTypeBean.CalendarTypeGetInfo> model) {
                            if (model != null && model.getRt() != null && "SUCCESS".equals(model.status)) {

                                CalendarTypeBean.CalendarTypeGetInfo calendarTypeGetInfo = model.getRt();

                                // Splits the stored selection, so "1,3" becomes ["1","3"]; keys
                                // are matched as exact strings.
                                List<String> showTypes = Arrays.asList(calendarTypeGetInfo.calType.split(","));
                                scheduleTypeBeanList.clear();
                                // 参数初始化
                                StringBuilder sb = new StringBuilder();
                                StringBuilder tsb = new StringBuilder();
                                // Stays true only if every visible type is selected.
                                boolean flag = true;

                                for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
                                    ScheduleTypeAdapter.ScheduleTypeBean scheduleTypeBean = new ScheduleTypeAdapter.ScheduleTypeBean();
                                    scheduleTypeBean.key = entry.getKey();
                                    scheduleTypeBean.value = entry.getValue();
                                    scheduleTypeBeanList.add(scheduleTypeBean);
                                    // Example: visible types 1, 2 and 3 named Work, Meeting and
                                    // Trip, with calType "1,3", give mType "1,3", a label of
                                    // "Work,Trip" and flag false.
                                    if (showTypes.contains(scheduleTypeBean.key)) {
                                        scheduleTypeBean.isSelect = true;
                                        sb.append(scheduleTypeBean.key).append(",");
                                        tsb.append(scheduleTypeBean.value).append(",");
                                    } else {
                                        flag = false;
                                    }
                                }

                                // Trims the trailing comma; if nothing matched, mType keeps its
                                // previous value, which starts empty and then blocks requests.
                                if (sb.length() > 0) {
                                    mType = sb.deleteCharAt(sb.length() - 1).toString();
                                }

                                // 处理 "全部分类"显示
                                if (flag || tsb.length() == 0) {
                                    tv_type.setText("全部分类");
                                    tv_type.setTextColor(Color.parseColor("#333333"));
                                } else {
                                    tv_type.setText(tsb.deleteCharAt(tsb.length() - 1).toString());
                                    tv_type.setTextColor(Color.parseColor("#a69a62"));
                                }

                                // 处理 "多人日程,我的日程"显示
                                mPresenter.calendarWatchUser(UserManager.getInstance().getUid(), UserManager.getInstance().getCompanyId(), new OnResultListener<CalendarWatchUserList>() {
                                    @Override
                                    public void onResult(BaseEntity<CalendarWatchUserList> model) {
                                        if (model != null && model.getRt() != null && "SUCCESS".equals(model.status)) {
                                            CalendarWatchUserList calendarWatchUserList = model.getRt();
                                            // An empty watch list ends the chain here, so no
                                            // schedule request is made.
                                            if (CollectionsUtil.isListEmpty(calendarWatchUserList.result)) {
                                                //空 直接跳过
                                                return;
                                            } else {
                                                // A non-empty value saved in preferences for this
                                                // user overrides the list derived from the server.
                                                watchTagJsonArray = calendarWatchUserList.toWatchTagJsonArray();
                                                if (!TextUtils.isEmpty(getWatchTagJsonArray())) {
                                                    watchTagJsonArray = getWatchTagJsonArray();
                                                }
                                                // 确保 watchTagJsonArray 的ck位置正确
                                                if (!TextUtils.isEmpty(watchTagJsonArray)) {
                                                    // Marks the user's own entry as checked, adding it
                                                    // if missing; this may clear layout_me_type, which
                                                    // switches the title.
                                                    watchTagJsonArray = ensureCorrectWatchTagJsonArray(watchTagJsonArray);
                                                    if (!layout_me_type) {
                                                        common_tv_title.setText("多人日程");
                                                    }
                                                }
                                                // 获取数据
                                                requestScheduleList();
                                            }
                                        }
                                        else if (model != null && "TOAST".equals(model.status)) {
                                            ToastUtils.show(ScheduleActivity.this, model.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                else if (model != null && "TOAST".equals(model.status)) {
                    ToastUtils.show(ScheduleActivity.this, model.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

        //添加和分享按钮显示
        mPresenter.ensureCalendarShareSwitch(UserManager.getInstance().getUid(), new OnResult3Listener<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> result) {
                // Null-checked before unboxing; the two buttons are only ever made visible here,
                // never hidden.
                if (result.get("shareUserBtn") != null && result.get("shareUserBtn")) {
                    findViewById(R.id.layout_add).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_share).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Clicks tv1 or tv2 to match the confirmed label, so reopening the panel discards any choice
     * that was not confirmed.
     */
    private void setTimeText() {
        String text = tv_time.getText().toString().trim();
        if ("北京时间".equals(text)) {
            tv1.performClick();
        } else if ("当地时间".equals(text)) {
            tv2.performClick();
        }
    }

    /**
     * Parses the watched-user list, clears layout_me_type if any other user has a tagType other
     * than 3, and never sets it true. The user's own entry gets ck 1 and the others keep their ck.
     * If the user is absent, an entry with tagId -1 and tagType 1 is appended. The list is
     * returned re-serialized.
     */
    private String ensureCorrectWatchTagJsonArray(String json) {

        List<CalendarWatchUserList.CalendarWatchUser> calendarWatchUsers =
                (List<CalendarWatchUserList.CalendarWatchUser>) GsonUtil.parseJsonToList(json, new TypeToken<List<CalendarWatchUserList.CalendarWatchUser>>() {
                }.getType());

        // 存在非本人且 tagType 不为 3 的用户时 不是我的日程
        for (CalendarWatchUserList.CalendarWatchUser calendarWatchUser : calendarWatchUsers) {
            // uid must be non-null here, since equals is called on it.
            if (!calendarWatchUser.uid.equals(UserManager.getInstance().getUid())) {
                if (calendarWatchUser.tagType != 3) {
                    layout_me_type = false;
                }
            }
        }

        // 选中本人 列表中没有本人时补上
        for (CalendarWatchUserList.CalendarWatchUser calendarWatchUser : calendarWatchUsers) {
            if (calendarWatchUser.uid.equals(UserManager.getInstance().getUid())) {
                calendarWatchUser.ck = 1;
                return GsonUtil.parseListToJson(calendarWatchUsers);
            }
        }
        CalendarWatchUserList.CalendarWatchUser calendarWatchUser = new CalendarWatchUserList.CalendarWatchUser();
        calendarWatchUser.ck = 1;
        calendarWatchUser.uid = mUid;
        calendarWatchUser.tagId = -1;
        calendarWatchUser.tagType = 1;
        calendarWatchUsers.add(calendarWatchUser);
        return GsonUtil.parseListToJson(calendarWatchUsers);
    }

    @Override
    protected void initListener() {
        if (calendarFragment != null) {
            calendarFragment.setOnMonthSelectListener(new OnMonthSelectListener() {
                @Override
                public void onMonthSelect(NDate date, boolean isClick) {
                    // Relabels the first tab with the month, using a pattern with no leading zero
                    // on the month.
                    TabLayout.Tab tab = tab_layout.getTabAt(0);
                    if (tab != null) tab.setText(date.localDate.toString("y年M月"));
                    // 获取月开始时间戳 结束时间戳 -> 加网络请求
                    startTimeOfMonth = DataUtil.getStartTimeOfMonth(date.localDate);
                    endTimeOfMonth = DataUtil.getEndTimeOfMonth(date.localDate);
                    requestScheduleList();
                }
            });
        }

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // tv1 and tv2 only change highlight and tags; nothing takes effect until confirm is
        // tapped.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setTextColor(Color.parseColor("#A79A61"));
                tv1.setBackgroundColor(Color.parseColor("#F8F6EE"));
                tv2.setTextColor(Color.parseColor("#313131"));
                tv2.setBackgroundColor(Color.parseColor("#F8F8F8"));
                tv1.setTag(true);
                tv2.setTag(false);
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(Color.parseColor("#A79A61"));
                tv2.setBackgroundColor(Color.parseColor("#F8F6EE"));
                tv1.setTextColor(Color.parseColor("#313131"));
                tv1.setBackgroundColor(Color.parseColor("#F8F8F8"));
                tv1.setTag(false);
                tv2.setTag(true);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a Boolean, so equals(true) reads the Beijing choice made by the
                // two options.
                boolean isBJTimeZoneBool = tv1.getTag().equals(true);
                String zoneId;
                String sign;
                if (isBJTimeZoneBool) {
                    zoneId = "Asia/Shanghai";
                    sign = "北京时间";
                } else {
                    // The local zone comes from the JVM default, which the broadcast receiver
                    // keeps in step with the system.
                    zoneId = TimeZone.getDefault().getID();
                    sign = "当地时间";
                }

                // Acts only on a real change: it shifts both bounds from the old zone to the new
                // one, updates the shared zone id and Joda's default, then reruns initView, which
                // reloads types and schedules.
                if (!DateUtils.currentScheduleTimeZoneId.equals(zoneId)) {
                    startTimeOfMonth = DateUtils.transTimeZoneTimestamp(startTimeOfMonth, TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId), TimeZone.getTimeZone(zoneId));
                    endTimeOfMonth = DateUtils.transTimeZoneTimestamp(endTimeOfMonth, TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId), TimeZone.getTimeZone(zoneId));

                    DateUtils.currentScheduleTimeZoneId = zoneId;
                    DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getTimeZone(zoneId)));
                    initView();
                }

                ll_content.setVisibility(View.GONE);
                tv_time.setText(sign);
                // The panel has just been hidden, so the arrow always returns to 0 here.
                ivArrow.setRotation(ll_content.getVisibility() == View.VISIBLE ? 180 : 0);

            }
        });

        setTimeText();
    }

    /**
     * Builds the request from the month range, watched users and selected types, shows any cached
     * result for the same request, then fetches from shineErpHost.
     */
    private void requestScheduleList() {
        // 未获取到日程类型时不请求
        if (TextUtils.isEmpty(mType)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userSel", true);
        map.put("sourceE", "usCr");
        map.put("startTimeStamp", startTimeOfMonth);
        map.put("endTimeStamp", endTimeOfMonth);
        // Parsed into a list, so the body carries a JSON array rather than a string.
        map.put("watchTagJsonArray",
                GsonUtils.fromJson(watchTagJsonArray, GsonUtils.getListType(CalendarWatchUserList.CalendarWatchUser.class)));
        map.put("calendarTypes", mType.split(","));
        map.put("pageIndex", 0);
        // Asks for everything in a single page of up to 1000 items.
        map.put("pageSize", 1000);

        // The whole request is the cache key, so each combination of month, types, watched users
        // and zone bounds gets its own entry.
        String cacheKey = GsonUtil.parseMapToJson(map);
        if (useCache) {
            //读取缓存
            List<CalendarListBean.CalendarInfoBean> calendarInfoBeans = (List<CalendarListBean.CalendarInfoBean>) GsonUtil
                    .parseJsonToList(PreferenceHelper.getString(cacheKey, ""),
                            new TypeToken<List<CalendarListBean.CalendarInfoBean>>() {
                            }.getType());
            // Cached data is shown at once, and the network result then replaces it.
            if (!CollectionUtils.isEmpty(calendarInfoBeans)) {
                fillData(calendarInfoBeans);
            }
        }
        //加载数据
        httpExplorer
                .getApiService(shineErpHost, ScheduleApi.class,
                new OnResult3Listener<List<CalendarListBean.CalendarInfoBean>>() {
                    @Override
                    public void onSuccess(List<CalendarListBean.CalendarInfoBean> result) {
                        // The fresh result replaces the cached display and is stored under the
                        // same key; the time-zone prompt is checked only after a successful load.
                        fillData(result);
                        //保存缓存
                        PreferenceHelper.setString(cacheKey,GsonUtil.parseListToJson(result));
                        //系统时区不是北京时间时 提醒切换
                        ensureTimeZoneDialogShow();
                    }
                }).myCalendarListOfDay(map);

    }


    /**
     * Groups events by the midnight timestamp of each day they cover, in the schedule zone,
     * keeping only days inside the month bounds. Example: an event from 10:00 on day 1 to 09:00 on
     * day 3 lands under the midnights of days 1, 2 and 3. One ending exactly at day 2's midnight
     * lands only under day 1.
     */
    private void fillData(List<CalendarListBean.CalendarInfoBean> calendarInfoBeans) {
        Map<String, List<CalendarListBean.CalendarInfoBean>> stringCalendarInfoBeanMap = new LinkedHashMap<>();
        calendarFragment.getLocalDate();
        for (CalendarListBean.CalendarInfoBean calendarInfoBean : calendarInfoBeans) {
            long startTime = calendarInfoBean.startTime;
            long endTime = calendarInfoBean.endTime;
            LocalDateTime localDate = new LocalDateTime(startTime, DateTimeZone.forID(DateUtils.currentScheduleTimeZoneId));
            // Truncates to the start of the event's first day, so the loop walks whole days.
            localDate = localDate.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            while (true) {
                long timestamp = localDate.toDate(TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId)).getTime();
                // The loop ends at the first midnight at or after endTime; a zero-length event
                // that starts at midnight gets no day at all.
                if (timestamp >= endTime) {
                    break;
                }
                // Advances before the range check, so a skipped day still moves the loop forward.
                localDate = localDate.plusDays(1);
                if (timestamp < startTimeOfMonth || timestamp > endTimeOfMonth) {
                    continue;
                }
                // Keys are the timestamp as a string; the LinkedHashMap keeps first-insertion
                // order, not sorted order.
                List<CalendarListBean.CalendarInfoBean> beans = stringCalendarInfoBeanMap.getOrDefault(timestamp + "", new LinkedList<>());
                beans.add(calendarInfoBean);
                stringCalendarInfoBeanMap.put(timestamp + "", beans);
            }
            // When a code is present, it is parsed into the numeric type field.
            if (!TextUtils.isEmpty(calendarInfoBean.code)) {
                calendarInfoBean.type = Integer.parseInt(calendarInfoBean.code);
            }
        }
        // Both fragments get the same map instance.
        calendarFragment.setNewData(stringCalendarInfoBeanMap);
        scheduleListFragment.setNewData(stringCalendarInfoBeanMap);
    }

    /**
     * Offers one switch to local time, only when the device is outside the Beijing zone while
     * schedules still show in Beijing time; 保留 just closes the dialog.
     */
    private void ensureTimeZoneDialogShow() {
        if (hasShow) {
            return;
        }
        // 系统时区不是北京时间 而日程仍按北京时间显示
        if (!DateUtils.isBJTimeZone() && isBjTimezone()) {
            hasShow = true;
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("检测到您的系统已变更时区，是否将日程计划切换为当地时间？")
                    .setCancelable(false)
                    .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 切换为当地时区 并换算开始结束时间戳
                            String zondId = TimeZone.getDefault().getID();
                            // Shifts both month bounds from the current schedule zone to the
                            // device zone, as the confirm button does.
                            startTimeOfMonth = DateUtils.transTimeZoneTimestamp(startTimeOfMonth, TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId), TimeZone.getTimeZone(zondId));
                            endTimeOfMonth = DateUtils.transTimeZoneTimestamp(endTimeOfMonth, TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId), TimeZone.getTimeZone(zondId));

                            DateUtils.currentScheduleTimeZoneId = zondId;
                            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getTimeZone(zondId)));

                            // Reruns initView, which refreshes the zone label tag and reloads
                            // types and schedules under the new zone.
                            initView();

                            ll_content.setVisibility(View.GONE);

                            tv_time.setText("当地时间");
                            ivArrow.setRotation(ll_content.getVisibility() == View.VISIBLE ? 180 : 0);
                        }
                    })
                    .setNegativeButton("保留", null)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ScheduleActivity.class);
        context.startActivity(intent);
    }

    @OnClick({2131362138, 2131363105, 2131362760, 2131363337, 2131363070, 2131363182})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.common_rl_back:
                this.finish();
                break;

            // Toggles the zone panel, turns the arrow 180 degrees while it is open, and resyncs
            // the option highlight to the confirmed zone.
            case R.id.ll_container:
                ll_content.setVisibility(ll_content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivArrow.setRotation(ll_content.getVisibility() == View.VISIBLE ? 180 : 0);
                setTimeText();
                break;

            case R.id.tv_type:
            case R.id.common_tv_title:
            case R.id.iv_arrow:
                // The popup and typeAdapter are built once, on first open, and reused after that.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.popup_schedule_type, null);
                    RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
                    TextView tvConfirm = contentView.findViewById(R.id.textView13);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A null selection commits nothing and leaves the popup open.
                            if (typeAdapter.getHitNum() == null) {
                                return;
                            }

                            // Only a changed selection is sent to the server, with no result
                            // listener, and triggers a reload.
                            if (!mType.equals(typeAdapter.getHitNum())) {
                                // 1.通知接口
                                mType = typeAdapter.getHitNum();
                                mPresenter.calendarTypeCommit(UserManager.getInstance().getUid(), mType, null);
                                // 2.重新请求
                                requestScheduleList();
                            }

                            if (!typeAdapter.getSelectAll()) {
                                tv_type.setText(typeAdapter.getHitValue());
                                tv_type.setTextColor(Color.parseColor("#a69a62"));
                            } else {
                                tv_type.setText("全部分类");
                                tv_type.setTextColor(Color.parseColor("#333333"));
                            }

                            popupWindow.dismiss();
                        }
                    });

                    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                    recyclerView.setLayoutManager(flowLayoutManager);

                    typeAdapter = new ScheduleTypeAdapter();
                    typeAdapter.setNewData(scheduleTypeBeanList);
                    typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ScheduleTypeAdapter.ScheduleTypeBean scheduleTypeBean = (ScheduleTypeAdapter.ScheduleTypeBean) adapter.getData().get(position);
                            scheduleTypeBean.isSelect = !scheduleTypeBean.isSelect;
                            adapter.notifyDataSetChanged();
                        }
                    });
                    recyclerView.setAdapter(typeAdapter);

                    popupWindow.setContentView(contentView);
                    // The popup is not focusable, so onBackPressed dismisses it instead.
                    popupWindow.setFocusable(false);
                    popupWindow.setAnimationStyle(R.style.common_anim_popupWindow_menu);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                    // Every dismissal, whether by confirm, toggle, mask or back, hides the mask
                    // and resets the arrow.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mask_layer.setVisibility(View.GONE);
                            iv_arrow.setRotation(0);
                        }
                    });

                }

                if (!popupWindow.isShowing()) {
                    // 1.初始化
                    typeAdapter.setHitNum(mTempType = mType);

                    mask_layer.setVisibility(View.VISIBLE);
                    // Drops the popup below the divider view.
                    popupWindow.showAsDropDown(divide);
                    iv_arrow.setRotation(180);
                } else {
                    popupWindow.dismiss();
                }
                break;

            case R.id.mask_layer:
                // Restores the selection taken when the popup opened, then closes it without
                // committing.
                mType = mTempType;

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.iv_add:
                // Opens creation with the calendar fragment's current date.
                ScheduleCreateActivity.startAction(this, calendarFragment.getLocalDate());
                break;

            case R.id.layout_add:
                ScheduleAddShareActivity.startAction(this);
                break;

            case R.id.layout_share:
                // Passes the current watched-user JSON to the share screen.
                ScheduleShareActivity.startAction(this, watchTagJsonArray);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with data carries a watched-user JSON and a name; code 1 only reloads.
        if (data != null && requestCode == 0 && resultCode == RESULT_OK) {
            String json = data.getStringExtra("watchTagJsonArray");
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(json)) {
                // A parse failure leaves the list null, and the method returns without saving
                // anything.
                List<CalendarWatchUserList.CalendarWatchUser> calendarWatchUsers = null;
                try {
                    calendarWatchUsers =
                            (List<CalendarWatchUserList.CalendarWatchUser>) GsonUtil.parseJsonToList(json, new TypeToken<List<CalendarWatchUserList.CalendarWatchUser>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (calendarWatchUsers == null) {
                    return;
                }
                // 去掉不显示的用户
                for (Iterator<CalendarWatchUserList.CalendarWatchUser> iterator = calendarWatchUsers.iterator(); iterator.hasNext(); ) {
                    CalendarWatchUserList.CalendarWatchUser calendarWatchUser = iterator.next();
                    // Users with isShow 0 are dropped before counting. Two or more remaining gives
                    // 多人日程; one equal to mUid gives 我的日程; one other user gives "<name>的日程"; with
                    // none left, the title is unchanged.
                    if (calendarWatchUser.isShow == 0) {
                        iterator.remove();
                    }
                }

                if (calendarWatchUsers.size() > 1) {
                    // 显示的用户多于一个 -> 多人日程
                    common_tv_title.setText("多人日程");
                    layout_me_type = false;
                } else if (calendarWatchUsers.size() == 1) {
                    CalendarWatchUserList.CalendarWatchUser calendarWatchUser = calendarWatchUsers.get(0);
                    if (mUid.equals(calendarWatchUser.uid)) {
                        common_tv_title.setText("我的日程");
                        layout_me_type = true;
                    } else {
                        common_tv_title.setText(String.format("%s的日程", name));
                        layout_me_type = false;
                    }
                }
                // Compares the raw JSON, including hidden users, and reloads only if it changed.
                if (!TextUtils.equals(watchTagJsonArray, json)) {
                    watchTagJsonArray = json;
                    requestScheduleList();
                }
            } else {
                // Empty JSON resets to the user's own schedule with no watched users.
                common_tv_title.setText("我的日程");
                layout_me_type = true;
                watchTagJsonArray = "";
                requestScheduleList();
            }
            // 保存 watchTagJsonArray
            saveWatchTagJsonArray(watchTagJsonArray);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            requestScheduleList();
        }

    }

    /**
     * Stored per user via mUid, and read back in initView, where it overrides the server's list.
     */
    private void saveWatchTagJsonArray(String json) {
        PreferenceHelper.setString("watchTagJsonArray" + mUid, json);
    }

    private String getWatchTagJsonArray() {
        return PreferenceHelper.getString("watchTagJsonArray" + mUid, "");
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first instead of leaving.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 注册时区变化的监听广播
     */
    private void registerTimeZoneChangeReceiver() {
        // Reads the new zone id from the broadcast and makes it the JVM default. It refreshes the
        // zone bar, and if schedules show in local time, it shifts the bounds into the new zone
        // and reruns initView; in Beijing mode only the bar changes.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String zondId = intent.getStringExtra("time-zone");
                TimeZone timeZone = TimeZone.getTimeZone(zondId);
                TimeZone.setDefault(timeZone);
                ll_container.setVisibility(DateUtils.isBJTimeZone() ? View.GONE : View.VISIBLE);
                // 日程按当地时间显示时 跟随系统时区
                if (!DateUtils.currentScheduleTimeZoneId.equals("Asia/Shanghai")) {
                    startTimeOfMonth = DateUtils.transTimeZoneTimestamp(startTimeOfMonth, TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId), timeZone);
                    endTimeOfMonth = DateUtils.transTimeZoneTimestamp(endTimeOfMonth, TimeZone.getTimeZone(DateUtils.currentScheduleTimeZoneId), timeZone);
                    DateUtils.currentScheduleTimeZoneId = zondId;
                    DateTimeZone.setDefault(DateTimeZone.forID(zondId));
                    initView();
                }
            }
        };
        IntentFilter mIntentFilter = new IntentFilter();
        // Same action string as Intent.ACTION_TIMEZONE_CHANGED, which the system sends when the
        // zone changes.
        mIntentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * 反注册时区变化的监听广播
     */
    private void unregisterTimeZoneChangeReceiver() {
        // unregisterReceiver throws if the receiver is not registered; nulling the field makes a
        // second call do nothing.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true: 北京时间 false:本地时间
     *
     * @return 是否是北京时间
     */
    private boolean isBjTimezone() {
        // Reads the shared zone id, so it reflects the latest switch from any path.
        return DateUtils.currentScheduleTimeZoneId.equals("Asia/Shanghai");
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver, the cached API services for all three hosts, and the presenter.
        super.onDestroy();
        unregisterTimeZoneChangeReceiver();
        httpExplorer.clearHostApiService(shineHost);
        httpExplorer.clearHostApiService(knowledgeHost);
        httpExplorer.clearHostApiService(shineErpHost);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
}
