/*
 * Hosts a CompanyFragment under a title bar. The company id, logo and name come from the launching
 * intent and are passed on as fragment arguments with fromList set to true, and the name also
 * becomes the title.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.company.CompanyFragment;

public class CompanyActivity extends BaseActivity {
    @BindView(R.id.common_title_view)
    TitleView mTitleView;
    @BindView(com.cyvano.aries.R.id.root)
    LinearLayout rootView;

    private String companyId;
    private String companyLogo;
    private String companyName;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent, the three fields stay null, so the fragment gets null arguments and
        // the title shows a null name.
        if (intent != null) {
            companyId = intent.getStringExtra("companyId");
            companyLogo = intent.getStringExtra("companyLogo");
            companyName = intent.getStringExtra("companyName");
        }
    }

    @Override
    protected void initView() {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setTitle(companyName);

        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("companyLogo", companyLogo);
        bundle.putString("companyName", companyName);
        bundle.putBoolean("fromList", true);
        CompanyFragment companyFragment = new CompanyFragment();
        companyFragment.setArguments(bundle);
        // The fragment fills fl_content; replace removes any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, companyFragment).commit();
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_title_fragment;
    }


    @Override
    protected void initListener() {
    }
}
