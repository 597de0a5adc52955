/*
 * Shows a course description panel: the course title and slogan, a main teacher taken from the
 * first entry of the teacher list, the remaining teachers in a vertical list, and the course
 * introduction rendered as HTML with text and images. initData relies on the views that initView
 * looks up. Each introduction image it writes also adds an entry to the application-wide
 * AriesApplication.imgPositions list, which the handler searches when image spans come back.
 * Visibility goes through show and hide, which animate and report to an optional listener. hide
 * can ask for a later restoreShow, which brings the panel back at once without animation.
 */
package com.cyvano.aries.module.fragment.main.study.video.view;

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

import com.aries.common.util.AnimationUtil;
import com.aries.common.widget.BaseLinearLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.necer.R;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.module.fragment.main.study.video.adapter.TeacherListAdapter;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.view.audio.AudioTextView;
import com.cyvano.aries.view.audio.ImgPosition;
import com.cyvano.aries.view.audio.MessageSpan;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CourseDesView extends BaseLinearLayout implements View.OnClickListener {
    /**
     * Vertical list of every teacher after the first; it is hidden when there are none.
     */
    private RecyclerView list;
    /**
     * Last teacher list passed to initData, kept by reference for the repeat-call check; its first
     * entry is the main teacher.
     */
    private List<TeacherInfo.TeacherBean> mList;
    /**
     * Set by hide and cleared by show; restoreShow brings the panel back only while this is true.
     */
    private boolean needRestoreShow;
    /**
     * Receives the course introduction; tvMainContent gets the main teacher's introduction through
     * the same HTML path.
     */
    private AudioTextView mTvContent;

    private OnVisibilityChangeListener onVisibilityChangeListener;

    public CourseDesView(Context context) {
        super(context);
    }

    public CourseDesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CourseDesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView tvTitle;
    private TextView tvSlogan;
    private TextView tvGroup;

    private TextView tvTeacherLabel;
    /**
     * Looks up the child views of the layout from getLayoutResourceId, mixing ids from the
     * com.necer resource class and the app's own, and routes the close button to onClick on this
     * view.
     */
    @Override
    protected void initView() {
        mTvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        list = findViewById(com.cyvano.aries.R.id.rv_teacher_list);

        tvSlogan = findViewById(com.cyvano.aries.R.id.tv_slogan);
        tvGroup = findViewById(com.cyvano.aries.R.id.tv_group);

        tvTeacherLabel = findViewById(com.cyvano.aries.R.id.tv_teacher_label);

        ivMainAvatar = findViewById(com.cyvano.aries.R.id.iv_main_avatar);
        tvMainTeacher = findViewById(com.cyvano.aries.R.id.tv_main_teacher);
        tvMainContent = findViewById(com.cyvano.aries.R.id.tv_main_content);

        findViewById(com.cyvano.aries.R.id.iv_close).setOnClickListener(this);
    }

    private ImageView ivMainAvatar;
    private TextView tvMainTeacher;
    private AudioTextView tvMainContent;

    /**
     * Last course passed to initData, compared by reference to skip rebuilding for the same
     * objects.
     */
    private CourseInfo info;

    /**
     * Fills every section from the course and the teacher list; info must be non-null because its
     * name, slogan and introduction are read unconditionally. With three teachers, the first fills
     * the main-teacher section and a two-item copy feeds the adapter; with one teacher, the list
     * and its label are hidden.
     */
    public void initData(CourseInfo info, List<TeacherInfo.TeacherBean> list) {
        // The check uses reference equality, so it only skips a repeat call with the same two
        // objects. Passing an equal but new list will rebuild the views.
        if (this.info == info && mList == list) return;
        this.info = info;
        this.mList = list;

        tvTitle.setText(info.getCourseName());
        tvSlogan.setText(info.getCourseSlogan());

        if (!CollectionsUtil.isListEmpty(mList)) {
            //第一个为主讲老师
            TeacherInfo.TeacherBean teacher = mList.get(0);

            // The teacher introduction uses the same segment format as the course introduction, so
            // it goes through setMultiText too.
            setMultiText(tvMainContent,teacher.getTeacherIntroduction());
            ivMainAvatar.setVisibility(View.VISIBLE);

            // Glide keeps both the original and the transformed avatar in its disk cache, skips
            // the fade, and shows the default avatar until the load finishes.
            Glide.with(getContext())
                    .load(teacher.getTeacherImg())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(com.cyvano.aries.R.mipmap.common_ic_default_avatar)
                    .into(ivMainAvatar);
            tvMainTeacher.setText(teacher.getTeacherName());

            // The other teachers are copied into a new list, so the caller's list keeps the main
            // teacher. That copy is what the adapter receives.
            List<TeacherInfo.TeacherBean> others = new ArrayList<>(mList.subList(1, mList.size()));

            if (!CollectionsUtil.isListEmpty(others)) {
                // tvGroup is hidden in every branch of initData.
                tvGroup.setVisibility(View.GONE);
                this.list.setVisibility(View.VISIBLE);
                tvTeacherLabel.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on each rebuild, replacing the previous
                // ones.
                this.list.setLayoutManager(new LinearLayoutManager(getContext()));
                this.list.setAdapter(new TeacherListAdapter(com.cyvano.aries.R.layout.item_teacher_list, others));

            } else {
                this.list.setVisibility(View.GONE);
                tvGroup.setVisibility(View.GONE);
                tvTeacherLabel.setVisibility(View.GONE);
            }
        } else {
            // With a null or empty teacher list, the avatar, teacher list and its label are hidden
            // and the main teacher's name and introduction are cleared.
            ivMainAvatar.setVisibility(View.GONE);
            tvMainTeacher.setText("暂无");
            tvMainContent.setText("暂无");
            this.list.setVisibility(View.GONE);
            tvGroup.setVisibility(View.GONE);
            tvTeacherLabel.setVisibility(View.GONE);
        }
        // The course introduction is written last, after all teacher sections.
        setMultiText(mTvContent, info.getCourseIntroduction());

    }

    /**
     * Builds one HTML string from the introduction segments and hands it to the AudioTextView,
     * which reports image results back through handler. Type "1" segments are text and type "2"
     * segments are images; any other type is skipped. A null or empty list shows the fixed
     * placeholder text instead.
     */
    private void setMultiText(AudioTextView tvContent, List<CourseInfo.CourseIntroductionBean> courseIntroduction) {

        if (!CollectionsUtil.isListEmpty(courseIntroduction)) {
            int imgIndex = 0;
            StringBuilder multiText = new StringBuilder();
            for (int i = 0; i < courseIntroduction.size(); i++) {
                CourseInfo.CourseIntroductionBean bean = courseIntroduction.get(i);
                if ("1".equals(bean.getType())) {
                    String text = bean.getText();
                    // Windows line breaks are replaced first; replacing bare \n first would leave
                    // a stray \r before each <br>.
                    text = text.replaceAll("\\r\\n", "<br>");
                    text = text.replaceAll("\\n", "<br>");
                    // Every text segment ends with a line break, so the next segment starts on its
                    // own line.
                    multiText.append("").append(text).append("<br>");

                } else if ("2".equals(bean.getType())) {
                    // An image without a positive width-to-height ratio is left out of both the
                    // HTML and the position list, which also keeps the height division below from
                    // dividing by zero.
                    if (bean.getScaleXY() > 0) {
                        multiText.append("").append("<img src='").append(bean.getImage()).append("'/>").append("<br>");

                        {
                            ImgPosition imgPosition = new ImgPosition();
                            imgPosition.url = bean.getImage();
                            // imgIndex counts only the images actually added, giving each image's
                            // order within this introduction.
                            imgPosition.position = imgIndex;
                            // The image is sized to the screen width minus 50dp and keeps its
                            // ratio. On a 1080-pixel screen where 50dp is 150 pixels, the width is
                            // 930, and a scaleXY of 1.5 gives a height of 620.
                            float width = ((float) DensityUtil.getScreenWidth() - DisplayUtil.getInstance().dip2px(50)) * 1f;
                            float height = width / (float) bean.getScaleXY();
                            imgPosition.height = (int) height;
                            AriesApplication.imgPositions.add(imgPosition);
                        }
                        imgIndex++;
                    }
                }
            }
            // The handler is passed along so that image-load results arrive in handleMessage
            // below.
            tvContent.setHtmlFromString(handler, "" + multiText.toString());
            // LinkMovementMethod makes links and clickable spans in the rendered HTML respond to
            // taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvContent.setText("暂无");
        }
    }

    public void show() {
        // When the panel is already visible, neither the listener call nor the animation happens.
        if (getVisibility() == VISIBLE) return;
        // The listener hears about the change before the animation starts.
        if (onVisibilityChangeListener != null) onVisibilityChangeListener.onChanged(true);
        // An explicit show cancels any pending restore request.
        needRestoreShow = false;
        AnimationUtil.startAnimation(this, com.cyvano.aries.R.anim.actionsheet_dialog_in, VISIBLE);
    }

    /**
     * The flag decides whether a later restoreShow brings the panel back; the close button passes
     * false.
     */
    public void hide(boolean needRestoreShow) {
        if (getVisibility() == GONE) return;
        if (onVisibilityChangeListener != null) onVisibilityChangeListener.onChanged(false);
        this.needRestoreShow = needRestoreShow;
        AnimationUtil.startAnimation(this, com.cyvano.aries.R.anim.actionsheet_dialog_out, GONE);
    }

    /**
     * Shows the panel immediately, without animation and only if the last hide asked for it.
     * Unlike show, it does not clear needRestoreShow.
     */
    public void restoreShow() {
        if (needRestoreShow) {
            setVisibility(VISIBLE);
            if (onVisibilityChangeListener != null) onVisibilityChangeListener.onChanged(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.cyvano.aries.R.id.iv_close) hide(false);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return com.cyvano.aries.R.layout.dialog_chapter_des;
    }

    public interface OnVisibilityChangeListener {
        void onChanged(boolean visibility);
    }

    // 图片加载完成后回调，查找图片在列表中的位置
    final Handler handler = new Handler() {
        // Built without a Looper argument, the handler runs on the looper of the thread that
        // creates this view. Message 200 carries a MessageSpan with the spans of the rendered
        // text. For each ImageSpan, location ends as the index of the matching entry in
        // AriesApplication.imgPositions, and imges gathers each distinct URL of that list in
        // order. Spans of other types are skipped.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    MessageSpan span = (MessageSpan) msg.obj;
                    Object[] sps = span.getObj();
                    LogCatUtil.DLog("college-tag", "mImgPosition.size= " + AriesApplication.imgPositions);

                    // 也许你的Html中包含多张图片，所以要循环
                    int location = 0;
                    List<String> imges = new ArrayList<>();
                    imges.clear();
                    for (int i = 0; i < sps.length; i++) {
                        ImageSpan span1 = null;
                        // 判断是不是图片类型
                        if (sps[i] instanceof ImageSpan) {
                            span1 = (ImageSpan) sps[i];
                        } else {
                            continue;
                        }
                        LogCatUtil.DLog("college-tag", "spans:  " + span1.getSource());
                        // 网络图片时span.getSource()获得的是Url地址
                        String url = span1.getSource();
                        for (int j = 0; j < AriesApplication.imgPositions.size(); j++) {
                            ImgPosition position = AriesApplication.imgPositions.get(j);
                            // Later matches overwrite earlier ones, so a URL listed twice yields
                            // its last index. When nothing matches, location keeps the previous
                            // span's value, or 0 for the first span.
                            if (url.equals(position.url)) {
                                location = j;
                            }
                            if (!imges.contains(position.url)) {
                                imges.add(position.url);
                            }
                        }
                        LogCatUtil.DLog("pwd", "position= " + location + "  " + url);
                    }
                    break;
            }
        }
    };

}
