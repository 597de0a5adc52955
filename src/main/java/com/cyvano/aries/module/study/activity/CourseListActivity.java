/*
 * Hosts a single course list fragment under a title taken from the query parameters. initData
 * reads type, flagId and title, passes flagId and type to a new CourseCommonFragment, and adds it
 * to the my_fragment container in one transaction. The back button finishes the activity.
 */
package com.cyvano.aries.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aries.common.base.BaseActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.module.study.fragment.CourseCommonFragment;

/**
 * 课程列表页面
 */
public class CourseListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgBack;
    private CourseCommonFragment myFragment;

    @Override
    protected void initView() {
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.course_list_activity;
    }

    @Override
    public void initData() {

        tvTitle = (TextView) $(R.id.common_tv_title);
        imgBack = (ImageView) $(R.id.common_rl_back);

        String type = getQueryParameter("type");
        String flagId = getQueryParameter("flagId");
        String title = getQueryParameter("title");
        tvTitle.setText(title);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        myFragment = (CourseCommonFragment) CourseCommonFragment.newInstance();
        // The fragment gets its values before the transaction is committed; the argument order is
        // flagId, then type, then an empty third value.
        myFragment.loadData(flagId, type, "");
        transaction.add(R.id.my_fragment, myFragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other view id is ignored.
        switch (v.getId()) {
            case R.id.common_rl_back:
                finish();
                break;
        }
    }
}
