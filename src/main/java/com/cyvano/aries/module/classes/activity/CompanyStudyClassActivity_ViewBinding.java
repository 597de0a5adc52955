/*
 * Binds five views of CompanyStudyClassActivity to its fields and routes clicks on the back view
 * to onClickBack. The views come from three different R classes, and findRequiredView fails if an
 * id is absent from the inflated layout. unbind nulls the fields and removes the click listener.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

public class CompanyStudyClassActivity_ViewBinding implements Unbinder {
    private CompanyStudyClassActivity target;
    /**
     * The back view is kept here so unbind can remove its listener after the target fields are
     * cleared.
     */
    private View rlBackView;

    public CompanyStudyClassActivity_ViewBinding(final CompanyStudyClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyStudyClassActivity_ViewBinding(final CompanyStudyClassActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_company_study, "field 'recyclerView'", RecyclerView.class);
        target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'commonErrorView'", CommonErrorView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // One view serves as both the ivBack field and the onClickBack click target. castView
        // checks that it is an ImageView.
        View view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'ivBack'", ImageView.class);
        rlBackView = view;
        // The debouncing listener drops a second click that arrives before the first has finished
        // posting, so a quick double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyStudyClassActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.commonErrorView = null;
        target.rlTitle = null;
        target.ivBack = null;
        target.tvTitle = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // the anonymous listener.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
