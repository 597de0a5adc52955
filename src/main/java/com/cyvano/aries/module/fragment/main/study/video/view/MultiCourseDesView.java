/*
 * Shows a live session's description panel: the title, the teacher name, and an introduction text
 * and image, each hidden when empty. show, hide and toggle animate the panel and report to an
 * optional listener. restoreShow brings the panel back without animation, but only when the last
 * hide asked for it.
 */
package com.cyvano.aries.module.fragment.main.study.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.util.AnimationUtil;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.BaseLinearLayout;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;

import java.util.List;

public class MultiCourseDesView extends BaseLinearLayout {
    private List<TeacherInfo.TeacherBean> mList;
    /**
     * Set by hide and cleared by show; only restoreShow reads it.
     */
    private boolean needRestoreShow;
    private TextView mTvContent;

    private OnVisibilityChangeListener onVisibilityChangeListener;

    public MultiCourseDesView(Context context) {
        super(context);
    }

    public MultiCourseDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiCourseDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiCourseDesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView tvTitle;

    private CourseInfo info;
    private TextView tvMainTeacher;

    private ImageView iv_content;

    /**
     * These lookups rely on the layout from getLayoutResourceId; tvMainTeacher is bound to the id
     * iv_teacher and is set as text.
     */
    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);

        tvMainTeacher = findViewById(com.cyvano.aries.R.id.iv_teacher);

        iv_content = findViewById(com.cyvano.aries.R.id.iv_content);
    }

    public void show() {
        if (getVisibility() == VISIBLE) return;
        if (onVisibilityChangeListener != null) onVisibilityChangeListener.onChanged(true);
        needRestoreShow = false;
        AnimationUtil.startAnimation(this, com.cyvano.aries.R.anim.actionsheet_dialog_in, VISIBLE);
    }

    public void hide(boolean needRestoreShow) {
        if (getVisibility() == GONE) return;
        if (onVisibilityChangeListener != null) onVisibilityChangeListener.onChanged(false);
        this.needRestoreShow = needRestoreShow;
        AnimationUtil.startAnimation(this, com.cyvano.aries.R.anim.actionsheet_dialog_out, GONE);
    }

    /**
     * Sets visibility directly instead of animating and does not clear needRestoreShow, so a later
     * hide decides again.
     */
    public void restoreShow() {
        if (needRestoreShow) {
            setVisibility(VISIBLE);
            if (onVisibilityChangeListener != null) onVisibilityChangeListener.onChanged(true);
        }
    }

    /**
     * Closing goes through hide(false), so a panel toggled off is never brought back by
     * restoreShow.
     */
    public void toggle() {
        if (getVisibility() == VISIBLE) {
            hide(false);
        } else {
            show();
        }
    }

    /**
     * A null detail returns before touching any view, so whatever the previous call showed stays.
     * The title and teacher name are always written, while the text and image sections appear only
     * when their strings are non-empty; TextUtils.isEmpty treats null and the empty string alike.
     */
    public void initData(LiveDetailInfo.LiveDetail liveDetail) {
        if (liveDetail == null) {
            return;
        }
        tvTitle.setText(liveDetail.title);

        tvMainTeacher.setText(liveDetail.teacherUserName);

        if (!TextUtils.isEmpty(liveDetail.liveIntroduced)) {
            mTvContent.setText(liveDetail.liveIntroduced);
            mTvContent.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(liveDetail.liveIntroducedImg)) {
            // The image view is made visible before ViewUtils loads the URL into it.
            iv_content.setVisibility(View.VISIBLE);
            ViewUtils.intoListIvHorizontal(liveDetail.liveIntroducedImg, iv_content);
        } else {
            iv_content.setVisibility(View.GONE);
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return com.cyvano.aries.R.layout.dialog_live_chapter_des;
    }

    public interface OnVisibilityChangeListener {
        void onChanged(boolean visibility);
    }

}
