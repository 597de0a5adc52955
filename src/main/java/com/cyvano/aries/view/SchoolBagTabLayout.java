/*
 * Builds a tab strip for a ViewPager on top of MagicIndicator. The two-argument constructor
 * prepares a navigator and two default titles. bindViewPager then installs an adapter that makes
 * one title per entry in types plus a line indicator, and links the strip to the pager. Tapping a
 * title moves the pager and, when it differs from the current page, notifies the single stored
 * listener. setTypes can replace the titles beforehand. selectType and the title taps use the
 * pager stored by bindViewPager, so they depend on it having run.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SchoolBagTabLayout extends MagicIndicator {
    private List<String> types = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private Context mContext;
    private ViewPager mViewPager;
    public SchoolBagTabLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and builds the navigator that bindViewPager and
     * refreshLayout rely on.
     */
    public SchoolBagTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }
    private void initView(Context context, @Nullable AttributeSet attrs) {
        commonNavigator = new CommonNavigator(context);
        // A pivot of 0.5 keeps the selected title scrolled toward the middle of the strip when the
        // titles do not all fit.
        commonNavigator.setScrollPivotX(0.5f);
        types.add("正学门");
        types.add("已结束门");
    }

    public void bindViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from whichever list types holds when the navigator builds its
                // titles.
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView titleView = new ScaleTitleView(context);
                titleView.setNormalTextSize(14);
                titleView.setSelectTextSize(14);
                titleView.setText(types.get(index));
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#28D9A1"));
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comparing with the current page keeps a tap on the already selected tab
                        // from reporting a selection, while the pager is moved either way. Only
                        // onPageSelected of the stored listener is called here; it is never
                        // registered on the pager itself.
                        int currentItem = mViewPager.getCurrentItem();
                        if (mListener != null && currentItem != index){
                            mListener.onPageSelected(index);
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at a fixed width instead of following the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setXOffset(UIUtil.dip2px(context, 4));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#28D9A1"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the strip, so the
        // line and title colours follow swipes as well as taps.
        ViewPagerHelper.bind(this, viewPager);
    }
    public void setTypes(List<String> types) {
        this.types = types;
    }
    public void setTypes(String... types) {
        // Arrays.asList gives a fixed-size list backed by the array, so any later add or remove on
        // types throws UnsupportedOperationException.
        this.types = Arrays.asList(types);
    }
    public void selectType(String type) {
        // Moves the pager to the first title equal to type; an unknown title does nothing, and a
        // null type throws on equals.
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                if (type.equals(types.get(i))){
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }

    }
    public void refreshLayout() {
        // The new navigator only appears once bindViewPager sets it on the strip.
        commonNavigator  = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
    }

    /**
     * Holds one listener; each addOnPageChangeListener call replaces the previous one.
     */
    private ViewPager.OnPageChangeListener mListener;

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }
}
