/*
 * Binds ClassTimetablesActivity's title view to mTitleView and clears it on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class ClassTimetablesActivity_ViewBinding implements Unbinder {
    private ClassTimetablesActivity target;

    public ClassTimetablesActivity_ViewBinding(ClassTimetablesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassTimetablesActivity_ViewBinding(ClassTimetablesActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mTitleView'", TitleView.class);

    }

    @Override
    public void unbind() {
        ClassTimetablesActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;

    }
}
