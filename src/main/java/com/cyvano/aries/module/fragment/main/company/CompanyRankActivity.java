/*
 * Hosts CompanyRankFragment under a title bar titled "学霸榜", passing it the "saascompanyID" query
 * parameter. The second right-hand title button asks the fragment to share, using the root layout
 * as the anchor view.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.widget.TitleView;
import com.necer.R;

public class CompanyRankActivity extends BaseActivity {

    /**
     * Filled by CompanyRankActivity_ViewBinding; R here is com.necer.R, so the root id has to be
     * qualified below.
     */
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
        mTitleView.setTitle("学霸榜");
        // The company id comes from the launching query parameter and reaches the fragment through
        // its arguments bundle.
        Fragment companyRankFragment = CompanyRankFragment.newInstance(getQueryParameter("saascompanyID"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, companyRankFragment)
                .commit();
        mTitleView.getRigthButton2().setVisibility(View.VISIBLE);
        // Sharing does nothing until the fragment has received its share parameters.
        mTitleView.getRigthButton2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CompanyRankFragment) companyRankFragment).shareData(rootView);
            }
        });
    }

    @Override
    protected void initListener() {
    }
}
