/*
 * Shows a class's study-discipline text, fetched by classId through the presenter. The empty state
 * differs for the class president and for other students. initData reads the president flag and
 * starts the fetch under a loading dialog. The callback stores the text and calls setViewVisible
 * with -1 to show it, or with 0 for the empty state. The share icon builds a share link and dialog
 * from the classId, the president flag and the class name.
 */
package com.cyvano.aries.module.classes.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.module.classes.bean.ClassDisciplineBean;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.share.ShareUtil;
import com.lantalio.audio.R;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

public class ClassStudyDisciplineActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.cyvano.aries.R.id.tv_discipline)
    TextView tv_discipline;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(com.cyvano.aries.R.id.iv_share)
    ImageView iv_share;
    @BindView(com.cyvano.aries.R.id.scroll_text_layout)
    ScrollView mScrollLayout;
    @BindView(com.cyvano.aries.R.id.tv_student_empty)
    TextView tv_student_empty;
    @BindView(com.cyvano.aries.R.id.tv_president_empty)
    TextView tv_president_empty;

    // 是否是班长，如果是可以看到“学习纪律”去编辑
    private boolean isClassPresident;
    /**
     * mStrDiscipline is set only to non-empty fetched text, just before setViewVisible(-1)
     * displays it.
     */
    private String classId, mStrDiscipline;
    /**
     * Kept so that onStop can pause the share helper it created.
     */
    private ShareUtil shareUtil;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_class_discipline;
    }

    @Override
    public void initData() {
        // Only the exact value "1" marks a president. Any other value, or none, gives the student
        // view.
        isClassPresident = "1".equals(getQueryParameter("isClassPresident"));
        ClassContract.IPresenter presenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onCheckClassDiscipline(BaseEntity<ClassDisciplineBean> baseEntity, String message) {
                // A failed status, a null body or empty content all lead to the empty state. Each
                // path dismisses the loading dialog at the end.
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                    ClassDisciplineBean disciplineBean = baseEntity.getRt();
                    if (disciplineBean == null) ClassStudyDisciplineActivity.this.setViewVisible(0);
                    else {
                        String strDiscipline = disciplineBean.disciplineContent;
                        if (StringUtils.isEmpty(strDiscipline)) ClassStudyDisciplineActivity.this.setViewVisible(0);
                        else {
                            mStrDiscipline = strDiscipline;
                            ClassStudyDisciplineActivity.this.setViewVisible(-1);
                        }
                    }
                } else ClassStudyDisciplineActivity.this.setViewVisible(0);
                ClassStudyDisciplineActivity.this.dismissLoadingDialog();
            }
        });

        classId = getQueryParameter("classId");
        // With no classId nothing is fetched, and the empty state is shown directly with no
        // loading dialog.
        if (!StringUtils.isEmpty(classId)) {
            showLoadingDialog();
            presenter.checkClassDiscipline(classId);
        } else setViewVisible(0);
    }

    @Override
    protected void initView() {
        // The screen starts empty, and a later successful fetch switches it to the text.
        setViewVisible(0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.iv_back, com.cyvano.aries.R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.cyvano.aries.R.id.iv_share:
                // The president flag is appended as true or false, by boolean string conversion.
                String shareUrl = "https://ac.learnhub.example/appH5/classCard/studyDiscipline.html?classid=" + classId +
                        "&leader=" + isClassPresident;
                String shareTitle = getQueryParameter("className") + " 的学习纪律";
                String shareContent = "分享给你 " + getQueryParameter("className") + " 最新的学习纪律，要好好学习哦~";
                shareUtil = new ShareUtil(this, shareUrl, shareTitle, "", shareContent);
                shareUtil.showShareDialog(v.getRootView());
                break;
            // Reached only by tapping the president's empty text. setViewVisible registers this
            // listener on that view for presidents.
            case com.cyvano.aries.R.id.tv_president_empty:
                Intent intent = new Intent(this, HtmlActivity.class);
                DiscoveryShareDailyParams shareInfo = new DiscoveryShareDailyParams();
                shareInfo.shareLink = "http://m.learnhub.example/globalSdk/h5Share?modelName=learn&h5Name=studyDiscipline";
                shareInfo.shareTitle = getString(com.cyvano.aries.R.string.study_discipline);
                intent.putExtra("share_info", shareInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setViewVisible(int status) {
        switch (status) {
            case 0:// 空白，根据“是否是班长”显示相应的字符串
                mScrollLayout.setVisibility(View.GONE);
                // Only one empty message is made visible, chosen by the president flag.
                if (isClassPresident) {
                    tv_president_empty.setVisibility(View.VISIBLE);
                    tv_president_empty.setText(Html.fromHtml(getString(com.cyvano.aries.R.string.class_discipline_president_empty)));
                    tv_president_empty.setOnClickListener(this);
                } else tv_student_empty.setVisibility(View.VISIBLE);
                break;
            // Shows the text and hides both empty messages. Any status other than 0 or -1 leaves
            // the views unchanged.
            case -1:
                mScrollLayout.setVisibility(View.VISIBLE);
                tv_president_empty.setVisibility(View.GONE);
                tv_student_empty.setVisibility(View.GONE);
                tv_discipline.setText(mStrDiscipline);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the share helper only if a share has been started.
        if (shareUtil != null) shareUtil.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, so the share SDK gets the outcome of activities it
        // launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
