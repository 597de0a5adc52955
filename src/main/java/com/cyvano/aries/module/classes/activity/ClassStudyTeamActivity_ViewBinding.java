/*
 * Binds the title view and content container of ClassStudyTeamActivity, looking each up by id in
 * the source view and failing if either is missing. unbind nulls both fields and may be called
 * only once; a second call throws IllegalStateException.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.common.widget.TitleView;
import com.necer.R;

public class ClassStudyTeamActivity_ViewBinding implements Unbinder {
    private ClassStudyTeamActivity target;

    public ClassStudyTeamActivity_ViewBinding(ClassStudyTeamActivity target) {
        // Uses the activity's decor view as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ClassStudyTeamActivity_ViewBinding(ClassStudyTeamActivity target, View source) {
        this.target = target;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.common_title_view, "field 'mTitleView'", TitleView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ClassStudyTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mContentLayout = null;
    }
}
