/*
 * Renders one course card: setBean fills the static texts and cover image from a course bean, then
 * starts a study-time request and a chapter-list request. The study-time callback writes the time
 * studied. The chapter-list callback stores the course list and only then asks for progress, so
 * the list is in place before the progress callback searches it for the last lesson studied. All
 * three presenters are built once in initView, and their callbacks share the fields mCoursesList,
 * mClassBean and mLastStudiedDto with setBean.
 */
package com.cyvano.aries.module.classes.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.chat.view.RoundedImageView;
import com.aries.common.bean.CourseStudyTimeInfo;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.mvp.AbstractStudyDetailsContract;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class ClassCourseCardView extends FrameLayout {

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    @BindView(R.id.roundedImageView_top)
    RoundedImageView roundedImageView_top;
    @BindView(com.dordenex.college.R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(com.dordenex.college.R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.btn_study)
    TextView btnStudy;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.textView2)
    TextView tv_video;


    private Context mContext;
    /**
     * Fetches total study time; its callback writes tvStudyTime.
     */
    private StudyPresenter presenter;
    /**
     * Fetches the chapter list; its callback stores mCoursesList and then triggers the progress
     * request through mCommonPresenter.
     */
    private StudyDetailsPresenter mPresenter;
    /**
     * Fetches course progress; its callback matches the last-studied record against mCoursesList
     * and writes tvLessonName.
     */
    private CommonPresenter mCommonPresenter;

    public ClassCourseCardView(Context context) {
        this(context, null);
    }

    public ClassCourseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassCourseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * The presenters are created before the layout is inflated, but their callbacks only run for
     * requests started in setBean, by which time the views have been inflated and bound.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        presenter = new StudyPresenter(new AbstractStudyContract() {

            @Override
            public void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> data, int currPosition) {
                // Only a response whose status equals SUCCESS updates the text; a null or failed
                // response leaves the previous text in place.
                if (data != null && "SUCCESS".equals(data.status)) {
                    CourseStudyTimeInfo courseStudyTimeInfo = data.getRt();

                    if (courseStudyTimeInfo != null) {
                        // studyTime is treated as seconds and split into whole hours and leftover
                        // minutes, with remaining seconds dropped: 3725 gives hour 1 and minute 2
                        // (3725 % 3600 = 125, 125 / 60 = 2).
                        long studyTime = courseStudyTimeInfo.studyTime;
                        long hour = studyTime / 3600;
                        long minute = studyTime % 3600 / 60;
                        // Under an hour the hours part is left out, so 1500 seconds shows only 25
                        // minutes.
                        if(hour == 0){
                            tvStudyTime.setText(String.format(Locale.CHINESE,"已学习%d分钟",minute));
                        }else {
                            tvStudyTime.setText(String.format(Locale.CHINESE,"已学习%d小时%d分钟",hour,minute));
                        }
                    }
                }
            }

        });




        mPresenter = new StudyDetailsPresenter(new AbstractStudyDetailsContract() {

            @Override
            public void onChapterList(BaseEntity<ChapterInfo> res, String msg) {
                if (res != null && "SUCCESS".equals(res.status)) {
                    ChapterInfo chapterInfo = res.getRt();
                    if (chapterInfo != null) {
                        // Replaces the shared list that the progress callback searches; this has
                        // to happen before the progress request below is sent.
                        mCoursesList = chapterInfo.getCourses();
                        if (!CollectionsUtil.isListEmpty(mCoursesList)) {
                            // Each course's title is overwritten with the string ProgressUtil
                            // builds from it, and the progress callback later shows that title
                            // after the 学至 prefix.
                            for (ChapterInfo.CoursesBean coursesBean : mCoursesList) {
                                //记录标题序号
                                coursesBean.setTitle(ProgressUtil.getTitleSort(coursesBean));
                            }
                            // Progress is requested only when the list is non-empty, and it reads
                            // ids from mClassBean, which setBean assigns before it asks for the
                            // chapter list.
                            mCommonPresenter.getCourseProgress(UserManager.getInstance().getUid(), mClassBean.courseId, 0, mClassBean.classId,mClassBean.recruitId,"0");
                        }
                    }
                }
            }
        });



        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onCourseProgress(BaseEntity<ProgressResult> res, String msg, int type, String classId, String courseCategory) {
                if (res != null && "SUCCESS".equals(res.status)) {
                    ProgressResult progressResult = res.getRt();
                    if (progressResult != null) {
                        mLastStudiedDto = progressResult.getLastStudiedDto();
                        progressResult.getStudiedInfos();
                        // Without a last-studied record or a course list, the card falls back to
                        // the start-learning prompt.
                        if (mLastStudiedDto != null && !CollectionsUtil.isListEmpty(mCoursesList)) {
                            // Linear search for the first course whose card id equals the id of
                            // the last-studied record; a null course id never matches, and -1
                            // means no match.
                            int index = -1;
                            for (int i = 0, n = mCoursesList.size(); i < n; i++) {
                                ChapterInfo.CoursesBean bean = mCoursesList.get(i);
                                String id = ProgressUtil.getClassCourseCardId(bean);
                                if (id != null && id.equals(ProgressUtil.getId(mLastStudiedDto))) {
                                    index = i;
                                    break;
                                }
                            }
                            // A match shows that course's title as set in the chapter callback; in
                            // a list of three where the second course matches, index 1 is shown.
                            if (index != -1) {
                                ChapterInfo.CoursesBean coursesBean = mCoursesList.get(index);

                                String asString = String.format("学至%s", coursesBean.getTitle());
                                tvLessonName.setText(asString);
                            } else {
                                tvLessonName.setText("开始学习吧~");
                            }
                        } else {
                            tvLessonName.setText("开始学习吧~");
                        }
                    }

                }
            }
        });

        // Inflating into this view has to come before binding, because the binding looks up every
        // bound id among this view's children and fails if one is missing.
        LayoutInflater.from(context).inflate(R.layout.layout_class_course, this);
        ButterKnife.bind(this);
    }

    private List<ChapterInfo.CoursesBean> mCoursesList;

    private CourseList.RT.CourseRT mClassBean;
    private ProgressResult.LastStudyBean mLastStudiedDto;

    /**
     * Needs a non-null bean. It stores the bean for the chapter callback, fills the static texts,
     * then starts the study-time and chapter-list requests.
     */
    public void setBean(CourseList.RT.CourseRT classBean) {
        mClassBean = classBean;
        tvCourseName.setText(classBean.courseName); // 课程名字
        // recruitStartTime and recruitEndTime are epoch milliseconds, as passed to Date here and
        // compared with System.currentTimeMillis below.
        tvEndTime.setText(String.format("( 有效期：%s～%s )", DateUtils.getTime6(new Date(classBean.recruitStartTime)), DateUtils.getTime6(new Date(classBean.recruitEndTime)))); // 有效期
        // %% prints a literal percent sign, so a progress of 45 shows as 已学45%.
        tv_percent.setText(String.format(Locale.CHINA,"已学%d%%",classBean.progress));
        ViewUtils.intoListIvHorizontal(classBean.acrossCourseImage, roundedImageView);
        presenter.getCourseStudyTimeInfo(UserManager.getInstance().getUid(), classBean.courseId, classBean.recruitId, 0);
        mPresenter.getChapterList(UserManager.getInstance().getUid(), classBean.courseId);

        // The ended case is checked first, so a course whose window is already over is shown as
        // expired whatever its start time. For a course inside its window, this method changes no
        // styling.
        if (classBean.recruitEndTime < System.currentTimeMillis()) {
            //过期
            tv_video.setTextColor(Color.parseColor("#999999"));
            tvEndTime.setTextColor(Color.parseColor("#999999"));
            tvCourseName.setTextColor(Color.parseColor("#999999"));
            tvLessonName.setTextColor(Color.parseColor("#999999"));
            tvStudyTime.setTextColor(Color.parseColor("#999999"));
            tv_percent.setBackgroundResource(R.mipmap.bg_course_end);
            btnStudy.setText("课程视频已过期");
            btnStudy.setBackgroundResource(R.mipmap.iv_course_end_bg);
            roundedImageView_top.setVisibility(VISIBLE);
        }else if(classBean.recruitStartTime > System.currentTimeMillis()){
            //未开始
            tv_video.setTextColor(Color.parseColor("#999999"));
            tvEndTime.setTextColor(Color.parseColor("#999999"));
            tvCourseName.setTextColor(Color.parseColor("#999999"));
            tvLessonName.setTextColor(Color.parseColor("#999999"));
            tvStudyTime.setTextColor(Color.parseColor("#999999"));
            tv_percent.setBackgroundResource(R.mipmap.bg_course_end);
            btnStudy.setText("课程视频未开始");
            btnStudy.setBackgroundResource(R.mipmap.iv_course_end_bg);
            roundedImageView_top.setVisibility(VISIBLE);
        }
    }


}
