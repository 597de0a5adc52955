/*
 * Binds one calendar entry to a row with two layouts: one for the user's own calendar and one for
 * someone else's shared calendar, chosen by the static ScheduleActivity.layout_me_type flag. It
 * builds a time range in the current schedule time zone and adds Beijing time when that zone
 * differs. It then shows either the participants and their replies, when the current user owns the
 * entry, or the inviter's name. A tap opens ScheduleCreateActivity only for entries with
 * showDetails, and the adapter's context must then be a ScheduleActivity.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;
import com.cyvano.aries.module.schedule.activity.ScheduleCreateActivity;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;
import com.dordenex.applib.util.CollectionUtils;
import com.dordenex.applib.util.SpanUtils;

import java.util.Date;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class ScheduleInfoAdapter extends BaseQuickAdapter<CalendarListBean.CalendarInfoBean, BaseViewHolder> {
    /**
     * Left margin in pixels, applied to both layouts on each bind; it stays zero until
     * setMarginLeft is called.
     */
    private int marginLeft;

    public ScheduleInfoAdapter() {
        super(R.layout.schedule_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CalendarListBean.CalendarInfoBean item) {
        // In this library setGone(id, true) shows the view, so the separator is hidden for the
        // first row and shown for every later row.
        helper.setGone(R.id.view, helper.getAdapterPosition() == 0 ? false : true);
        String timeStr;
        View layout_me = helper.getView(R.id.layout_me);
        View layout_other = helper.getView(R.id.layout_other);
        ImageView circleImageView = helper.getView(R.id.circleImageView2);
        ImageView iv_state = helper.getView(R.id.iv_state);

        // The existing layout params are changed in place, and the new margins apply when the
        // views are next laid out.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout_me.getLayoutParams();
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) layout_other.getLayoutParams();
        params.leftMargin = marginLeft;
        params1.leftMargin = marginLeft;

        // Compares calendar dates in the schedule time zone. A same-day entry shows only times,
        // e.g. 09:00 - 10:30. An entry that crosses midnight also shows dates, e.g. 03/01 22:00 -
        // 03/02 01:00.
        if (new LocalDate(item.startTime, DateTimeZone.forID(DateUtils.currentScheduleTimeZoneId)).equals(new LocalDate(item.endTime, DateTimeZone.forID(DateUtils.currentScheduleTimeZoneId))))
            timeStr = String.format("%s - %s", DateUtils.getCurrentTimeDateFormat(new Date(item.startTime), "HH:mm"), DateUtils.getCurrentTimeDateFormat(new Date(item.endTime), "HH:mm"));
        else
            timeStr = String.format("%s - %s", DateUtils.getCurrentTimeDateFormat(new Date(item.startTime), "MM/dd HH:mm"), DateUtils.getCurrentTimeDateFormat(new Date(item.endTime), "MM/dd HH:mm"));
        // Outside the Asia/Shanghai zone a Beijing-time range is appended. Its end leaves out the
        // date when both ends fall on the same Beijing day.
        if (!DateUtils.currentScheduleTimeZoneId.equals("Asia/Shanghai")) {
            if (DateUtils.isBjSameDay(new Date(item.startTime), new Date(item.endTime)))
                timeStr += "(北京时间 " + DateUtils.getBjTimeDateFormat(new Date(item.startTime), "MM/dd HH:mm") + " - " + DateUtils.getBjTimeDateFormat(new Date(item.endTime), "HH:mm") + ")";
            else
                timeStr += "(北京时间 " + DateUtils.getBjTimeDateFormat(new Date(item.startTime), "MM/dd HH:mm") + " - " + DateUtils.getBjTimeDateFormat(new Date(item.endTime), "MM/dd HH:mm") + ")";
        }

        if (ScheduleActivity.layout_me_type) {
            layout_me.setVisibility(View.VISIBLE);
            layout_other.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.title);
            // With no typeName, the label comes from ScheduleActivity's shared map, keyed by the
            // numeric type turned into a string.
            if (TextUtils.isEmpty(item.typeName))
                helper.setText(R.id.tv_type, ScheduleActivity.stringStringMap.get(item.type + ""));
            else
                helper.setText(R.id.tv_type, item.typeName);
            // showType controls both the type label and its divider.
            helper.setGone(R.id.tv_type, item.showType);
            helper.setGone(R.id.view17, item.showType);
            helper.setText(R.id.tv_time, timeStr);
        } else {
            layout_me.setVisibility(View.GONE);
            layout_other.setVisibility(View.VISIBLE);
            if (item.shareUserAppDto != null) {
                ViewUtils.intoUserIv(item.shareUserAppDto.avatar, circleImageView);
                helper.setText(R.id.other_tv_name, item.shareUserAppDto.name);
            }
            helper.setText(R.id.other_tv_title, item.title);
            if (TextUtils.isEmpty(item.typeName))
                helper.setText(R.id.other_tv_type, ScheduleActivity.stringStringMap.get(item.type + ""));
            else
                helper.setText(R.id.other_tv_type, item.typeName);
            helper.setGone(R.id.other_tv_type, item.showType);
            helper.setText(R.id.other_tv_time, timeStr);
        }
        // The current user owns the entry when the sharing user's uid matches. Each participant is
        // then listed with an icon chosen from agree: 0 gives ic_schedule_agree_none, 1 gives
        // ic_schedule_agree, and any other value gives ic_schedule_no_agree.
        String uId = UserManager.getInstance().getUid();
        if (item.shareUserAppDto != null && uId.equals(item.shareUserAppDto.uid)) {
            if (!CollectionUtils.isEmpty(item.participantUserList)) {
                helper.setGone(R.id.tv_text, true);
                SpanUtils spanUtils = SpanUtils.with((TextView) helper.getView(R.id.tv_text))
                        .append("协访人：");
                for (CalendarListBean.ScheduleCustomerList.ScheduleCustomerInfo customerInfo : item.participantUserList) {
                    spanUtils.append(" " + customerInfo.name);
                    if ("0".equals(customerInfo.agree)) {
                        spanUtils.appendImage(R.drawable.ic_schedule_agree_none, 2);
                    } else {
                        spanUtils.appendImage("1".equals(customerInfo.agree) ? R.drawable.ic_schedule_agree : R.drawable.ic_schedule_no_agree, 2);
                    }
                }
                spanUtils.create();
            } else {
                helper.setGone(R.id.tv_text, false);
            }
        } else if (item.shareUserAppDto != null && !"教学日历".equals(item.shareUserAppDto.name)) {// 不需要展示 邀请人：教学日历
            helper.setText(R.id.tv_text, "邀请人：" + item.shareUserAppDto.name);
            helper.setGone(R.id.tv_text, true);
        } else
            helper.setGone(R.id.tv_text, false);


        // Hidden first because holders are reused. It is shown only when the current user is a
        // participant in someone else's entry, with the icon for that user's own agree value.
        iv_state.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(item.participantUserList)) {
            for (CalendarListBean.ScheduleCustomerList.ScheduleCustomerInfo info : item.participantUserList) {
                if (info.id.equals(uId) && (item.shareUserAppDto == null || !uId.equals(item.shareUserAppDto.uid))) {
                    iv_state.setVisibility(View.VISIBLE);
                    if ("0".equals(info.agree)) {
                        iv_state.setImageResource(R.drawable.ic_schedule_agree_none);
                    } else {
                        iv_state.setImageResource("1".equals(info.agree) ? R.drawable.ic_schedule_agree : R.drawable.ic_schedule_no_agree);
                    }
                }
            }
        }


        // other_tv_time visibility follows showDetails. Otherwise the click listener is cleared,
        // so a reused row cannot open the entry it showed before.
        if (item.showDetails) {
            helper.setGone(R.id.other_tv_time, true);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScheduleCreateActivity.startAction((ScheduleActivity) mContext, item);
                }
            });
        } else {
            helper.setGone(R.id.other_tv_time, false);
            helper.itemView.setOnClickListener(null);
        }
    }

    /**
     * Expects a value already in pixels; it is used directly as the margin.
     */
    public void setMarginLeft(int dip2px) {
        this.marginLeft = dip2px;
    }
}
