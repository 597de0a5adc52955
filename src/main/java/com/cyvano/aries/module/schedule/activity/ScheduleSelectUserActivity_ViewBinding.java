/*
 * Binds the views of ScheduleSelectUserActivity by id and routes four clicks to its onViewClicked,
 * using ButterKnife helpers. The constructor looks up each view under the source root, casts it
 * and stores it in the activity's fields. It also keeps each clickable view so unbind can detach
 * its listener. unbind then nulls every field and may be called only once.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class ScheduleSelectUserActivity_ViewBinding implements Unbinder {
    private ScheduleSelectUserActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove them.
     */
    private View view2131362138;
    private View view2131364883;
    private View view2131364500;
    private View view2131363103;

    public ScheduleSelectUserActivity_ViewBinding(ScheduleSelectUserActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleSelectUserActivity_ViewBinding(final ScheduleSelectUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description when the
        // id is missing or the view has another type.
        target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The view with id tv_confirm goes into the field tv_right and also gets a click listener;
        // the tv_right view below goes into tvConfirm.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_confirm, "field 'tv_right'", TextView.class);
        view2131364500 = view;
        // DebouncingOnClickListener forwards a click to doClick only when no other debounced click
        // is in progress, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener; its clickability is set by calcSelectCount.
        target.rl_right_view = Utils.findRequiredView(source, R.id.rl_right_view, "field 'rl_right_view'");
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_right, "field 'tvConfirm'", TextView.class);
        view2131364883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and select-all views get listeners only, with no fields.
        view = Utils.findRequiredView(source, R.id.common_rl_back, "method 'onViewClicked'");
        view2131362138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onViewClicked'");
        view2131363103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleSelectUserActivity target = this.target;
        // A second unbind throws here instead of working on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears target first, so the check above catches repeat calls.
        this.target = null;

        target.commonTvTitle = null;
        target.ivChoose = null;
        target.recyclerView = null;
        target.editText = null;
        target.tvCount = null;
        target.tv_right = null;
        target.rl_right_view = null;
        target.tvConfirm = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        view2131364500.setOnClickListener(null);
        view2131364500 = null;
        view2131364883.setOnClickListener(null);
        view2131364883 = null;
        view2131362138.setOnClickListener(null);
        view2131362138 = null;
        view2131363103.setOnClickListener(null);
        view2131363103 = null;
    }
}
