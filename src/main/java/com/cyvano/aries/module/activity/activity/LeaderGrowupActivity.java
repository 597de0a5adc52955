/*
 * Shows a PublicClassFragment set to the leader-growth type, under a title read from the launch
 * query parameter "title". initData keeps the "fromRecomm" parameter, which getFromRecomm exposes.
 * ButterKnife binds the title view.
 */
package com.cyvano.aries.module.activity.activity;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.PublicClassFragment;

/**
 * 领袖增长
 */
public class LeaderGrowupActivity extends BaseActivity {

    @BindView(R.id.common_title_view)
    TitleView commonTitleView;
    String fromRecomm;

    @Override
    public void initData() {
        // Stays null until initData has run, so getFromRecomm returns null before then.
        fromRecomm = getQueryParameter("fromRecomm");
    }
    public String getFromRecomm() {
        return fromRecomm;
    }

    @Override
    protected void initView() {
        commonTitleView.setTitle(getQueryParameter("title"));
        // The cast depends on newInstance returning a PublicClassFragment. Type and lazy mode are
        // set before the transaction commits, so the fragment carries them when it is attached.
        PublicClassFragment publicClassFragment = (PublicClassFragment) PublicClassFragment.newInstance();
        publicClassFragment.setType(PublicClassFragment.LEADERGROWTH);
        publicClassFragment.setLazyMode(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, publicClassFragment).commit();

    }

    @Override
    protected int doGetLayoutResId() {
        // The layout comes from the app module's R class, while the bound title id uses
        // com.necer.R. Both ids must resolve inside this layout.
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }

    @Override
    protected void initListener() {
    }

}
