/*
 * Wires SectionListActivity's titleView to the common_title_view found under a root view,
 * defaulting to the window's decor view. unbind nulls the field and may be called only once.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class SectionListActivity_ViewBinding implements Unbinder {
    private SectionListActivity target;

    @UiThread
    public SectionListActivity_ViewBinding(SectionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SectionListActivity_ViewBinding(SectionListActivity target, View source) {
        this.target = target;

        // The lookup is required, so binding fails if the layout has no common_title_view.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'titleView'", TitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionListActivity target = this.target;
        // A second unbind throws, because the first unbind clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
    }
}
