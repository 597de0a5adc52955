/*
 * The constructor fills five view fields of the activity. For tv_reload and rl_back, one lookup
 * both sets the field and attaches a debounced listener that calls onViewClicked; that method must
 * tell the two apart by the view passed in. Ids come from two R classes. unbind clears the fields,
 * removes both listeners and drops the target.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

/**
 * Binds the DailyBoutiqueListActivity fields by view id; rl_back and tv_reload go to onViewClicked.
 */
public class DailyBoutiqueListActivity_ViewBinding implements Unbinder {
    private DailyBoutiqueListActivity target;

    private View rlBackView;
    private View tvReloadView;

    /**
     * The one-argument form uses the decor view as the root for every lookup.
     */
    public DailyBoutiqueListActivity_ViewBinding(DailyBoutiqueListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailyBoutiqueListActivity_ViewBinding(final DailyBoutiqueListActivity target, View source) {
        this.target = target;

        View view;
        // recycleView and tv_reload are resolved through the imported com.cyvano.aries.R.
        // swipeRefresh and rl_back use com.dordenex.college.R, so each id must exist in the class
        // it is named from.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReLoad' and method 'onViewClicked'");
        // castView checks that the view found is a TextView and throws otherwise. The same view
        // object then receives the listener.
        target.tvReLoad = Utils.castView(view, R.id.tv_reload, "field 'tvReLoad'", TextView.class);
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        // rl_back must be a RelativeLayout for this cast to succeed.
        target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The error container is bound last and has no listener.
        target.rlErrorView = Utils.findRequiredViewAsType(source, R.id.rl_error_view, "field 'rlErrorView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DailyBoutiqueListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, since the target is already null.
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvReLoad = null;
        target.rlBack = null;
        target.rlErrorView = null;

        // Both listeners are detached before the references are dropped, so no click reaches the
        // activity after unbind.
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
