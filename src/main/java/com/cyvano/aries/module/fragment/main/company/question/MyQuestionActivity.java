/*
 * Hosts the user's question pages in a view pager with a tab bar. The pages are answers, then ask
 * (unless the presenter's type equals the holism type), then favorites. initData reads companyId
 * from the launching intent and passes it to the answer and ask pages through one shared Bundle.
 * It also sets tab titles whose count and order match the pages added. startAction is the entry
 * point that supplies companyId, and the back icon finishes the activity.
 */
package com.cyvano.aries.module.fragment.main.company.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.company.question.api.CompanyQuestionPresenter;
import com.cyvano.aries.view.LiveTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyQuestionActivity extends BaseActivity {


    @BindView(R.id.common_rl_back)
    ImageView commonRlBack;
    @BindView(com.lantalio.audio.R.id.tab_layout)
    LiveTabLayout tabLayout;
    @BindView(com.lantalio.audio.R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_my_question;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        // Null when the activity was started without the extra; the pages then receive a null
        // companyId.
        String companyId = getIntent().getStringExtra("companyId");
        List<Fragment> mFragments = new ArrayList<>();
        // The same Bundle instance is given to both the answer and ask pages.
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        Fragment fragment1 = new MyAnswerFragment();
        fragment1.setArguments(bundle);
        mFragments.add(fragment1);
        // the "ask" tab is hidden in holism mode
        if(CompanyQuestionPresenter.TYPE.equals(CompanyQuestionPresenter.HOLISM_TYPE)){
            // Two titles for two pages, answers then favorites; they must stay in step with
            // mFragments.
            tabLayout.setTypes(Arrays.asList("回答", "收藏"));
        }else{
            Fragment fragment2 = new MyAskFragment();
            fragment2.setArguments(bundle);
            mFragments.add(fragment2);
            // Three titles matching answers, ask and favorites, in the order the pages are added.
            tabLayout.setTypes(Arrays.asList("回答", "提问", "收藏"));
        }

        // The favorites page gets no arguments, since its list is loaded by user id and cursor
        // only.
        Fragment fragment3 = new MyCollectionFragment();
        mFragments.add(fragment3);
        // No titles are given to the adapter; the tab bar already holds them from setTypes and is
        // bound to the pager next.
        viewpager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), null, mFragments));
        tabLayout.bindViewPager(viewpager);
    }



    @Override
    protected void initListener() {

    }


    @OnClick(R.id.common_rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Puts companyId in the extra that initData reads back under the same key.
     */
    public static void startAction(Context context, String companyId) {
        Intent intent = new Intent(context, MyQuestionActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }
}
