/*
 * Binds the ClassStudyProgressActivity fields to their views and routes clicks on the sort and
 * back views to its onViewClicked, using the ButterKnife binder pattern. Construction looks up
 * each view in the source view and fails if a required view is absent. unbind later clears those
 * fields and both click listeners, and it may run only once.
 */
package com.cyvano.aries.module.classes.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.necer.R;

public class ClassStudyProgressActivity_ViewBinding implements Unbinder {
    private ClassStudyProgressActivity target;

    private View sortView;
    private View backView;

    /**
     * Uses the activity's decor view as the root for every lookup.
     */
    public ClassStudyProgressActivity_ViewBinding(ClassStudyProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassStudyProgressActivity_ViewBinding(final ClassStudyProgressActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        // tv_sort is both a bound field and a click target, so one lookup serves both; the view is
        // kept in sortView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_sort, "field 'mMenuSort' and method 'onViewClicked'");
        target.mMenuSort = Utils.castView(view, com.cyvano.aries.R.id.tv_sort, "field 'mMenuSort'", TextView.class);
        sortView = view;
        // The debouncing listener ignores clicks repeated in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecycleView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.common_empty_view, "field 'mEmptyView'", EmptyView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.common_error_view, "field 'mErrorView'", CommonErrorView.class);
        // The back view is only a click target and sets no field; backView keeps it for unbind.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassStudyProgressActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.mMenuSort = null;
        target.mRecycleView = null;
        target.swipeRefresh = null;
        target.mEmptyView = null;
        target.mErrorView = null;

        sortView.setOnClickListener(null);
        sortView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
