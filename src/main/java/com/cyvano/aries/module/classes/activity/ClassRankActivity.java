/*
 * Shows a class ranking in a ClassRankFragment below a title. The class, course, recruit, progress
 * and class name values from getQueryParameter go to the fragment's factory. A second right title
 * button is made visible and, when tapped, asks the fragment to share using the root layout.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;
import com.cyvano.aries.module.classes.fragment.ClassRankFragment;

public class ClassRankActivity extends BaseActivity {

    @BindView(R.id.common_title_view)
    TitleView mTitleView;
    @BindView(com.cyvano.aries.R.id.root)
    LinearLayout rootView;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        mTitleView.setTitle(getString(com.cyvano.aries.R.string.class_rank));

        // These values are passed to the fragment unchecked.
        String classId = getQueryParameter("classId");
        String courseId = getQueryParameter("courseId");
        String recruitId = getQueryParameter("recruitId");
        String progress = getQueryParameter("progress");
        String className = getQueryParameter("className");
        final Fragment classRankFragment = ClassRankFragment.newInstance(classId, courseId, recruitId, progress, className);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, classRankFragment).commit();

        // The click handler captures the fragment instance committed above, so sharing acts on the
        // fragment shown on screen.
        mTitleView.getRigthButton2().setVisibility(View.VISIBLE);
        mTitleView.getRigthButton2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClassRankFragment) classRankFragment).shareData(rootView);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
