/*
 * Shows a tab strip built on MagicIndicator with two fixed titles. bindViewPager installs a
 * CommonNavigator adapter that creates a scaling title view per entry in types and a rounded line
 * indicator, then binds the strip to the ViewPager so swipes move the highlight. Tapping a title
 * or calling selectType moves the pager, and both depend on mViewPager, so bindViewPager must run
 * first.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@SuppressWarnings("all")
public class TeacherTabLayout extends MagicIndicator {

    private ViewPager mViewPager;
    /**
     * Each title's index in this list is also the ViewPager page index selected when that title is
     * tapped.
     */
    private List<String> types = new ArrayList<>();
    private CommonNavigator commonNavigator;

    public TeacherTabLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public TeacherTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        commonNavigator = new CommonNavigator(context);
        // A scroll pivot of 0.5 keeps the selected title near the middle of the strip when the
        // navigator scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        types.add("精彩视频");
        types.add("精品课程");
    }

    public void bindViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the size of types, so it must match the number of pages in
                // the bound adapter.
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTitleView titleView = new ScaleTitleView(context);
                titleView.setNormalTextSize(13);
                titleView.setSelectTextSize(20);
                titleView.setText(types.get(index));
                titleView.setNormalColor(Color.parseColor("#808080"));
                titleView.setSelectedColor(Color.parseColor("#03AC80"));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title, so each title opens its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 23dp width set below instead of the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 23));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's leading and trailing edges move with different interpolators while
                // the pager scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#61D8BB"));
                return indicator;
            }
        });

        setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection callbacks to this indicator so the line
        // and title scaling follow swipes.
        ViewPagerHelper.bind(this, viewPager);
    }


    public void selectType(String type) {
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                // Matching uses exact string equality and the first match wins. A type not in the
                // list leaves the pager unchanged, and a null type throws here.
                if (type.equals(types.get(i))) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }

    }

}
