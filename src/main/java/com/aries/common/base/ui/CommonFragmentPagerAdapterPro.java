/*
 * Serves the fragments of the list given to the constructor, in list order, with titles from the
 * matching positions of the array.
 */
package com.aries.common.base.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面适配器：当前页收到 setUserVisibleHint(true)（BaseFragment 的懒加载靠它）。
 * 页面的 id 随 Fragment 实例而变，换一组 Fragment 重建适配器时不会复用旧页面；
 * notifyDataSetChanged 时全部页面重新挂载（各页重建视图）。
 */
public class CommonFragmentPagerAdapterPro extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public CommonFragmentPagerAdapterPro(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        // With this behaviour the adapter signals visibility through setUserVisibleHint rather
        // than by capping the pages' lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The identity hash stands as the item id, which FragmentPagerAdapter uses to name each
        // page's fragment tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles come back as null: with 2 titles and 3 fragments, position 2 has no
        // title.
        return titles == null || position >= titles.length ? null : titles[position];
    }
}
