/*
 * Shows one course's posts in two tabs, a classmates' community list and a coach's list. initData
 * fetches the course's summary first, copies teacher names, course name and image into the course
 * bean from the intent, and then builds the pager. Both fragments get the same argument Bundle.
 * The listType extra picks the opening tab. When the soft keyboard hides, both fragments close
 * their comment inputs.
 */
package com.cyvano.aries.module.newaries.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.service.OnResultListener;
import com.aries.common.widget.xtablayout.XTabLayout;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.AndroidBug5497Workaround;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomViewPagerAdapter;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityTabListActivity extends BaseActivity {

    /**
     * The extras isBook, bookId and isStar, read later, aren't set here. Unless the caller adds
     * them they default to false, null and 0.
     */
    public static Intent createIntent(Context mContext, HomeSchoolbagCourseList.SchoolbagCourseBean item,int listType,boolean isCoach){
        Intent intent = new Intent(mContext,CommunityTabListActivity.class);
        intent.putExtra("courseData",item);
        intent.putExtra("listType",listType);
        intent.putExtra("isCoach",isCoach);
        return intent;
    }
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private SchoolBagPresenter mPresenter;
    private HomeSchoolbagCourseList.SchoolbagCourseBean courseBean;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.layout_homework_list_activity;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(CommunityTabListActivity.this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // The loading dialog covers the course-info request and closes in its callback.
        showLoadingDialog();
        // courseData is required, because its course ID and type are read on the next lines.
        courseBean = (HomeSchoolbagCourseList.SchoolbagCourseBean) getIntent().getSerializableExtra("courseData");
        mPresenter = new SchoolBagPresenter();
        mPresenter.getCourseSimpleInfo(mUid, courseBean.getCourseId(), courseBean.getCourseType(), new OnResultListener<Map<String, Object>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Object>> baseEntity) {
                // The pager is built on every reply. If the request fails, the tabs use the bean
                // exactly as it came in the intent.
                dismissLoadingDialog();
                if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                    Map<String, Object> map = baseEntity.getRt();
                    if (map != null) {
                        // The casts assume teacherNames is a list of strings and the other two
                        // values are strings. A missing key sets the field to null.
                        courseBean.setTeacherNames((List<String>) map.get("teacherNames"));
                        courseBean.setCourseName((String) map.get("courseName"));
                        courseBean.setAcrossCourseImage((String) map.get("acrossCourseImage"));
                    }
                }
                initViewPage();
            }
        });
    }

    private void initViewPage() {
        // The title order must match the fragments list: index 0 is the community tab and index 1
        // the coach tab.
        List<String> titles = new ArrayList<String>() {
            {
                add("同学吧");
                add("知识教练说");
            }
        };
        List<Fragment> fragments = new ArrayList<>();
        // One Bundle instance is given to both fragments, so they read the same course arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseData", courseBean);
        bundle.putString("courseId", courseBean.getCourseId());
        // courseType is sent as text, so a course type of 2 becomes "2".
        bundle.putString("courseType", courseBean.getCourseType() + "");
        bundle.putString("classId", courseBean.getClassId());
        bundle.putString("classIds", courseBean.getClassIds());
        bundle.putString("groupId", "");
        bundle.putString("singlePage","1");// 单独列表页面
        bundle.putBoolean("isCoach", getIntent().getBooleanExtra("isCoach", false));
        bundle.putBoolean("isBook", getIntent().getBooleanExtra("isBook", false));
        bundle.putString("bookId", getIntent().getStringExtra("bookId"));
        bundle.putInt("isStar", getIntent().getIntExtra("isStar",0));
        ClassroomCommunityFragment communityFragment = new ClassroomCommunityFragment();
        communityFragment.setArguments(bundle);
        fragments.add(communityFragment);
        //教练说列表
        ClassroomAriescoachFragment ariescoachFragment = new ClassroomAriescoachFragment();
        ariescoachFragment.setArguments(bundle);
        fragments.add(ariescoachFragment);

        ClassroomViewPagerAdapter adapter = new ClassroomViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // listType picks the opening tab. 0, the default, is the community list and 1 is the coach
        // list.
        viewPager.setCurrentItem(getIntent().getIntExtra("listType", 0));

        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // Both fragments close their comment inputs whichever tab is showing, because either
            // one could hold an open input.
            @Override
            public void keyBoardHide(int height) {
                if (communityFragment != null){
                    communityFragment.hideCommentInput();
                }
                if (ariescoachFragment != null){
                    ariescoachFragment.hideCommentInput();
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is created only in initData, hence the null check before destroy().
        if (mPresenter != null){
            mPresenter.destroy();
        }
    }
}
