/*
 * Dialog fragment, 380 dp wide, with two tabs in a ViewPager2: personal scores at position 0 and
 * group scores at position 1. The tab labels start as plain titles and are rewritten with counts
 * whenever CcScoreVM publishes personal or group totals. initData does nothing, so this fragment
 * sets up only the tabs and count labels.
 */
package com.dordenex.tcc.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.common.base.ui.CommonFragmentPagerAdapter2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CcScoreVM;
import com.dordenex.tcc.widget.classtools.CcGroupScoreListFragment;
import com.dordenex.tcc.widget.classtools.CcPersonalScoreListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评分列表
 */
public class CcScoreFragment extends BaseToolsDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc_score, container, false);
    }

    @Override
    protected int getWidth() {
        return ConvertUtils.dp2px(380);
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = view.findViewById(R.id.viewpager);
        // The list holds the page fragment classes rather than instances. Their order fixes
        // positions 0 and 1, which must match the labels set by the mediator.
        List fragments = new ArrayList<>();
        fragments.add(CcPersonalScoreListFragment.class);
        fragments.add(CcGroupScoreListFragment.class);
        CommonFragmentPagerAdapter2 viewPagerAdapter2 = new CommonFragmentPagerAdapter2(this);
        viewPagerAdapter2.setFragments(fragments);
        // With only two pages, a limit of one keeps the neighbouring page created while the other
        // is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(viewPagerAdapter2);
        // Initial labels are set per position. attach() must run before getTabAt is used below.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(position==0 ? "学员" : "小组");
        }).attach();
        // Both get calls on ViewModelProviders.of(this) return the same fragment-scoped CcScoreVM.
        // Each count replaces the whole label, so a count of 12 gives "学员 12".
        ViewModelProviders.of(this).get(CcScoreVM.class).getPersonalCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                tabLayout.getTabAt(0).setText("学员 " + integer);
            }
        });
        ViewModelProviders.of(this).get(CcScoreVM.class).getGroupCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Group totals update tab 1 in the same way, for example "小组 3".
                tabLayout.getTabAt(1).setText("小组 " + integer);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
