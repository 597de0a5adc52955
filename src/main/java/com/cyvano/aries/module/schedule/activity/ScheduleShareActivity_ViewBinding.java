/*
 * Connects the views of ScheduleShareActivity to its fields and routes clicks on three of them to
 * onViewClicked; unbind undoes both. Each lookup throws with the given description if the view is
 * absent, so a layout missing any of these ids fails at bind time. The click views are kept in
 * fields only so that unbind can detach their listeners.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleShareActivity_ViewBinding implements Unbinder {
    private ScheduleShareActivity target;

    private View rlRightViewView;
    private View tvConfirmView;
    private View commonRlBackView;

    public ScheduleShareActivity_ViewBinding(ScheduleShareActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleShareActivity_ViewBinding(final ScheduleShareActivity target, View source) {
        this.target = target;

        View view;
        target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        // The field and id pairing follows the annotations: tvConfirm takes R.id.tv_right, and
        // tv_right takes R.id.tv_confirm.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvConfirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_right_view, "field 'rl_right_view' and method 'onViewClicked'");
        target.rl_right_view = view;
        rlRightViewView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable is posted to the
        // main thread, so rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_confirm, "field 'tv_right'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
        commonRlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleShareActivity target = this.target;
        // A second unbind fails fast rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTvTitle = null;
        target.recyclerView = null;
        target.editText = null;
        target.tvConfirm = null;
        target.rl_right_view = null;
        target.tvCount = null;
        target.tv_right = null;

        // Detaching the listeners stops these views from referencing the activity through the
        // anonymous listeners.
        rlRightViewView.setOnClickListener(null);
        rlRightViewView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        commonRlBackView.setOnClickListener(null);
        commonRlBackView = null;
    }
}
