/*
 * Hosts a ClassStudyTeamFragment on a titled screen, built from the classId and isClassPresident
 * query parameters read in initData.
 */
package com.cyvano.aries.module.classes.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;
import com.cyvano.aries.module.classes.fragment.ClassStudyTeamFragment;

public class ClassStudyTeamActivity extends BaseActivity {

    @BindView(R.id.common_title_view)
    TitleView mTitleView;
    @BindView(R.id.fl_content)
    FrameLayout mContentLayout;

    private String classId;
    private boolean isClassPresident;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFragment runs after super.onCreate and reads classId, which only initData assigns;
        // if classId is still null at that point the content area stays empty.
        initFragment();
    }

    private void initFragment() {
        if (classId != null) {
            Fragment fragment = ClassStudyTeamFragment.newInstance(classId, isClassPresident);
            // replace puts the fragment into fl_content in place of anything already there.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    public void initData() {
        classId = getQueryParameter("classId");
        // True only when the parameter is exactly "1"; any other value, or none, gives false.
        isClassPresident = "1".equals(getQueryParameter("isClassPresident"));
    }

    @Override
    protected void initView() {
        mTitleView.setTitle(getString(com.cyvano.aries.R.string.class_study_team));
    }

    @Override
    protected void initListener() {

    }
}
