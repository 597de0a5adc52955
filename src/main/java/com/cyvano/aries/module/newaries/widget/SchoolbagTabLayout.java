/*
 * Tab strip on MagicIndicator that titles a ViewPager's pages from the types list. bindViewPager
 * installs an adapter that builds a scaling title for each type and a rounded line indicator. It
 * then attaches the navigator and keeps it in step with the pager through ViewPagerHelper. Tapping
 * a title tells the single listener from addOnPageChangeListener, then switches the page.
 * selectType turns a title string into a page index.
 */
package com.cyvano.aries.module.newaries.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.cyvano.aries.view.ScaleTitleView;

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

public class SchoolbagTabLayout extends MagicIndicator {
    private Context mContext;
    private CommonNavigator commonNavigator;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    /**
     * Titles in page order, so index i names page i. The default list can grow, but the varargs
     * setTypes gives a fixed-size list.
     */
    private List<String> types = new ArrayList<>();

    /**
     * Both constructors create commonNavigator and the default titles, and bindViewPager
     * needs commonNavigator.
     */
    public SchoolbagTabLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context, null);
    }

    public SchoolbagTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        commonNavigator = new CommonNavigator(context);
        // A pivot of 0.5 keeps the selected title centred when the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        types.add("正学");
        types.add("已结束");
    }

    public void bindViewPager(ViewPager vp) {

        mViewPager = vp;
        // getCount and getTitleView read the types field each time they are called, so they use
        // whatever list is current when the navigator builds its titles.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView simplePagerTitleView = new ScaleTitleView(context);
                simplePagerTitleView.setNormalTextSize(13);
                simplePagerTitleView.setSelectTextSize(15);
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#28D9A1"));
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currentIndex = mViewPager.getCurrentItem();
                        // The listener hears only taps on a different tab, and it hears them
                        // before the pager moves. A tap on the current tab just sets the same item
                        // again.
                        if (mListener != null && currentIndex != index) {
                            mListener.onPageSelected(index);
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 44));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#28D9A1"));
                return indicator;
            }
        });
        setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events, so the indicator
        // follows swipes as well as taps.
        ViewPagerHelper.bind(this, vp);
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setTypes(String... types) {
        this.types = Arrays.asList(types);
    }

    /**
     * Uses type.equals, so type must not be null. mViewPager is assigned in bindViewPager, so that
     * must run first. A type that matches no title leaves the page unchanged.
     */
    public void selectType(String type) {
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                if (type.equals(types.get(i))) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }


    /**
     * Only creates a fresh navigator. The strip shows it once bindViewPager gives it an adapter
     * and calls setNavigator.
     */
    public void refreshLayout() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
    }

    /**
     * Holds a single listener, so each call replaces the previous one rather than adding another.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

}
