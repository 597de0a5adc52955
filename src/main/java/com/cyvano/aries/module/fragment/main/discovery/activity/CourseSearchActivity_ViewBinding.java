/*
 * Connects CourseSearchActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view by id in the given root, casts it to the field's type and stores it
 * in the activity. It sends clicks on rl_back and tv_search to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the activity's fields and removing both click
 * listeners. A second unbind fails.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

/**
 * Binds the CourseSearchActivity fields by view id. rl_back resolves from com.dordenex.college.R and
 * the other ids from com.cyvano.aries.R, matching the activity's annotations.
 */
public class CourseSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CourseSearchActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View rlBackView;
    private View tvSearchView;

    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Finding and casting happen in one call for views that only need a field.
        target.imgSearch = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, com.cyvano.aries.R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.layout_none = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.layout_none, "field 'layout_none'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseSearchActivity target = this.target;
        // Fails fast on a second unbind instead of clearing the activity's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.imgSearch = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.rlSearch = null;
        target.rlTop = null;
        target.recycleView = null;
        target.layout_none = null;

        // Removing the listeners also drops their references to the activity, which the anonymous
        // listeners hold.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
