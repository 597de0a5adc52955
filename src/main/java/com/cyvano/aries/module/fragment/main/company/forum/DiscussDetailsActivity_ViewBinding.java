/*
 * Binds DiscussDetailsActivity's fields to views found in its layout, using ButterKnife's helpers,
 * and routes clicks on the send button and back area to onViewClicked. Each lookup is a required
 * one, so the layout must contain every id used here. unbind reverses this: it nulls the fields,
 * detaches both click listeners, and drops the activity reference.
 */
package com.cyvano.aries.module.fragment.main.company.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class DiscussDetailsActivity_ViewBinding implements Unbinder {
    private DiscussDetailsActivity target;

    /**
     * Views kept only so unbind can detach their click listeners.
     */
    private View tvSendView;
    private View rlBackView;

    public DiscussDetailsActivity_ViewBinding(DiscussDetailsActivity target) {
        // Uses the whole window's decor view as the root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public DiscussDetailsActivity_ViewBinding(final DiscussDetailsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);

        View view;
        target.tvSend = Utils.castView(view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'"), com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // A debouncing listener, so a quick double tap on send does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.evComment = Utils.findRequiredViewAsType(source, R.id.ev_Comment, "field 'evComment'", EditText.class);
        target.rlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_ev_conttent, "field 'rlContent'", RelativeLayout.class);
        target.rlAplphaView = Utils.findRequiredViewAsType(source, R.id.rl_alpha_view, "field 'rlAplphaView'", RelativeLayout.class);
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);

        // The back area is bound only for its click, with no field on the activity.
        this.rlBackView = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
        this.rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscussDetailsActivity target = this.target;
        // Clearing target on the first call makes a second unbind fail here instead of touching
        // views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvSend = null;
        target.evComment = null;
        target.rlErrorView = null;
        target.rlContent = null;
        target.rlAplphaView = null;
        target.tvReport = null;
        this.tvSendView.setOnClickListener(null);
        this.tvSendView = null;
        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;
    }

}
