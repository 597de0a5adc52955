/*
 * Company Q&A screen: a ViewPager with two tabs, company-filtered questions first and all
 * questions second, plus a right-hand title button that opens the user's own questions. companyId
 * comes from the launching Intent and falls back to getSaasCompanyId(); the same value is handed
 * to both tab fragments and to MyQuestionActivity.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.view.MagicTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyQuestionActivity extends BaseActivity {
    /**
     * These fields are filled by CompanyQuestionActivity_ViewBinding; their ids come from several
     * R classes.
     */
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(com.necer.R.id.tv_right)
    TextView tvRight;
    @BindView(com.lantalio.audio.R.id.tab_layout)
    MagicTabLayout tab_layout;
    @BindView(com.lantalio.audio.R.id.viewpager)
    ViewPager mViewpager;
    private String companyId;
    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_question;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initData() {
        companyId = getIntent().getStringExtra("companyId");
        // Covers both a missing extra (null) and an empty string.
        if(TextUtils.isEmpty(companyId)){
            // Concatenation turns whatever getSaasCompanyId returns into text.
            companyId = UserManager.getInstance().getSaasCompanyId()+"";
        }
        commonTvTitle.setText("问答");
        tvRight.setText("我的");
        List<String> tabStr = new ArrayList<>();
        tabStr.add("企业");
        tabStr.add("全部");
        // Title order must match the fragment order added in initView: index 0 is the company tab,
        // index 1 is all.
        tab_layout.setTypes(tabStr);
    }

    @Override
    protected void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        // initView reads companyId, so it relies on initData having set it earlier; one Bundle is
        // shared as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("companyId",companyId);
        QuestionAllFragment questionAllFragment = new QuestionAllFragment();
        QuestionFilterCompanyFragment companyFragment = new QuestionFilterCompanyFragment();
        questionAllFragment.setArguments(bundle);
        companyFragment.setArguments(bundle);
        fragmentList.add(companyFragment);
        fragmentList.add(questionAllFragment);
        // Titles are null here because tab_layout draws its own labels from setTypes.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), null, fragmentList);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        tab_layout.bindViewPager(mViewpager);
    }

    @OnClick({com.necer.R.id.common_rl_back, com.necer.R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.necer.R.id.common_rl_back:
                finish();
                break;
            case com.necer.R.id.tv_right://我的内容
                MyQuestionActivity.startAction(CompanyQuestionActivity.this, companyId);
                break;
        }
    }
    /**
     * Any companyId, including null or empty, is passed through; initData applies the fallback.
     */
    public static void startAction(Context mContext,String companyId){
        Intent intent = new Intent(mContext,CompanyQuestionActivity.class);
        intent.putExtra("companyId",companyId);
        mContext.startActivity(intent);
    }
}
