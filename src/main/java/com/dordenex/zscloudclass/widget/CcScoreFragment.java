/*
 * Score panel with two tabs, individual learners and groups, each a fragment paged by ViewPager2
 * and titled through TabLayoutMediator. Its own layout replaces the base container and all setup
 * happens in initView, leaving initData empty. A CcScoreVM scoped to this fragment supplies counts
 * that are appended to the tab titles as they change.
 */
package com.dordenex.zscloudclass.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.common.base.ui.CommonFragmentPagerAdapter2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.manager.CcScoreVM;
import com.dordenex.zscloudclass.widget.classtools.CcGroupScoreListFragment;
import com.dordenex.zscloudclass.widget.classtools.CcPersonalScoreListFragment;

import java.util.ArrayList;
import java.util.List;

public class CcScoreFragment extends BaseToolsDialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc_score, container, false);
    }

    @Override
    protected int getWidth() {
        return ConvertUtils.dp2px(380);
    }

    /**
     * Nothing to load here; the tab pages and ViewModel are set up in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View root) {
        TabLayout tab_layout = root.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = root.findViewById(R.id.viewpager);
        // Holds fragment classes rather than instances; list order sets page positions, 0 for
        // learners and 1 for groups.
        List fragments = new ArrayList<>();
        fragments.add(CcPersonalScoreListFragment.class);
        fragments.add(CcGroupScoreListFragment.class);
        CommonFragmentPagerAdapter2 commonFragmentPagerAdapter2 = new CommonFragmentPagerAdapter2(this);
        commonFragmentPagerAdapter2.setFragments(fragments);
        // With only two pages, a limit of 1 keeps both pages created while either is visible.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(commonFragmentPagerAdapter2);
        // Titles follow page order: position 0 is learners, any other position groups.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tab_layout, viewPager, (tab, position) -> tab.setText(position == 0 ? "学员" : "小组"));
        tabLayoutMediator.attach();

        // Scoped to this fragment; the observers below replace the mediator's plain titles.
        CcScoreVM scoreVM = ViewModelProviders.of(this).get(CcScoreVM.class);
        scoreVM.getPersonalCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Tabs exist once the mediator is attached; e.g. a count of 12 gives "学员 12".
                tab_layout.getTabAt(0).setText("学员 " + integer);
            }
        });
        scoreVM.getGroupCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Same pattern for the group tab at position 1.
                tab_layout.getTabAt(1).setText("小组 " + integer);
            }
        });

    }


}
