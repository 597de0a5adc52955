/*
 * Builds a tab strip on a MagicIndicator whose tabs each show a title with a subtitle, and keeps
 * it in step with a ViewPager. The attribute-set constructor creates the CommonNavigator and the
 * default type list. bindViewPager then installs an adapter that takes the tab count from types,
 * labels each tab from titles and subs by index, and binds the strip to the pager. setTypes and
 * setTitles only replace data, so refreshLayout has to follow to rebuild the tabs with it.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeOrganizeTabLayout extends MagicIndicator {

    /**
     * Its size sets the tab count; titles and subs must have at least as many entries, or building
     * a tab fails with an index error.
     */
    private List<String> types = new ArrayList<>();
    private ViewPager mViewPager;
    private CommonNavigator commonNavigator;
    /**
     * Told about a tab tap only when the tapped tab differs from the current page;
     * addOnPageChangeListener replaces any earlier listener.
     */
    private ViewPager.OnPageChangeListener mListener;
    private Context mContext;
    private String[] titles = {"课程","学习调查","遇见"};
    private String[] subs = {"为你推荐","私人订制","同学聊聊"};

    public HomeOrganizeTabLayout(Context context) {
        super(context);
    }

    public HomeOrganizeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        types.add("讨论");
        types.add("提问");
        types.add("瞬间");
    }


    public void bindViewPager(final ViewPager viewPager) {
        mViewPager = viewPager;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                HomeOrganizeTitleView commonPagerTitleView = new HomeOrganizeTitleView(context);
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener hears the new index before the pager moves, and a tap on
                        // the already-current tab does not notify it.
                        int current = mViewPager.getCurrentItem();
                        if (mListener != null && current != index) {
                            mListener.onPageSelected(index);
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setTitle(titles[index],subs[index]);
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selection shows only through the title views'
                // colours.
                return null;
            }
        });
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    public void setTypes(List<String> types) {
        this.types = types;

    }

    public void setTypes(String... strings) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.types = Arrays.asList(strings);
    }

    /**
     * Selects the first tab whose type equals the given string; an unknown type changes nothing,
     * and type must not be null. Needs bindViewPager to have set mViewPager first.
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

    public void refreshLayout() {
        // A fresh navigator is built so the tabs are recreated from the current types, titles and
        // subs; it reuses the pager from the last bindViewPager call.
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        bindViewPager(mViewPager);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mListener = listener;
    }

    public void setTitles(String[] titles,String[] subs) {
        this.titles = titles;
        this.subs = subs;
    }
}
