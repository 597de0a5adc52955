/*
 * Adds only constructors to CommonTabLayout, so all of its tab and ViewPager behavior comes from
 * CommonTabLayout unchanged.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题随 ViewPager 切换的标签栏，用法同 {@link CommonTabLayout}（setTypes、bindViewPager、selectType）
 */
public class LiveTabLightLayout extends CommonTabLayout {

    public LiveTabLightLayout(Context context) {
        super(context);
    }

    public LiveTabLightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
