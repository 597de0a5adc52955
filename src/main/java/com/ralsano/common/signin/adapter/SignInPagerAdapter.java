/*
 * PagerAdapter over a fixed list of views built elsewhere. Each page is the view at its position,
 * added when the pager needs it and removed when the pager drops it, but kept in the list so it
 * can be added again.
 */
package com.ralsano.common.signin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 已签/未签 pages: one view per page, titled by the list at the same position.
 */
public class SignInPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;
    private final List<String> mTitleList;

    public SignInPagerAdapter(List<View> viewList, List<String> titleList) {
        mViewList = viewList;
        mTitleList = titleList;
    }

    @Override
    public int getCount() {
        // The page count comes from the views, so the title list must be at least as long for
        // getPageTitle.
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view can have only one parent, so it is detached from any earlier container before
        // addView, which would otherwise throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
