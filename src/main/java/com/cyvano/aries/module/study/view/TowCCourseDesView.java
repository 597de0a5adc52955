/*
 * Shows a course's details in a panel that slides in and out. initData binds the name, slogan,
 * introduction and teachers: the first teacher goes in a main block with a Glide-loaded avatar and
 * the rest go in a RecyclerView. show and hide animate visibility and tell an optional listener,
 * and hide records whether restoreShow may later bring the panel back. setMultiText turns typed
 * introduction items into HTML and appends image records to the shared
 * AriesApplication.imgPositions list, which the handler searches when a span click message
 * arrives.
 */
package com.cyvano.aries.module.study.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.CourseInfoBean;
import com.aries.common.util.AnimationUtil;
import com.aries.common.widget.BaseLinearLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.necer.R;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.study.adapter.CourseTeacherAdapter;
import com.cyvano.aries.view.audio.AudioTextView;
import com.cyvano.aries.view.audio.ImgPosition;
import com.cyvano.aries.view.audio.LinkMovementMethodExt;
import com.cyvano.aries.view.audio.MessageSpan;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class TowCCourseDesView extends BaseLinearLayout implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMainContent;
    private TextView tvMainTeacher;
    private ImageView ivMainAvatar;
    private TextView mTvContent;
    private RecyclerView list;
    /**
     * Set by hide, cleared by show and read by restoreShow to decide whether the panel reappears.
     */
    private boolean needRestoreShow;
    private OnVisibilityChangeListener onVisibilityChangeListener;
    /**
     * The last bound bean, which initData compares by reference, not by contents, so an equal but
     * distinct bean is bound again.
     */
    private CourseInfoBean.CourseInfo info;
    /**
     * This is the same list object as info.listTeacher, so removing the main teacher also shortens
     * the bean's own list.
     */
    private List<CourseInfoBean.Teacher> teachers;
    private TextView tvSlogan;
    private TextView tvGroup;
    private TextView tvTeacherLabel;

    @Override
    protected int getLayoutResourceId() {
        return com.cyvano.aries.R.layout.dialog_course_chapter_des;
    }

    public TowCCourseDesView(Context context) {
        super(context);
    }

    public TowCCourseDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TowCCourseDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TowCCourseDesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * initData and onClick dereference these fields, so this must run before any data is bound.
     * tv_content and tv_title are resolved through com.necer.R, and the other ids through the
     * app's own R.
     */
    @Override
    protected void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        list = (RecyclerView) findViewById(com.cyvano.aries.R.id.rv_teacher_list);

        tvSlogan = (TextView) findViewById(com.cyvano.aries.R.id.tv_slogan);
        tvGroup = (TextView) findViewById(com.cyvano.aries.R.id.tv_group);
        tvTeacherLabel = (TextView) findViewById(com.cyvano.aries.R.id.tv_teacher_label);

        ivMainAvatar = (ImageView) findViewById(com.cyvano.aries.R.id.iv_main_avatar);
        tvMainTeacher = (TextView) findViewById(com.cyvano.aries.R.id.tv_main_teacher);
        tvMainContent = (TextView) findViewById(com.cyvano.aries.R.id.tv_main_content);
        findViewById(com.cyvano.aries.R.id.iv_close).setOnClickListener(this);
    }

    public void initData(CourseInfoBean.CourseInfo info) {
        // Rebinding the same bean returns here, which also stops a second call from removing
        // another teacher from the shared list.
        if (this.info == info) {
            return;
        }
        this.info = info;
        if (info.listTeacher != null) {
            this.teachers = info.listTeacher;
        } else {
            this.teachers = null;
        }
        tvTitle.setText(info.courseName);
        tvSlogan.setText(info.recomWord);

        if (teachers != null && !CollectionsUtil.isListEmpty(teachers)) {
            CourseInfoBean.Teacher mainTeacher = teachers.get(0);
            tvMainContent.setText(mainTeacher.teacherIntroduce);
            ivMainAvatar.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL caches both the source and the transformed image, and the
            // default avatar shows while the image loads.
            Glide.with(getContext())
                    .load(mainTeacher.teacherVPhoto)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.cyvano.aries.R.mipmap.common_ic_default_avatar)
                    .into(ivMainAvatar);
            tvMainTeacher.setText(mainTeacher.teacherName);

            // 第一位老师作为主讲，其余老师放入列表
            teachers.remove(0);
            // With three teachers, the first fills the main block and the adapter gets the other
            // two. With one teacher, the list is empty after the removal, so the list and its
            // label are hidden.
            if (!CollectionsUtil.isListEmpty(teachers)) {
                tvGroup.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                tvTeacherLabel.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are created on every bind, replacing what the
                // list held before.
                list.setLayoutManager(new LinearLayoutManager(getContext()));
                CourseTeacherAdapter adapter = new CourseTeacherAdapter(com.cyvano.aries.R.layout.adapter_course_teacher_item, teachers);
                list.setAdapter(adapter);
            } else {
                list.setVisibility(View.GONE);
                tvGroup.setVisibility(View.GONE);
                tvTeacherLabel.setVisibility(View.GONE);
            }
        } else {
            ivMainAvatar.setVisibility(View.GONE);
            tvMainTeacher.setText("暂无");
            tvMainContent.setText("");

            list.setVisibility(View.GONE);
            tvTeacherLabel.setVisibility(View.GONE);
        }
        mTvContent.setText(info.courseIntroduce);
    }

    /**
     * 设置多样化的介绍内容
     */
    private void setMultiText(AudioTextView tvContent, List<CourseInfo.CourseIntroductionBean> list) {
        // Items are read in order: type 1 is text and type 2 is an image. Other types, and images
        // whose scaleXY is not positive, add nothing.
        if (!CollectionsUtil.isListEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
                CourseInfo.CourseIntroductionBean item = list.get(i);
                if ("1".equals(item.getType())) {
                    // CRLF is replaced before LF, so no stray CR is left in front of the resulting
                    // <br>.
                    String text = item.getText().replaceAll("\\r\\n", "<br>").replaceAll("\\n", "<br>");
                    sb.append("").append(text).append("<br>");

                } else if ("2".equals(item.getType()) && item.getScaleXY() > 0) {
                    sb.append("").append("<img src='").append(item.getImage()).append("'/>").append("<br>");
                    ImgPosition value = new ImgPosition();
                    value.url = item.getImage();
                    // position counts only images, so it is the image's index within this call,
                    // not the item's index.
                    value.position = position++;
                    // If the screen is 1080 px wide, dip2px(50) gives 150 and scaleXY is 1.5, the
                    // height is (1080 - 150) / 1.5 = 620 px, truncated by the int cast.
                    value.height = (int) ((DensityUtil.getScreenWidth() - DisplayUtil.getInstance().dip2px(50)) * 1.0f / item.getScaleXY());
                    AriesApplication.imgPositions.add(value);
                }
            }
            tvContent.setHtmlFromString(handler, "" + sb.toString());
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvContent.setText("暂无");
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this view. Message WHAT_SPAN_CLICK carries the MessageSpan produced by setHtmlFromString.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
                MessageSpan messageSpan = (MessageSpan) msg.obj;
                Object[] spans = messageSpan.getObj();
                List<String> mList = new ArrayList<>();
                int position = 0;
                LogCatUtil.DLog("college-tag", "mImgPosition.size= " + AriesApplication.imgPositions);
                mList.clear();
                // For each ImageSpan the whole record list is scanned. position ends at the last
                // index whose URL equals the span's source, or stays 0 if none match, and mList
                // collects each distinct URL in list order. For example, records [a, b, a] and a
                // tap on a give position 2 and mList [a, b].
                for (Object span : spans) {
                    if (span instanceof ImageSpan) {
                        ImageSpan sp = (ImageSpan) span;
                        LogCatUtil.DLog("college-tag", "spans:  " + sp.getSource());
                        String tempUrl = sp.getSource();
                        for (int i = 0; i < AriesApplication.imgPositions.size(); i++) {
                            ImgPosition p = AriesApplication.imgPositions.get(i);
                            if (tempUrl.equals(p.url)) {
                                position = i;
                            }
                            if (!mList.contains(p.url)) {
                                mList.add(p.url);
                            }

                        }

                        LogCatUtil.DLog("pwd", "position= " + position + "  " + tempUrl);
                    }
                }
            }
        }
    };


    /**
     * If the panel is already visible it returns at once, so the listener is not told twice.
     * Otherwise it notifies, clears the restore flag and starts the slide-in animation with
     * VISIBLE as the target state.
     */
    public void show() {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        if (onVisibilityChangeListener != null) {
            onVisibilityChangeListener.onChanged(true);
        }
        needRestoreShow = false;
        AnimationUtil.startAnimation(this, com.cyvano.aries.R.anim.actionsheet_dialog_in, View.VISIBLE);
    }

    /**
     * Passing true lets a later restoreShow bring the panel back. A panel that is already gone
     * returns early and keeps its earlier flag.
     */
    public void hide(boolean needRestoreShow) {
        if (getVisibility() == View.GONE) {
            return;
        }
        if (onVisibilityChangeListener != null) {
            onVisibilityChangeListener.onChanged(false);
        }
        this.needRestoreShow = needRestoreShow;
        AnimationUtil.startAnimation(this, com.cyvano.aries.R.anim.actionsheet_dialog_out, View.GONE);
    }

    /**
     * Shows the panel at once, without the slide-in animation, and only after a hide(true) that
     * show has not undone.
     */
    public void restoreShow() {
        if (needRestoreShow) {
            setVisibility(VISIBLE);
            if (onVisibilityChangeListener != null) {
                onVisibilityChangeListener.onChanged(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.cyvano.aries.R.id.iv_close) {
            // Passes false, so a panel the user closed stays closed when restoreShow is called.
            hide(false);
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }

    /**
     * show and hide call this before their animations start, and restoreShow calls it after making
     * the panel visible.
     */
    public interface OnVisibilityChangeListener {
        void onChanged(boolean visible);
    }

}
