/*
 * Shows a fixed page title and, when the intent carries an invitation bean, that bean's feature
 * title and rule text. initView reads the bean that initData stores, so initData must run first.
 * The layout comes from doGetLayoutResId.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.widget.TextView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.ShareRecommendationBean;
import com.aries.common.widget.TitleView;
import com.cyvano.aries.R;

/**
 * 邀请推荐：shows the title and rules of the invitation activity passed as "recommendationBean".
 */
public class MyInvitationPeoActivity extends BaseActivity {

    private ShareRecommendationBean recommendationBean;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_my_invitation_peo;
    }

    @Override
    public void initData() {
        // Null when the extra is absent; the cast also requires the extra to be a
        // ShareRecommendationBean.
        recommendationBean = (ShareRecommendationBean) getIntent().getSerializableExtra("recommendationBean");
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.common_title_view);
        titleView.setTitle(getString(R.string.my_invitation_title));
        if (recommendationBean != null) {
            ((TextView) findViewById(R.id.tv_invitation_title)).setText(recommendationBean.getFeatureTitle());
            ((TextView) findViewById(R.id.tv_invitation_rule)).setText(recommendationBean.getFeatureRule());
        }
    }

    @Override
    protected void initListener() {
    }
}
