/*
 * Lets the user create a new schedule entry, or view or edit an existing one; which happens
 * depends on the extra the screen is started with ("localDate" or "item"). With an item, initData
 * fetches its details through myCalendarDetails, and the callback fills every field and picks one
 * of two states: editable (editMode) or read-only (watchMode). Start and end are kept as
 * epoch-millisecond fields. All date and time text is formatted in the zone returned by
 * getCurrentTimeZone, which comes from timeZoneName. Chooser screens report back through
 * onActivityResult using request codes 0 to 6. The title-bar action validates with
 * ensureParamsReady and then sends one commitCalendar map, which carries "cid" only in edit mode.
 */
package com.cyvano.aries.module.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.adapter.CalendarOpAdapter;
import com.cyvano.aries.module.schedule.api.ScheduleApi;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;
import com.cyvano.aries.view.MyNoNestedScrollView;
import com.dordenex.applib.util.CollectionUtils;
import com.dordenex.applib.util.MapUtils;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * The screen's mode is held in the editMode and watchMode flags and changes when the detail
 * request returns. Every chooser click checks watchMode first, so a read-only entry cannot open
 * any picker.
 */
public class ScheduleCreateActivity extends BaseActivity {


    /**
     * Its selected state is the all-day flag: when selected, the minute fields are hidden and the
     * start and end snap to whole days.
     */
    @BindView(R.id.btn_day)
    ImageView btnDay;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.monthCalendar1)
    CalendarView monthCalendar1;
    @BindView(R.id.monthCalendar2)
    CalendarView monthCalendar2;
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(R.id.tv_start_minute_time)
    TextView tv_start_minute_time;
    @BindView(R.id.tv_end_minute_time)
    TextView tv_end_minute_time;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_desc)
    EditText etDesc;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content1)
    FrameLayout fl_content1;
    @BindView(R.id.fl_content2)
    FrameLayout fl_content2;
    @BindView(R.id.linearLayout5)
    View layout_day;
    @BindView(R.id.view8)
    View view;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_content)
    View ll_content;

    @BindView(R.id.ll_container)
    View ll_container;

    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * Static, so one value is shared by all instances of the screen; initData clears it each time
     * a screen starts.
     */
    protected static String companyId = "";
    @BindView(R.id.ll_time_zone)
    View ll_time_zone;
    @BindView(R.id.scrollView)
    MyNoNestedScrollView scrollView;
    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_create_activity;
    }

    /**
     * Both stamps are epoch milliseconds, read in getCurrentTimeZone when shown. ensureParamsReady
     * only rejects start > end, so equal values pass.
     */
    private long startTimestamp;
    private long endTimestamp;
    // 开始时间和结束时间
    private String mId;
    private String mTitle;
    private String desc;
    /**
     * -1 means no type has been chosen yet, and ensureParamsReady refuses to save in that state.
     * Codes 1030 to 1033 turn on the extra customer section.
     */
    private int mType = -1;
    private LocalDate localDate;
    /**
     * Checked, together with watchMode, before any date or time picker opens.
     */
    private boolean chooseEnable = true; //时间选择器是否可选

    /**
     * Set only when the fetched detail has isEdit false. It makes every chooser click in
     * onViewClicked return early.
     */
    private boolean watchMode = false;
    /**
     * Decides whether the save branch sends an update carrying "cid" or creates a new entry.
     * initData sets it first and the detail callback may set it again.
     */
    private boolean editMode = false;
    private CalendarListBean.CalendarInfoBean item;
    private HttpExplorer httpExplorer = new HttpExplorer();
    private SchedulePresenter mPresenter;
    private HttpExplorer.HostWrapper shineErpHost =
            new HttpExplorer.HostWrapper(this, IPHost.SHINE_ERP_HOST);
    private String companyName = "";
    private String visitPersonName = "";
    /**
     * Only the exact value "北京时间" selects the fixed GMT+8 zone; any other name makes
     * getCurrentTimeZone use the device default.
     */
    private String timeZoneName = "北京时间" ;
    /**
     * The id fields hold comma-joined lists when several people are chosen, for example "a,b", as
     * built in the detail callback.
     */
    private String visitPersonIds = "";
    private String participantName = "";
    private String participantIds = "";
    private String customerCluesName = "";
    private String customerCluesIds = "";
    private String opportunityName = "";
    private String opportunityIds = "";
    /**
     * businessId holds either a customerClues id or an opportunity id; businessType tells which:
     * "1" after a customerClues pick and "2" after an opportunity pick.
     */
    private String businessId = "";
    private String businessType = "";
    private String businessName = "";
    /**
     * The current user's own agree value, taken from the participant list when that user is a
     * participant but not the owner.
     */
    private String agree = "";

    @Override
    protected void initView() {
        // The time-zone row is shown only when DateUtils.isBJTimeZone() returns false.
        ll_time_zone.setVisibility(DateUtils.isBJTimeZone() ? View.GONE:View.VISIBLE);
        // The starting label follows DateUtils.currentScheduleTimeZoneId: "Asia/Shanghai" gives
        // the Beijing label, and any other id gives the local one.
        timeZoneName = DateUtils.currentScheduleTimeZoneId.equals("Asia/Shanghai")?"北京时间":"当地时间";
        tv_time.setText(timeZoneName);
        tvRight.setText("添加");
        monthCalendar1.setVisibility(View.GONE);
        monthCalendar2.setVisibility(View.GONE);
        // This branch runs only if editMode is still false when initView is called; in edit mode
        // the hour and minute fields are simply made visible.
        if (!editMode) {
            btnDay.setSelected(true);
            commonTvTitle.setText("新建日程");
            if (localDate != null) {
                // localDateTime is taken only as a base; the with* calls replace its year, month
                // and day with the passed localDate.
                LocalDateTime localDateTime = new LocalDateTime(DateTimeZone.forTimeZone(getCurrentTimeZone()));
                // The default range for a new entry is the chosen day, from 00:00:00.000 to
                // 23:59:00.000 in the current zone. Seconds are zeroed at the end too, so the end
                // is 23:59:00, not 23:59:59.
                startTimestamp = localDateTime.withYear(localDate.getYear()).withMonthOfYear(localDate.getMonthOfYear()).withDayOfMonth(localDate.getDayOfMonth()).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate(getCurrentTimeZone()).getTime();
                endTimestamp = localDateTime.withYear(localDate.getYear()).withMonthOfYear(localDate.getMonthOfYear()).withDayOfMonth(localDate.getDayOfMonth()).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(0).withMillisOfSecond(0).toDate(getCurrentTimeZone()).getTime();
            }else{
                // With no day passed in, the same whole-day range is built for today in the
                // current zone.
                startTimestamp= LocalDateTime.now(DateTimeZone.forTimeZone(getCurrentTimeZone())).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).toDate(getCurrentTimeZone()).getTime();
                endTimestamp = LocalDateTime.now(DateTimeZone.forTimeZone(getCurrentTimeZone())).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(0).withMillisOfSecond(0).toDate(getCurrentTimeZone()).getTime();
            }

            tvStartTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp),getCurrentTimeZone(),"yyyy年M月d日"));
            tvEndTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp),getCurrentTimeZone(),"yyyy年M月d日"));

            // If the shared type map is missing, no default type is set and mType stays -1, so
            // saving asks the user to pick a category.
            if (ScheduleActivity.stringStringMap == null) return;
            // The first entry with a non-empty label, in the map's own iteration order, becomes
            // the default type. Its key must parse as an int or Integer.valueOf throws.
            for (Map.Entry<String, String> entry : ScheduleActivity.stringStringMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    mType = Integer.valueOf(entry.getKey());
                    tv_type.setText(entry.getValue());
                    changeBottomLayoutVisible();
                    break;
                }
            }

        }else {
            tv_start_minute_time.setVisibility(View.VISIBLE);
            tv_end_minute_time.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void initData() {
        // Clears the static id so a value left by an earlier instance is not sent with a new
        // entry.
        companyId = "";
        if (mPresenter == null)
            mPresenter = new SchedulePresenter();
        Intent intent = getIntent();
        if (intent != null) {
            // A non-null "item" extra means an existing entry; "localDate" is read either way but
            // only used by the new-entry branch of initView.
            CalendarListBean.CalendarInfoBean serializableExtra = (CalendarListBean.CalendarInfoBean) intent.getSerializableExtra("item");
            localDate = (LocalDate) intent.getSerializableExtra("localDate");
            if (serializableExtra != null) {  //日程条目点击或者编辑
                editMode = true;
                item = serializableExtra;
                Map<String, Object> params = new HashMap<>();
                params.put("cid", serializableExtra.cid);
                params.put("sourceE", "usCr");
                // The detail request is asynchronous. Until onSuccess runs, the fields still hold
                // their defaults and calendarInfoBean is null.
                httpExplorer.getApiService(shineErpHost, ScheduleApi.class,
                        new OnResult3Listener<CalendarListBean.CalendarInfoBean>() {
                            @Override
                            public void onSuccess(CalendarListBean.CalendarInfoBean calendarInfoBean) {
                                // The bean is stored even when null; ensureContentModify reads it
                                // and would throw on null.
                                ScheduleCreateActivity.this.calendarInfoBean = calendarInfoBean;
                                if (calendarInfoBean != null) {
                                    //两种详情，编辑和非创建人的查看模式，如果是查看模式，则所有的属性均不能编辑。 创建人则可以编辑
                                    if (calendarInfoBean.isEdit) {  //日程负责人
                                        commonTvTitle.setText("日程详情");
                                        tvRight.setText("保存");
                                        editMode = true;
                                        watchMode = false;
                                        tv_delete.setVisibility(View.VISIBLE);
                                    } else {
                                        editMode = false;
                                        watchMode = true;
                                        tvRight.setVisibility(View.GONE);
                                        layout_day.setVisibility(View.GONE);
                                        view.setVisibility(View.GONE);
                                        commonTvTitle.setText("日程详情");
                                        tvStartTime.setTextColor(Color.parseColor("#bebebe"));
                                        tv_start_minute_time.setTextColor(Color.parseColor("#bebebe"));
                                        tvEndTime.setTextColor(Color.parseColor("#bebebe"));
                                        tv_end_minute_time.setTextColor(Color.parseColor("#bebebe"));

                                        etTitle.setFocusable(false);
                                        etDesc.setFocusable(false);
                                        etDesc.setEnabled(false);
                                    }
                                    // The code string sets mType; a non-numeric code would make
                                    // Integer.parseInt throw inside the callback.
                                    if(!TextUtils.isEmpty(calendarInfoBean.code)){
                                        mType = Integer.parseInt(calendarInfoBean.code);
                                    }

                                    mId = calendarInfoBean.id;
                                    // Customer, visitor, participant and business data are loaded
                                    // only for types 1030 to 1033, the same range as ensureNewMode
                                    // and changeBottomLayoutVisible.
                                    if (mType >= 1030 && mType <= 1033) {
                                        companyId = calendarInfoBean.companyId;
                                        companyName = calendarInfoBean.companyNameSort;
                                        visitPersonIds = calendarInfoBean.visitPerson;
                                        visitPersonName = calendarInfoBean.visitPersonName;
                                        if (!CollectionUtils.isEmpty(calendarInfoBean.participantUserList)) {
                                            // Each participant adds "id," and "name,", and the
                                            // trailing comma is cut afterwards, so ids a and b
                                            // give "a,b". The cut only runs when the list is
                                            // non-empty, so an empty substring is never taken.
                                            for (CalendarListBean.ScheduleCustomerList.ScheduleCustomerInfo participantUserList : calendarInfoBean.participantUserList) {
                                                participantIds = participantIds + (participantUserList.id + ",");
                                                participantName = participantName + (participantUserList.name + ",");
                                                // The accept and refuse bar appears only for the
                                                // signed-in user's own participant row, and only
                                                // when that user is not the owner in
                                                // shareUserAppDto.
                                                if(participantUserList.id.equals(mUid) && !mUid.equals(calendarInfoBean.shareUserAppDto.uid)){
                                                    agree =  participantUserList.agree;
                                                    ll_container.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            participantIds = participantIds.substring(0, participantIds.length() - 1);
                                            participantName = participantName.substring(0, participantName.length() - 1);
                                        }
                                        // A non-empty key-person list overrides the visitor read
                                        // just above with its first element only.
                                        if(!CollectionUtils.isEmpty(calendarInfoBean.keyPersonDTOList)){
                                            visitPersonIds = calendarInfoBean.keyPersonDTOList.get(0).id;
                                            visitPersonName = calendarInfoBean.keyPersonDTOList.get(0).name;
                                        }
                                        businessId = calendarInfoBean.businessId;
                                        businessType = calendarInfoBean.businessType;
                                        businessName = calendarInfoBean.businessName;
                                        tv_1.setText(companyName);
                                        tv_2.setText(visitPersonName);
                                        tv_3.setText(participantName);
                                        // A businessType of "1" fills row 4; any other value,
                                        // including null, fills row 5.
                                        if("1".equals(businessType)){
                                            tv_4.setText(businessName);
                                        }else {
                                            tv_5.setText(businessName);
                                        }
                                    }
                                    changeBottomLayoutVisible();
                                    // The server's start and end replace the defaults and are then
                                    // formatted both as a date and as HH:mm in the current zone.
                                    startTimestamp = calendarInfoBean.startTime;
                                    endTimestamp = calendarInfoBean.endTime;
                                    tvStartTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp),
                                            getCurrentTimeZone(),
                                            "yyyy年M月d日"));
                                    tvEndTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp),getCurrentTimeZone(), "yyyy年M月d日"));
                                    // isAllDay "1" selects the all-day toggle and hides both
                                    // minute fields; any other value shows them.
                                    btnDay.setSelected("1".equals(calendarInfoBean.isAllDay));
                                    tv_start_minute_time.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp),getCurrentTimeZone(), "HH:mm"));
                                    tv_end_minute_time.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp),getCurrentTimeZone(),  "HH:mm"));
                                    tv_start_minute_time.setVisibility("1".equals(calendarInfoBean.isAllDay) ? View.GONE : View.VISIBLE);
                                    tv_end_minute_time.setVisibility(!"1".equals(calendarInfoBean.isAllDay) ? View.VISIBLE : View.GONE);
                                    etTitle.setText(calendarInfoBean.title);
                                    etDesc.setText(calendarInfoBean.describe);
                                    // The type label is looked up by the numeric code turned into
                                    // a string; an unknown code gives null, which leaves the label
                                    // empty.
                                    tv_type.setText(ScheduleActivity.stringStringMap.get(mType + ""));
                                    // The operation log list is shown only when it has at least
                                    // one row; otherwise the RecyclerView keeps its layout
                                    // visibility.
                                    if (calendarInfoBean.operationLogList != null && calendarInfoBean.operationLogList.size() > 0) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(ScheduleCreateActivity.this));
                                        CalendarOpAdapter adapter = new CalendarOpAdapter(calendarInfoBean.operationLogList);
                                        recyclerView.setAdapter(adapter);
                                    }
                                }
                            }
                        }).myCalendarDetails(params);
            }
        }

    }
    /**
     * True for codes 1030 through 1033 only. Outside that range the save map sends empty strings
     * for the company, visitor, participant and business fields.
     */
    private boolean ensureNewMode() {
        return mType >= 1030 && mType <= 1033;
    }
    @Override
    protected void initListener() {
        // Replaces only the date part of startTimestamp and keeps its hour and minute.
        // CalendarView's month is zero-based, like Calendar.MONTH, so it is passed straight
        // through.
        monthCalendar1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeZone(getCurrentTimeZone());
                // The Calendar is set to the current zone before the millis are loaded, so year,
                // month and day are read in that zone and not the device zone.
                instance.setTimeInMillis(startTimestamp);
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                startTimestamp = instance.getTimeInMillis();
                tvStartTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(instance.getTimeInMillis()),getCurrentTimeZone(), "yyyy年M月d日"));
                monthCalendar1.setVisibility(View.GONE);
                // In all-day mode, picking a start day also moves the end to 23:59 of that same
                // day, reusing the same Calendar, so both dates stay in step.
                if (btnDay.isSelected()) {
                    instance.set(Calendar.HOUR_OF_DAY, 23);
                    instance.set(Calendar.MINUTE, 59);
                    endTimestamp = instance.getTimeInMillis(); // 全天时结束时间为所选日期的 23:59
                    tvEndTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp),getCurrentTimeZone(), "yyyy年M月d日"));
                    monthCalendar2.setVisibility(View.GONE);
                }
            }
        });

        monthCalendar2.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Calendar instance = Calendar.getInstance();
                instance.setTimeZone(getCurrentTimeZone());
                // Only the end date changes here and start is not checked; an end before the start
                // is caught later, when ensureParamsReady runs on save.
                instance.setTimeInMillis(endTimestamp);
                instance.set(Calendar.YEAR, year);
                instance.set(Calendar.MONTH, month);
                instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                endTimestamp = instance.getTimeInMillis();
                tvEndTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp), getCurrentTimeZone(),"yyyy年M月d日"));
                monthCalendar2.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.rl_right_view,R.id.common_rl_back, R.id.ll_type, R.id.btn_day, R.id.ll_end, R.id.ll_start, R.id.tv_start_minute_time, R.id.tv_end_minute_time, R.id.tv_delete,
            R.id.ll_1,R.id.ll_2,R.id.ll_3,R.id.ll_4,R.id.ll_5,R.id.tv_notice,R.id.tv_confirm,R.id.ll_time_zone})
    public void onViewClicked(View view) {
        // The request codes passed to ScheduleChooseActivity (1 to 6) must match the branches in
        // onActivityResult, which decode the result.
        switch (view.getId()) {
            case R.id.ll_1:
                if(watchMode) return;
                ScheduleChooseActivity.startActionForResult(this, 1  ,"添加客户",companyName);
                break;
            case R.id.ll_2:
                if(watchMode) return;
                // The visitor, customerClues and opportunity choosers all need a company first,
                // because onActivityResult request 1 clears those choices whenever the company
                // changes.
                if (TextUtils.isEmpty(companyName)) {
                    com.dordenex.applib.util.ToastUtils.showShort("请先选择客户简称");
                    return;
                }
                ScheduleChooseActivity.startActionForResult(this, 2   ,"添加拜访人", visitPersonName);
                break;
            case R.id.ll_3:
                if(watchMode) return;
                ScheduleChooseActivity.startActionForResult(this,3,"添加协访人", participantName);
                break;
            case R.id.ll_4:
                if(watchMode) return;
                if (TextUtils.isEmpty(companyName)) {
                    com.dordenex.applib.util.ToastUtils.showShort("请先选择客户简称");
                    return;
                }

                // If an opportunity is already linked, the user must confirm before picking a
                // customerClues item; confirming opens the chooser, and the new result replaces
                // businessType.
                if("2".equals(businessType)){
                    PublicEditTipsDialog mEditDialog = new PublicEditTipsDialog(this);
                    mEditDialog.setConentDesc("你已关联商机，是否取消关联、继续关联线索?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
                    mEditDialog.show();
                    mEditDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
                        @Override
                        public void onCancelClick() {
                            mEditDialog.dismiss();
                        }
                    });

                    mEditDialog.setOnExitListener(() -> {
                        mEditDialog.dismiss();
                        ScheduleChooseActivity.startActionForResult(this, 4  , "关联线索", customerCluesName);
                    });

                    return;

                }
                ScheduleChooseActivity.startActionForResult(this, 4  , "关联线索", customerCluesName);
                break;
            case R.id.ll_5:
                if(watchMode) return;
                if (TextUtils.isEmpty(companyName)) {
                    com.dordenex.applib.util.ToastUtils.showShort("请先选择客户简称");
                    return;
                }
                // The same confirmation as row 4, in reverse: an existing customerClues link is
                // replaced only after the dialog is confirmed.
                if("1".equals(businessType)){
                    PublicEditTipsDialog mEditDialog = new PublicEditTipsDialog(this);
                    mEditDialog.setConentDesc("你已关联线索，是否取消关联、继续关联商机?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
                    mEditDialog.show();
                    mEditDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
                        @Override
                        public void onCancelClick() {
                            mEditDialog.dismiss();
                        }
                    });

                    mEditDialog.setOnExitListener(() -> {
                        mEditDialog.dismiss();
                        ScheduleChooseActivity.startActionForResult(this, 5   ,"关联商机", opportunityName);
                    });

                    return;
                }
                ScheduleChooseActivity.startActionForResult(this, 5   ,"关联商机", opportunityName);
                break;
            case R.id.ll_time_zone:
                if(watchMode) return;
                ScheduleChooseActivity.startActionForResult(this, 6 ,"时区选择",timeZoneName);
                break;
            case R.id.common_rl_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_day: {
                if(watchMode) return;
                // Switching all-day on snaps the start and end to the edges of their own days;
                // switching it off resets them to 09:00 and 18:00 on the days they already fall
                // on.
                btnDay.setSelected(!btnDay.isSelected());
                tv_start_minute_time.setVisibility(btnDay.isSelected() ? View.GONE : View.VISIBLE);
                tv_end_minute_time.setVisibility(btnDay.isSelected() ? View.GONE : View.VISIBLE);
                if (btnDay.isSelected()) { //全天, 则开始和结束 , 设置为当天的 00:00:00 - 23:59:59
                    startTimestamp = DateUtils.getStartTimeOfDay(new Date(startTimestamp),getCurrentTimeZone()); //开始当天0点
                    endTimestamp = DateUtils.getEndTimeOfDay(new Date(endTimestamp),getCurrentTimeZone());  //结束当天 23:59:59
                    tvStartTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp), getCurrentTimeZone(),"yyyy年M月d日"));
                    tvEndTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp), getCurrentTimeZone(),"yyyy年M月d日"));
                } else {  //非全天 设置为 9:00 - 18:00
                    // Each stamp becomes a LocalDateTime in the current zone, so the 9 and 18
                    // hours are wall-clock hours in that zone. Milliseconds are not zeroed here.
                    LocalDateTime startLocalDateTime = new LocalDateTime(startTimestamp,DateTimeZone.forTimeZone(getCurrentTimeZone()));
                    startTimestamp = startLocalDateTime.withHourOfDay(9).withMinuteOfHour(0).withSecondOfMinute(0).toDate(getCurrentTimeZone()).getTime();
                    LocalDateTime endLocalDateTime = new LocalDateTime(endTimestamp,DateTimeZone.forTimeZone(getCurrentTimeZone()));
                    endTimestamp = endLocalDateTime.withHourOfDay(18).withMinuteOfHour(0).withSecondOfMinute(0).toDate(getCurrentTimeZone()).getTime();
                    tvStartTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp), getCurrentTimeZone(),"yyyy年M月d日"));
                    tvEndTime.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp), getCurrentTimeZone(),"yyyy年M月d日"));
                    tv_start_minute_time.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp), getCurrentTimeZone(),"HH:mm"));
                    tv_end_minute_time.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp), getCurrentTimeZone(),"HH:mm"));
                }

            }
            break;

            case R.id.ll_end:
            case R.id.ll_start: {
                if(!chooseEnable || watchMode) return;
                // Both date rows share this code; the row clicked picks which calendar toggles,
                // end to monthCalendar2 and start to monthCalendar1.
                CalendarView monthCalendar = view.getId() == R.id.ll_end ? monthCalendar2 : monthCalendar1;
                monthCalendar.setVisibility(monthCalendar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            break;
            case R.id.tv_start_minute_time:
                if(!chooseEnable || watchMode) return;
                // chooseType must be set before showTimePickerView, which reads it both to choose
                // the host layout and, in the callback, to decide which stamp to write.
                chooseType = 0;
                showTimePickerView(startTimestamp);
                break;
            case R.id.tv_end_minute_time:
                if(!chooseEnable || watchMode) return;
                chooseType = 1;
                showTimePickerView(endTimestamp);
                break;
            case R.id.rl_right_view: {  //保存或者添加
                // ensureParamsReady also fills mTitle and desc, so it must run before either map
                // below is built.
                if (ensureParamsReady()) {
                    if (editMode) {  //编辑
                        // An update sends the same fields as a create plus "cid"; both paths
                        // finish with RESULT_OK only after the server reports success.
                        httpExplorer.getApiService(shineErpHost, ScheduleApi.class, new OnResult3Listener<Object>() {
                            @Override
                            public void onSuccess(Object s) {
                                ToastUtils.show(ScheduleCreateActivity.this, "编辑成功", Toast.LENGTH_SHORT);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }).commitCalendar(MapUtils.newUnmodifiableMap(
                                new Pair<>("cid", mId),
                                new Pair<>("title", mTitle),
                                new Pair<>("describe", desc),
                                new Pair<>("startTimeStamp", startTimestamp),
                                new Pair<>("endTimeStamp",endTimestamp),
                                new Pair<>("code", mType+""),
                                new Pair<>("calendarType", mType+""),
                                new Pair<>("sourceE", "usCr"),
                                new Pair<>("companyId", ensureNewMode() ? companyId : ""),
                                new Pair<>("visitPerson", ensureNewMode() ? visitPersonIds : ""),
                                new Pair<>("participantIds", ensureNewMode() ? participantIds : ""),
                                new Pair<>("businessId", ensureNewMode() ? businessId :""),
                                new Pair<>("businessType", ensureNewMode() ? businessType :"")));

                    } else {  //创建新的日程
                        httpExplorer.getApiService(shineErpHost, ScheduleApi.class, new OnResult3Listener<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.show(ScheduleCreateActivity.this, "创建成功", Toast.LENGTH_SHORT);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }).commitCalendar(MapUtils.newUnmodifiableMap(
                                new Pair<>("title", mTitle),
                                new Pair<>("describe", desc),
                                new Pair<>("startTimeStamp", startTimestamp),
                                new Pair<>("endTimeStamp",endTimestamp),
                                new Pair<>("code", mType+""),
                                new Pair<>("calendarType", mType+""),
                                new Pair<>("sourceE", "usCr"),
                                new Pair<>("companyId", ensureNewMode() ? companyId : ""),
                                new Pair<>("visitPerson", ensureNewMode() ? visitPersonIds : ""),
                                new Pair<>("participantIds", ensureNewMode() ? participantIds : ""),
                                new Pair<>("businessId", ensureNewMode() ? businessId :""),
                                new Pair<>("businessType", ensureNewMode() ? businessType :"")));
                    }
                }
            }
            break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.ll_type:
                if(watchMode) return;
                ScheduleTypeActivity.startActionForResult(this, mType);
                break;
            case R.id.tv_confirm:
                // Accept and refuse call the same endpoint with the entry id and differ only in
                // agree: "1" on this branch and "2" on the next.
                httpExplorer.getApiService(shineErpHost, ScheduleApi.class, new OnResult3Listener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(ScheduleCreateActivity.this, "已接受", Toast.LENGTH_SHORT);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).agreeOrRefuse(MapUtils.newUnmodifiableMap(new Pair<>("cid", mId), new Pair<>("agree", "1")));
                break;
            case R.id.tv_notice:
                httpExplorer.getApiService(shineErpHost, ScheduleApi.class, new OnResult3Listener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(ScheduleCreateActivity.this, "已拒绝", Toast.LENGTH_SHORT);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).agreeOrRefuse(MapUtils.newUnmodifiableMap(new Pair<>("cid", mId), new Pair<>("agree", "2")));
                break;
        }
    }

    /**
     * Compares the trimmed form contents and both stamps with the loaded bean; it needs
     * calendarInfoBean to be non-null, so it must be called only after the detail callback has
     * run.
     */
    private boolean ensureContentModify() {
        return !etTitle.getText().toString().trim().equals(calendarInfoBean.title) ||
                !etDesc.getText().toString().trim().equals(calendarInfoBean.describe) ||
                !tv_type.getText().toString().trim().equals(calendarInfoBean.typeName) ||
                startTimestamp != calendarInfoBean.startTime ||
                endTimestamp !=calendarInfoBean.endTime;
    }
    CalendarListBean.CalendarInfoBean calendarInfoBean;
    /**
     * Nothing is deleted until the confirm button is pressed. The dialog stays open until the
     * server call succeeds, and then the screen closes with RESULT_OK.
     */
    private  void showDeleteDialog() {  //删除
        PublicEditTipsDialog mEditDialog = new PublicEditTipsDialog(ScheduleCreateActivity.this);
        mEditDialog.setConentDesc("确定删除此日程吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        mEditDialog.show();
        mEditDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                mEditDialog.dismiss();
            }
        });

        mEditDialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                httpExplorer.getApiService(shineErpHost, ScheduleApi.class,
                        new OnResult3Listener<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                mEditDialog.dismiss();
                                ToastUtils.show(ScheduleCreateActivity.this, "删除成功", Toast.LENGTH_SHORT);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }).removeCal(MapUtils.newUnmodifiableMap(new Pair<>("cid", mId), new Pair<>("sourceE", "usCr")));
            }
        });

    }

    /**
     * Checks run in a fixed order: title, then type, then times, and the first failure shows a
     * toast and stops. On success it stores the trimmed title and description in the fields the
     * save maps read.
     */
    private boolean ensureParamsReady() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastUtils.show(this, "标题不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        mTitle = etTitle.getText().toString().trim();
        if (mType == -1) {
            ToastUtils.show(this, "请选择类别", Toast.LENGTH_SHORT);
            return false;
        }
        if(startTimestamp>endTimestamp) {
            ToastUtils.show(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT);
            return false;
        }

        desc = etDesc.getText().toString().trim();

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK and reads data without a null check. Request 0 carries the
        // type pick, and its code may switch the customer section on or off.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            mType = data.getIntExtra("type",-1);
            tv_type.setText(data.getStringExtra("typeName"));
            changeBottomLayoutVisible();
        }else if(requestCode == 1 && resultCode == Activity.RESULT_OK){  //客户
            // A new company clears the visitor and both linked items, since they belong to the old
            // company. Participants and businessType are kept.
            companyId = data.getStringExtra("typeKey");
            companyName = data.getStringExtra("typeName");
            tv_1.setText(companyName);
            visitPersonIds = "";
            visitPersonName = "";
            businessId = "";
            opportunityName = "";
            opportunityIds = "";
            customerCluesIds = "";
            customerCluesName = "";
            tv_2.setText("");
            tv_4.setText("");
            tv_5.setText("");
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){  //拜访人
            visitPersonIds = data.getStringExtra("typeKey");
            visitPersonName = data.getStringExtra("typeName");
            tv_2.setText(visitPersonName);
        }else if(requestCode == 3 && resultCode == Activity.RESULT_OK){  //协访人
            participantIds = data.getStringExtra("typeKey");
            participantName = data.getStringExtra("typeName");
            tv_3.setText(participantName);
        }
        else if(requestCode == 4 && resultCode == Activity.RESULT_OK){  //线索
            // businessId and customerClues share one id, the type becomes "1", and any opportunity
            // selection is cleared; request 5 does the mirror image with type "2".
            businessId = customerCluesIds = data.getStringExtra("typeKey");
            businessType = "1";
            customerCluesName = data.getStringExtra("typeName");
            tv_4.setText(customerCluesName);
            opportunityName = "";
            opportunityIds = "";
            tv_5.setText("");
        }
        else if(requestCode == 5 && resultCode == Activity.RESULT_OK){  //商机
            businessId = opportunityIds = data.getStringExtra("typeKey");
            opportunityName = data.getStringExtra("typeName");
            businessType = "2";
            tv_5.setText(opportunityName);
            customerCluesIds = "";
            customerCluesName = "";
            tv_4.setText("");
        }
        else if(requestCode == 6 && resultCode == Activity.RESULT_OK){  //时区
            // Picking the zone already in use returns early. Otherwise the old zone is captured
            // first, because getCurrentTimeZone changes as soon as timeZoneName changes.
            String curr = data.getStringExtra("typeName");
            if(timeZoneName.equals(curr)) return;
            TimeZone lastTimeZone = getCurrentTimeZone();
            timeZoneName = data.getStringExtra("typeName");
            tv_time.setText(timeZoneName);
            // Both stamps are converted by DateUtils.transTimeZoneTimestamp from the old zone to
            // the new one, with the old zone saved above as the source.
            startTimestamp = DateUtils.transTimeZoneTimestamp(startTimestamp,lastTimeZone,getCurrentTimeZone());
            endTimestamp = DateUtils.transTimeZoneTimestamp(endTimestamp,lastTimeZone,getCurrentTimeZone());

        }

    }

    private boolean isBjTime() {
        return  "北京时间".equals(timeZoneName);
    }
    private TimeZone getCurrentTimeZone() {
        // Beijing mode uses the fixed GMT+8 zone and not the device default; every format and
        // conversion in this screen goes through this choice.
        return isBjTime() ? TimeZone.getTimeZone("GMT+8") : TimeZone.getDefault();
    }

    /**
     * The customer section is visible only for codes 1030 to 1033, in line with ensureNewMode.
     */
    private void changeBottomLayoutVisible() {
        ll_content.setVisibility(mType >= 1030 && mType <= 1033 ? View.VISIBLE : View.GONE);
    }
    private TimePickerView pvTime;
    private int chooseType = 0; //0是开始时间，1是结束时间
    /**
     * Opens an hour-and-minute picker: setType enables only the fourth and fifth flags. It is
     * placed in fl_content1 for a start pick and fl_content2 for an end pick, chosen by
     * chooseType.
     */
    private void showTimePickerView(long milliseconds) {

        hideKeyBoard(getWindow().getDecorView());

        // doNotIntercept on the scroll view is paired with resetIntercept in the selection
        // callback.
        scrollView .doNotIntercept();
        pvTime = new TimePickerBuilder(ScheduleCreateActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                scrollView .resetIntercept();
                // 北京时间模式下, 选择器按本机时区显示, 需扣除与东八区的时差
                int timeZoneOffset = isBjTime() ?TimeZone.getTimeZone("GMT+8").getRawOffset() - TimeZone.getDefault().getOffset(date.getTime()):0;
                LogCatUtil.DLog(TAG,date.getTime()-timeZoneOffset+"");
                if (chooseType == 0) {  //开始
                    // Only the HH:mm text is refreshed; the date label is not rebuilt, since the
                    // picker changes only hour and minute.
                    startTimestamp = date.getTime()-timeZoneOffset;
                    tv_start_minute_time.setText(DateUtils.getCurrentTimeDateFormat(new Date(startTimestamp),getCurrentTimeZone(), "HH:mm"));
                }else if (chooseType == 1) {  //结束
                    endTimestamp = date.getTime()-timeZoneOffset;
                    tv_end_minute_time.setText(DateUtils.getCurrentTimeDateFormat(new Date(endTimestamp),getCurrentTimeZone(), "HH:mm"));
                }
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).setDecorView(chooseType ==0 ? fl_content1:fl_content2)
                .build();


        Calendar calendar = Calendar.getInstance();
        // The inverse of the callback's shift: the stored stamp is moved from the current zone
        // into device time, so the picker opens on the wall-clock time the user sees.
        calendar.setTimeInMillis(DateUtils.transTimeZoneTimestamp(milliseconds,getCurrentTimeZone(),TimeZone.getDefault()));
        pvTime.setDate(calendar);
        pvTime.show(false);
    }
    /**
     * Opens the screen for a new entry on the given day with request code 1, so the caller sees
     * RESULT_OK after a successful create.
     */
    public static void startAction(Activity context, LocalDate localDate) {
        Intent intent = new Intent(context, ScheduleCreateActivity.class);
        intent.putExtra("localDate", localDate);
        context.startActivityForResult(intent,1);
    }

    /**
     * Opens the screen for an existing entry, which initData detects through the "item" extra and
     * uses to load its details.
     */
    public static void startAction(Activity context, CalendarListBean.CalendarInfoBean item) {
        Intent intent = new Intent(context, ScheduleCreateActivity.class);
        intent.putExtra("item", item);
        context.startActivityForResult(intent, 1);
    }


    @Override
    protected void onDestroy() {
        // Releases the presenter created in initData.
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.destroy();
    }
}
