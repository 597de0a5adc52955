/*
 * Shows three CompanyCommuityFragment pages, created with arguments 1, 2 and 3, in a
 * NoScrollViewPager that a fixed, full-width TabLayout controls. The fragment list is built in
 * initData and shared with initView, which wraps it and the titles array in a TypeFragmentAdapter.
 * initData has to run first, or the adapter is built with a null list. Callers can later use
 * reFreshtabTitle to append a count to one tab's label.
 */
package com.cyvano.aries.module.company.mvp;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aries.chat.adapter.TypeFragmentAdapter;
import com.aries.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.cyvano.aries.view.NoScrollViewPager;
import com.lantalio.audio.R;

import java.util.ArrayList;
import java.util.List;

public class MyCommunityActivity extends BaseActivity {

    private NoScrollViewPager mViewpager;
    private TabLayout mRecyclerTabLayout;


    private List<Drawable> icons;
    private List<Drawable> iconsNalm;
    private FragmentManager fragmentManager;

    private List<Fragment> mBaseFragments;
    private TypeFragmentAdapter mTypeAdapter;

    /**
     * The three titles pair by index with the three fragments in mBaseFragments, so both arrays
     * must keep the same length and order.
     */
    private String[] titles = {"我的发布","我的收藏","我的评论"};
    @Override
    public void initData() {
        // Each fragment gets its 1-based position as its argument. That is the same number
        // reFreshtabTitle expects as its type.
        mBaseFragments = new ArrayList<>();
        mBaseFragments.add(CompanyCommuityFragment.newInstance(1));
        mBaseFragments.add(CompanyCommuityFragment.newInstance(2));
        mBaseFragments.add(CompanyCommuityFragment.newInstance(3));
    }

    @Override
    protected void initView() {
        mViewpager =  findViewById(R.id.viewpager);
        mRecyclerTabLayout = findViewById(com.necer.R.id.tabLayout);
        fragmentManager = getSupportFragmentManager();
        findViewById(com.cyvano.aries.R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(com.cyvano.aries.R.id.rigth_txt).setVisibility(View.GONE);
        ((TextView)findViewById(com.cyvano.aries.R.id.title_text)).setText(com.cyvano.aries.R.string.mycommunity);

        // The adapter takes the titles as page titles, and setupWithViewPager below uses them to
        // create the tabs.
        mTypeAdapter = new TypeFragmentAdapter(fragmentManager,titles,mBaseFragments);
        mViewpager.setAdapter(mTypeAdapter);
        // A limit of titles.length, which is 3, keeps every page within range of the current one,
        // so all three fragments stay loaded.
        mViewpager.setOffscreenPageLimit(titles.length);
        mViewpager.setScroll(false);
        mRecyclerTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mRecyclerTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mRecyclerTabLayout.setupWithViewPager(mViewpager);
        // Selecting a tab moves the pager to the page with the same index.
        mRecyclerTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * type is 1-based and maps to tab index type-1. Each call rebuilds the label from titles[i],
     * so counts never pile up. For example, type 2 with count 5 sets tab 1 to the second title
     * followed by "(5)". A type outside 1 to getTabCount() matches no tab and changes nothing.
     */
    public void reFreshtabTitle(int type,int count){
        for (int i = 0;i < mRecyclerTabLayout.getTabCount();i++){
            if (i==type-1){
                mRecyclerTabLayout.getTabAt(i).setText(titles[i]+"("+count+")");
            }
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_company_album_video;
    }

    @Override
    protected void initListener() {

    }

}
