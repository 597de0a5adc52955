/*
 * Screen that hosts a course list fragment. startAction carries a "fromClass" flag in the intent.
 * initData reads it back and places the fragment in the content container.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.content.Context;
import android.content.Intent;

import com.aries.common.base.BaseActivity;
import com.necer.R;

/**
 * 视频课
 */
public class CourseListActivity extends BaseActivity {

    public static void startAction(Context context, boolean fromClass) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("fromClass", fromClass);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // With no extra present, for instance when launched without startAction, the flag defaults
        // to false.
        CourseListFragment courseListFragment = CourseListFragment.newInstance(getIntent().getBooleanExtra("fromClass",false));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, courseListFragment)
                .commit();
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_class2;
    }
}
