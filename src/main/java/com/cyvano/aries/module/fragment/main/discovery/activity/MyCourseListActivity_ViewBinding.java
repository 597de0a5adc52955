/*
 * Connects a MyCourseListActivity to its layout by storing four required views in the activity's
 * fields, and unbind undoes each of those steps. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind may run only once.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

/**
 * Binds the MyCourseListActivity fields by view id; rl_back goes to onViewClicked.
 */
public class MyCourseListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    private MyCourseListActivity target;

    /**
     * Kept only so unbind can detach the back row's click listener.
     */
    private View rlBackView;

    public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCourseListActivity_ViewBinding(final MyCourseListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup that throws if the id is missing; the description names the field and
        // the method in the error message.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'commonErrorView'", CommonErrorView.class);
    }

    @Override
    public void unbind() {
        MyCourseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.commonErrorView = null;

        // Removing the listener drops the anonymous class's hold on the old activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
