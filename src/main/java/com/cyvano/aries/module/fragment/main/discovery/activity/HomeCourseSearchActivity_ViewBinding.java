/*
 * Binds HomeCourseSearchActivity's @BindView fields to views found under a root view and routes
 * clicks on the clear and cancel views to its onViewClicked(View). Those two views are also kept
 * here, so unbind() can remove their listeners after clearing the ten activity fields. unbind()
 * works once and throws on a repeat.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class HomeCourseSearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() nulls it, which marks the binding as cleared.
     */
    private HomeCourseSearchActivity target;

    private View findSearchClearView;
    private View searchCancelView;

    public HomeCourseSearchActivity_ViewBinding(HomeCourseSearchActivity target) {
        // Searches the window's decor view, so the activity's layout must be set first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public HomeCourseSearchActivity_ViewBinding(final HomeCourseSearchActivity target, View source) {
        this.target = target;

        target.searchMark = Utils.findRequiredViewAsType(source, R.id.search_mark, "field 'searchMark'", ImageView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // The view is fetched once and then type-checked by castView, so one lookup serves both
        // the field and the listener.
        View view = Utils.findRequiredView(source, R.id.find_search_clear, "field 'findSearchClear' and method 'onViewClicked'");
        target.findSearchClear = Utils.castView(view, R.id.find_search_clear, "field 'findSearchClear'", ImageView.class);
        findSearchClearView = view;
        // The listener is debounced, so a quick second tap that comes before the main thread
        // re-enables clicks is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
        target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.tvSearchkey = Utils.findRequiredViewAsType(source, R.id.tv_searchkey, "field 'tvSearchkey'", TextView.class);
        target.layoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layoutNone'", LinearLayout.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
        target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeCourseSearchActivity target = this.target;
        // A repeated unbind stops here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchMark = null;
        target.searchEdit = null;
        target.findSearchClear = null;
        target.searchCancel = null;
        target.rvSearch = null;
        target.tvSearchkey = null;
        target.layoutNone = null;
        target.tvHotTitle = null;
        target.rvHot = null;
        target.llContent = null;

        // The anonymous listeners hold the activity, so detaching them stops the views from
        // keeping it reachable after unbind.
        findSearchClearView.setOnClickListener(null);
        findSearchClearView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
