/*
 * Adds only constructors to CommonTabLayout, so all tab and ViewPager behavior comes from
 * CommonTabLayout unchanged.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标题随 ViewPager 切换的标签栏，用法同 {@link CommonTabLayout}（setTypes、bindViewPager、selectType）
 */
public class LiveTabLayout extends CommonTabLayout {

    public LiveTabLayout(Context context) {
        super(context);
    }

    public LiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
