/*
 * Shows one class's timetable and lets the user share it. initData reads the class id and a
 * class-president flag from the query of the launching intent's data URI. initView sets the title,
 * shows a share icon in the title bar and adds the timetable fragment, which happens only if
 * initData already found a class id. A click on the icon builds a ShareUtil and opens its dialog;
 * onStop pauses it, and onActivityResult passes results on to the share SDK.
 */
package com.cyvano.aries.module.classes.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.module.classes.fragment.ClassTimetablesFragment;
import com.cyvano.aries.module.share.ShareUtil;

/**
 * 班级课程表界面
 */
public class ClassTimetablesActivity extends BaseActivity {

    private boolean isClassPresident;
    private ImageView img_group;
    @BindView(R.id.common_title_view)
    TitleView mTitleView;
    private String classId;
    private ShareUtil shareUtil;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                classId = uri.getQueryParameter("classId");
                // Only the exact value "1" counts as president; a missing parameter or any other
                // value gives false.
                isClassPresident = "1".equals(uri.getQueryParameter("isClassPresident"));
            }
        }
    }

    @Override
    protected void initView() {
        mTitleView.setTitle(getString(com.cyvano.aries.R.string.class_schedule));

        // The share icon is a view inside the title bar's own layout, so it is looked up through
        // mTitleView rather than the activity.
        img_group = mTitleView.findViewById(com.cyvano.aries.R.id.img_group);
        img_group.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_share_black);
        img_group.setVisibility(View.VISIBLE);
        initFragment();
    }

    private void initFragment() {
        // With no class id in the URI, no fragment is added and the content area stays empty.
        if (classId != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, ClassTimetablesFragment.newInstance(classId, isClassPresident, getQueryParameter("className")))
                    .commit();
        }
    }

    @Override
    protected void initListener() {
        img_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ShareUtil is built on every click. The boolean is concatenated as "true"
                // or "false". The class name goes into both the title and the description, and the
                // object is kept in the field so onStop can pause it.
                shareUtil = new ShareUtil(ClassTimetablesActivity.this, "https://app.example/appH5/classCard/classCard.html?classid=" + classId + "&leader=" + isClassPresident, getQueryParameter("className")+" 的课程表", "", "分享给你 " + getQueryParameter("className") + " 最新的课程表信息，要好好学习哦~");
                shareUtil.showShareDialog(v.getRootView());
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The field stays null until the first share click.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI so that share flows started from the dialog
        // get their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
