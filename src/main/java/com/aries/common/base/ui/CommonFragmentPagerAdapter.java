/*
 * Deprecated ViewPager adapter over a fixed list of fragment instances, with optional page titles.
 * It never destroys pages, and it returns POSITION_NONE for every item, so notifyDataSetChanged
 * makes the pager rebuild all pages. Item ids depend on this adapter's hash and the fragment's
 * hash, not only on the position.
 */
package com.aries.common.base.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 已弃用，改用{@link CommonFragmentPagerAdapter2}
 */
@Deprecated
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private String[] titles;

    /**
     * Keeps the caller's list and array as given; titles may be null.
     */
    public CommonFragmentPagerAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * 移除FragmentManager中已有的全部Fragment
     *
     * @param fm
     */
    private void ensureRemoveF(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        FragmentTransaction trans = fm.beginTransaction();
        for (Fragment f : fragments) {
            trans.remove(f);
        }
        trans.commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, so each fragment is shown in at most one position.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁Fragment
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The base getItemId returns the position, so an adapter hash of 10 and a fragment hash of
        // 20 at position 2 give 32.
        return this.hashCode() + fragments.get(position).hashCode() + super.getItemId(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is not null, it must cover every position, or the indexing throws.
        return titles == null ? null : titles[position];
    }
}
