/*
 * Shows one course's homework and exam lists as two tabs in a pager. initData reads the course
 * bean from the intent, shows a loading dialog and asks SchoolBagPresenter for the course's short
 * info. On a successful answer it copies teacher names, course name and image into the bean, then
 * calls initViewPage in every case. initViewPage builds the homework page, chosen by course type,
 * and a web exam page. It opens on the tab index passed in the intent. The presenter is released
 * in onDestroy.
 */
package com.cyvano.aries.module.newaries.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.service.OnResultListener;
import com.aries.common.widget.xtablayout.XTabLayout;
import com.necer.R;
import com.cyvano.aries.config.IPConfig;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomViewPagerAdapter;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.fragment.schoolbag.LivePersonalHomeworkFragment;
import com.cyvano.aries.module.newaries.fragment.schoolbag.PersonalHomeworkFragment;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程下的所有作业列表
 */
public class HomeworkListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private HomeSchoolbagCourseList.SchoolbagCourseBean courseBean;
    private SchoolBagPresenter mPresenter;

    /**
     * listType is the tab index initViewPage opens at the end: 0 for homework, 1 for exam.
     */
    public static Intent createIntent(Context mContext, HomeSchoolbagCourseList.SchoolbagCourseBean item,int listType) {
        Intent intent = new Intent(mContext, HomeworkListActivity.class);
        intent.putExtra("courseData", item);
        intent.putExtra("listType",listType);
        return intent;
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.layout_homework_list_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // The dialog is dismissed as the first step of the request callback.
        showLoadingDialog();
        courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getIntent().getSerializableExtra("courseData");
        mPresenter = new SchoolBagPresenter();
        /**获取课程简单信息*/
        mPresenter.getCourseSimpleInfo(mUid,courseBean.getCourseId(),courseBean.getCourseType(), new OnResultListener<Map<String, Object>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Object>> entity) {
                dismissLoadingDialog();
                // Only a SUCCESS status with a non-null rt changes the bean; otherwise it keeps
                // the values it carried in the intent.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    Map<String,Object> map = entity.getRt();
                    if (null != map){
                        courseBean.setTeacherNames((List<String>) map.get("teacherNames"));
                        courseBean.setCourseName((String) map.get("courseName"));
                        courseBean.setAcrossCourseImage((String) map.get("acrossCourseImage"));
                    }
                }
                // Runs outside the success check, so the tabs appear once the request answers,
                // even if the answer was a failure.
                initViewPage();
            }
        });
    }

    private void initViewPage() {
        // Titles line up by index with the fragments added below: 0 is homework, 1 is exam.
        ArrayList<String> titles = new ArrayList<String>() {
            {
                add("作业");
                add("考试");
            }
        };
        ArrayList<Fragment> list = new ArrayList<>();
        // Course type 6 gets the live homework page; every other type gets the ordinary one.
        if(courseBean.getCourseType()==6){
            list.add(LivePersonalHomeworkFragment.newInstance(courseBean));
        }else{
            list.add(PersonalHomeworkFragment.newInstance(courseBean));
        }
        HtmlFragment examFragment = HtmlFragment.newInstance();
        // For example, with course id "12", type 3, class id "7" and uid "u1", the URL is the base
        // plus "12/3?classId=7&uid=u1".
        examFragment.setWebLoadUrl(IPConfig.MY_SCHOOLBAG_EXAM_LIST_URL + courseBean.getCourseId() + "/" + courseBean.getCourseType() + "?classId=" + courseBean.getClassId() + "&uid=" + mUid);
        list.add(examFragment);
        ClassroomViewPagerAdapter studyRecordAdapter = new ClassroomViewPagerAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(studyRecordAdapter);
        // The adapter is set first, so the tabs are built from the pages it holds.
        tabLayout.setupWithViewPager(viewPager);
        // Without the extra this falls back to 0, the homework tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("listType",0));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null if the activity ends before initData runs.
        if(null != mPresenter){
            mPresenter.destroy();
        }
    }
}
