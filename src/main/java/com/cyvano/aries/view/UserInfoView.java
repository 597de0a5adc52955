/*
 * Shows a user's avatar, content text, role tag and tag info, using the view_user_info layout from
 * getLayoutResourceId. initView looks up the child views and sends avatar and content taps to one
 * click handler, which notifies the registered listener. updateData fills the views and caps the
 * content and tag-info widths to the screen width minus the caller's margin and 15dp. When a role
 * tag for type 1 or 2 is visible, the content width is reduced further by the tag's width.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.aries.common.widget.BaseLinearLayout;
import com.aries.common.widget.CircleImageView;
import com.necer.R;
import com.lantalio.common.util.utils.LogCatUtil;

import org.xutils.common.util.DensityUtil;

public class UserInfoView extends BaseLinearLayout implements View.OnClickListener {

    private final static String TAG = "UserInfoView";
    private TextView tvContent;
    private TextView tvRole;
    private CircleImageView ivAvatar;
    private TextView tvTagInfo;

    private OnUserInfoClickListener onUserInfoClickListener;

    public UserInfoView(Context context) {
        super(context);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // tv_content is resolved through com.necer.R, while the other views use the app's R.
        // onClick compares against the same ids.
        tvContent = findViewById(R.id.tv_content);
        tvRole = findViewById(com.cyvano.aries.R.id.tv_tag);
        ivAvatar = findViewById(com.cyvano.aries.R.id.iv_avatar);
        tvTagInfo = findViewById(com.cyvano.aries.R.id.tv_tag_info);

        ivAvatar.setOnClickListener(this);
        tvContent.setOnClickListener(this);
    }

    public void updateData(String content, int type, int margin, String avatarUrl, String tagInfo) {
        ViewUtils.intoUserIv(avatarUrl, ivAvatar);
        tvTagInfo.setText(tagInfo == null ? "" : tagInfo);

        tvContent.setText(content == null ? "" : content);

        // For example, with a 1080 px screen, a margin of 200 and 15dp equal to 45 px, the cap is
        // 835. A 120 px tag leaves 715 for the content.
        int maxWidth = DensityUtil.getScreenWidth() - margin - DensityUtil.dip2px(15);
        tvTagInfo.setMaxWidth(maxWidth);
        if (type == 1) {
            tvRole.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_counselor);
            tvRole.setText(getResources().getString(com.cyvano.aries.R.string.class_counsellor));
            tvRole.setTextColor(Color.WHITE);
            tvRole.setVisibility(View.VISIBLE);

            // The tag is measured after its text and background are set, so its width includes
            // both.
            int tagWidth = getWidth(tvRole);
            LogCatUtil.DLog(TAG, "tagWidth = " + tagWidth + " margin:" + margin);
            tvContent.setMaxWidth(maxWidth - tagWidth);

        } else if (type == 2) {
            tvRole.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_monitor);
            tvRole.setText(getResources().getString(com.cyvano.aries.R.string.class_monitor));
            tvRole.setTextColor(Color.WHITE);
            tvRole.setVisibility(View.VISIBLE);

            int tagWidth = getWidth(tvRole);
            LogCatUtil.DLog(TAG, "tagWidth = " + tagWidth + " margin:" + margin);
            tvContent.setMaxWidth(maxWidth - tagWidth);
        } else {
            // With no tag, the content may use the full cap, and the tag is removed from the
            // layout.
            tvContent.setMaxWidth(maxWidth);
            tvRole.setVisibility(View.GONE);
        }

    }

    private int getWidth(View view) {
        // A zero-size UNSPECIFIED spec makes the view report its natural width.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int measuredWidth = view.getMeasuredWidth();
        return measuredWidth;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Avatar and content taps both trigger the same callback. With no listener registered, a
        // tap does nothing.
        if (id == com.cyvano.aries.R.id.iv_avatar || id == R.id.tv_content) {
            if (onUserInfoClickListener != null) {
                onUserInfoClickListener.onUserClick();
            }
        }

    }

    public void setOnUserInfoClickListener(OnUserInfoClickListener onUserInfoClickListener) {
        this.onUserInfoClickListener = onUserInfoClickListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return com.cyvano.aries.R.layout.view_user_info;
    }

    public interface OnUserInfoClickListener {
        void onUserClick();
    }
}
