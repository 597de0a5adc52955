/*
 * Renders one sign-in statistics card showing the checked count, the unchecked count, the
 * attendance rate and the date, on one of five rotating backgrounds. init inflates the layout and
 * caches the child views once per instance. setUp then rebinds sizes, colors, texts and the click
 * target for a given entity, so the same view can be bound again to another entry. Tapping the
 * card opens SignInHistoryActivity for that entry's check id.
 */
package com.ralsano.common.signin.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalio.common.util.utils.DisplayUtil;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.activity.SignInHistoryActivity;
import com.ralsano.common.signin.bean.CheckStatisticsBean;
import com.ralsano.common.signin.utils.SignDateUtils;

public class SignInStatCardView extends LinearLayout {

    private ImageView arrow_right;
    private TextView has_sign_count;
    private TextView not_sign_count;
    private TextView attend_rate_count;
    private TextView date_text;
    private RelativeLayout up_layout;
    private RelativeLayout info_layout;
    private TextView has_sign_hint;
    private TextView not_sign_hint;
    private TextView attend_rate_hint;
    /**
     * Numeric font shared by the three count fields, loaded once from the app assets in init.
     */
    private Typeface typeface;

    public SignInStatCardView(Context context) {
        super(context);
        init(context);
    }

    public SignInStatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // DisplayUtil is initialized with this context before any dip2px call in setUp converts dp
        // sizes to pixels.
        DisplayUtil.getInstance().init(context);
        inflate(context, R.layout.sign_in_stat_card_item, this);
        arrow_right = findViewById(R.id.arrow_right);
        has_sign_count = findViewById(R.id.has_sign_count);
        not_sign_count = findViewById(R.id.not_sign_count);
        attend_rate_count = findViewById(R.id.attend_rate_count);
        date_text = findViewById(R.id.date_text);
        typeface = Typeface.createFromAsset(context.getAssets(), "num_typeface.otf");
        up_layout = findViewById(R.id.up_layout);
        info_layout = findViewById(R.id.info_layout);
        has_sign_hint = findViewById(R.id.has_sign_hint);
        not_sign_hint = findViewById(R.id.not_sign_hint);
        attend_rate_hint = findViewById(R.id.attend_rate_hint);
    }

    public void setUp(final Context context, final CheckStatisticsBean.RtBean.CheckStatCard entity, int index, final String mUUid, final String mGroupId, boolean isHeadItem, final boolean isFromGroupChat) {
        // These layout params are edited in place and then reassigned below with setLayoutParams,
        // which makes the views lay out again with the new width and margins.
        LinearLayout.LayoutParams params = (LayoutParams) up_layout.getLayoutParams();
        RelativeLayout.LayoutParams hasSignHintParams = (RelativeLayout.LayoutParams) has_sign_hint.getLayoutParams();
        RelativeLayout.LayoutParams notSignHintParams = (RelativeLayout.LayoutParams) not_sign_hint.getLayoutParams();
        RelativeLayout.LayoutParams attendRateHintParams = (RelativeLayout.LayoutParams) attend_rate_hint.getLayoutParams();
        // The head item is drawn larger: 290dp wide, 28sp counts, 15sp hints and 15dp hint
        // margins, against 260dp, 26sp, 13sp and 11dp for the others; setTextSize with a float
        // uses sp units.
        if (isHeadItem) {
            params.width = DisplayUtil.getInstance().dip2px(290f);
            info_layout.setPadding(DisplayUtil.getInstance().dip2px(25f), DisplayUtil.getInstance().dip2px(28f), DisplayUtil.getInstance().dip2px(25f), DisplayUtil.getInstance().dip2px(26f));
            date_text.setTextSize(14F);
            has_sign_count.setTextSize(28F);
            not_sign_count.setTextSize(28F);
            attend_rate_count.setTextSize(28F);
            has_sign_hint.setTextSize(15F);
            not_sign_hint.setTextSize(15F);
            attend_rate_hint.setTextSize(15F);
            hasSignHintParams.topMargin = DisplayUtil.getInstance().dip2px(15f);
            notSignHintParams.topMargin = DisplayUtil.getInstance().dip2px(15f);
            attendRateHintParams.topMargin = DisplayUtil.getInstance().dip2px(15f);
        } else {
            params.width = DisplayUtil.getInstance().dip2px(260f);
            info_layout.setPadding(DisplayUtil.getInstance().dip2px(20f), DisplayUtil.getInstance().dip2px(24f), DisplayUtil.getInstance().dip2px(20f), DisplayUtil.getInstance().dip2px(20f));
            date_text.setTextSize(13F);
            has_sign_count.setTextSize(26F);
            not_sign_count.setTextSize(26F);
            attend_rate_count.setTextSize(26F);
            has_sign_hint.setTextSize(13F);
            not_sign_hint.setTextSize(13F);
            attend_rate_hint.setTextSize(13F);
            hasSignHintParams.topMargin = DisplayUtil.getInstance().dip2px(11f);
            notSignHintParams.topMargin = DisplayUtil.getInstance().dip2px(11f);
            attendRateHintParams.topMargin = DisplayUtil.getInstance().dip2px(11f);
        }
        up_layout.setLayoutParams(params);
        has_sign_hint.setLayoutParams(hasSignHintParams);
        not_sign_hint.setLayoutParams(notSignHintParams);
        attend_rate_hint.setLayoutParams(attendRateHintParams);
        // SRC_IN tints the arrow white while keeping the icon's shape.
        arrow_right.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // cycle through five card backgrounds by position
        Drawable drawable;
        // Index 7 gives 7 % 5 = 2 and the third background; a negative index gives a negative
        // remainder in Java, such as -1 % 5 = -1, and falls through to the fifth background.
        int mod = index % 5;
        if (mod == 0) {
            drawable = getResources().getDrawable(R.drawable.sign_in_stat_card1);
        } else if (mod == 1) {
            drawable = getResources().getDrawable(R.drawable.sign_in_stat_card2);
        } else if (mod == 2) {
            drawable = getResources().getDrawable(R.drawable.sign_in_stat_card3);
        } else if (mod == 3) {
            drawable = getResources().getDrawable(R.drawable.sign_in_stat_card4);
        } else {
            drawable = getResources().getDrawable(R.drawable.sign_in_stat_card5);
        }
        this.setBackground(drawable);
        if (null != typeface) {
            has_sign_count.setTypeface(typeface);
            not_sign_count.setTypeface(typeface);
            attend_rate_count.setTypeface(typeface);
        }
        has_sign_count.setText(entity.checkedCount);
        // createTime must be a decimal number string; Long.valueOf throws NumberFormatException
        // for null or any other text, which aborts the rest of the bind.
        date_text.setText(SignDateUtils.getTimeFromTimeStamp(Long.valueOf(entity.createTime)));
        not_sign_count.setText(entity.unCheckedCount);
        attend_rate_count.setText(entity.checkedRate);
        // Each bind sets a new listener that replaces the old one, so a reused view opens the
        // entry it was last bound to.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Extras are keyed uid, check_id, groupId and is_group_chart; renaming a key
                // changes what the started activity receives.
                intent.putExtra("uid", mUUid);
                intent.putExtra("check_id", entity.checkId);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("is_group_chart", isFromGroupChat);
                intent.setClass(context, SignInHistoryActivity.class);
                // The activity is started from the context passed to setUp, not from the view's
                // own context.
                context.startActivity(intent);
            }
        });
    }
}
