/*
 * Builds a tab strip on a MagicIndicator and ties it to a ViewPager. The title list starts with
 * two default entries and can be replaced with setTypes. bindViewPager then installs an adapter
 * that reads that list for the count and the titles, draws scaling title views and a rounded line
 * indicator, and links scrolling through ViewPagerHelper. Tab taps and selectType both move the
 * pager, so bindViewPager must run before either. An optional page-change listener is told of a
 * tab tap only when the tap changes the page.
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

public class CommonTabLayout extends MagicIndicator {
    private CommonNavigator commonNavigator;

    private List<String> types = new ArrayList<>();
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private Context mContext;

    public CommonTabLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        commonNavigator = new CommonNavigator(context);
        // A pivot of 0.5 keeps the selected tab scrolled toward the middle of the strip.
        commonNavigator.setScrollPivotX(0.5f);
        types.add("关注");
        types.add("偶遇");
    }

    public void bindViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        // The adapter reads the types field on each call rather than copying it, so the list set
        // before binding is the one shown.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView titleView = new ScaleTitleView(context);
                // Normal and selected sizes are equal, so selection changes only the color, from
                // dark gray to the accent color.
                titleView.setNormalTextSize(14);
                titleView.setSelectTextSize(14);
                titleView.setText(types.get(index));
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#A69A62"));

                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int current = mViewPager.getCurrentItem();
                        // The listener hears only real changes: tapping the current tab still sets
                        // the item but sends no callback.
                        if (mListener != null && current != index) {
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
                // MODE_WRAP_CONTENT sizes the line to the title's content, and the 2dp height and
                // radius give a rounded bar.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 28));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                //加速器插补，减速插补器
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#A69A62"));
                return indicator;
            }
        });

        setNavigator(commonNavigator);

        // Links pager scroll and selection events to this indicator so the line follows swipes.
        ViewPagerHelper.bind(this, viewPager);
    }

    public void setTypes(List<String> list) {
        this.types = list;
    }

    public void setTypes(String ... type) {

        // Arrays.asList returns a fixed-size list backed by the array, so add or remove calls on
        // it throw.
        this.types = Arrays.asList(type);
    }

    public void selectType(String type) {
        if (types != null) {
            for(int i = 0;i < types.size();i++) {
                // Matches by exact text: the first equal title wins, and a name not in the list
                // changes nothing. Setting the item and calling onPageSelected moves both the
                // pager and the indicator highlight.
                if (type.equals(types.get(i))) {
                    mViewPager.setCurrentItem(i);
                    onPageSelected(i);
                    return;
                }
            }
        }
    }


    public List<String> getTypes() {
        return types;
    }

    public void refreshLayout() {

        // Replaces the navigator field with a fresh one, which a later bindViewPager call installs
        // with its adapter.
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Holds one listener; a new call replaces the previous one.
        this.mListener = listener;
    }
}
