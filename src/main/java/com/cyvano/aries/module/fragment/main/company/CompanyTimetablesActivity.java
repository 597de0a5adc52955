/*
 * Reads a saascompanyID query parameter from the launching intent's data URI, shows the company
 * timetable fragment for that id under a titled header, and offers a share button for the user's
 * timetable. The fragment calls showShare with its first timetable, which records classId and asks
 * the class presenter to check that class. Only a SUCCESS reply with a non-null body creates the
 * ShareUtil, so until then the share icon is visible but its click does nothing. onStop pauses the
 * share helper and onActivityResult hands results to the Umeng share SDK.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.Timetable;
import com.aries.common.manager.UserManager;
import com.aries.common.widget.TitleView;
import com.necer.R;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.module.classes.bean.ClassInfo;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.share.ShareUtil;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * 分享课程表入口
 */
public class CompanyTimetablesActivity extends BaseActivity {

    /**
     * Filled by CompanyTimetablesActivity_ViewBinding from the common_title_view id, so it must
     * exist in the layout returned by doGetLayoutResId.
     */
    @BindView(R.id.common_title_view)
    TitleView mTitleView;
    /**
     * Stays null until a class check succeeds; the click listener and onStop both test for null
     * for this reason.
     */
    private ShareUtil shareUtil;
    /**
     * Set in showShare before the class check is sent, so the callback's share link uses the class
     * the check was made for, unless showShare runs again before the reply.
     */
    private String classId;
    private ImageView img_group;
    private ClassContract.IPresenter classPresenter;
    private String saasId;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri!=null) {
                // getQueryParameter gives null when the parameter is absent, and initFragment then
                // adds no fragment.
                saasId = uri.getQueryParameter("saascompanyID");
            }
        }
        classPresenter=new ClassPresenter(new AbstractClassContract(){

            @Override
            public void onCheckClassInfo(BaseEntity<ClassInfo> info, String s, CourseList.RT.CourseRT courseRT) {
                super.onCheckClassInfo(info, s, courseRT);
                // Only a literal "SUCCESS" status counts; any other status or a null entity leaves
                // shareUtil unchanged.
                if (info!=null&&"SUCCESS".equals(info.status)){
                    ClassInfo rt = info.getRt();
                    if (rt!=null) {
                        // The link embeds the current classId with leader=false, and the title and
                        // text both use the logged-in user's name read at callback time.
                        shareUtil = new ShareUtil(CompanyTimetablesActivity.this,
                                "https://ac.campus.example/appH5/classCard/classCard.html?classid=" + classId + "&leader=false",
                                UserManager.getInstance().getUserName() + " 的课程表", "",
                                "分享给你 " + UserManager.getInstance().getUserName() + " 最新的课程表信息，要好好学习哦~");
                    }
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle(getString(com.cyvano.aries.R.string.class_schedule));
        // The share icon lives inside the title view, so it is looked up there rather than in the
        // activity layout.
        img_group = ((ImageView) mTitleView.findViewById(com.cyvano.aries.R.id.img_group));
        img_group.setBackgroundResource(com.cyvano.aries.R.mipmap.iv_share_black);
        initFragment();
    }

    private void initFragment() {
        // saasId is only assigned in initData; without it the content frame stays empty.
        if (saasId!=null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, CompanyTimetablesFragment.newInstance(saasId)).commit();
        }
    }

    @Override
    protected void initListener() {
        img_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a successful class check are ignored.
                if (shareUtil!=null) {
                    shareUtil.showShareDialog(v.getRootView());
                }
            }
        });

    }
    @Override
    protected void onStop() {
        super.onStop();
        if (shareUtil!=null) {
            // Lets the share helper pause when the activity is no longer visible.
            shareUtil.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API so share flows that open another app can
        // report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by CompanyTimetablesFragment after a load; the icon is shown at once, but sharing
     * becomes possible only when checkClassInfo's callback builds shareUtil.
     */
    public void showShare(Timetable timetable) {
        img_group.setVisibility(View.VISIBLE);
        classId = timetable.classId;
        classPresenter.checkClassInfo(UserManager.getInstance().getUid(), timetable.courseId, timetable.recruitId, timetable.classId, null);
    }
}
