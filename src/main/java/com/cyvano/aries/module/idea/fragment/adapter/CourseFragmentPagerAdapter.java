/*
 * Shows one page per fragment in the given list, in list order.
 */
package com.cyvano.aries.module.idea.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程分页适配器：每个课程一页，页面即传入的 Fragment 列表
 */
public class CourseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, not copied.
     */
    private final List<Fragment> fragments;

    public CourseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a page.
        return fragments == null ? 0 : fragments.size();
    }
}
