/*
 * Binds the headline-details screen's views to the activity's fields and wires three clickable
 * views to one onViewClicked handler. The constructor finds each view under the source root,
 * casting where a typed field is needed, and stores the clickable views so their listeners can be
 * removed later. unbind runs once: it clears the target reference first, nulls each bound field on
 * the activity, then detaches the send, share and back listeners. The binding therefore owns the
 * listeners, and the activity owns the views only until unbind.
 */
package com.cyvano.aries.module.newaries.activity.home_organize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class HomeHeadlinesDetailsActivity_ViewBinding implements Unbinder {
    private HomeHeadlinesDetailsActivity target;
    private View tvSendView;
    private View ivShareView;
    private View rlBackView;

    /**
     * Searches from the window's decor view, so the activity must have set its layout before this
     * runs.
     */
    public HomeHeadlinesDetailsActivity_ViewBinding(HomeHeadlinesDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeHeadlinesDetailsActivity_ViewBinding(final HomeHeadlinesDetailsActivity target, View source) {
        this.target = target;

        // Every findRequired call throws when its id is absent from the inflated layout. These ids
        // come from three R classes (this module, com.necer, com.dordenex.college), and all of them
        // must be present in the layout used by this screen.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // tv_send is both a typed field and a click source, so the raw view is found once, cast
        // for the field, and kept in tvSendView for unbind.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // The debouncing listener ignores rapid repeat clicks before they reach onViewClicked,
        // which also receives the share and back clicks and must branch on the view's id.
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
        // tv_title comes from the com.necer R class while tv_title_headline comes from this
        // module's, so both layouts' ids must resolve inside the same inflated view tree.
        target.tv_title = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_headline = Utils.findRequiredViewAsType(source, R.id.tv_title_headline, "field 'tv_title_headline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is bound only for its click and has no activity field; rlBackView keeps it
        // so unbind can remove the listener.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeHeadlinesDetailsActivity target = this.target;
        // Guards against a second unbind; after the first call target is null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that, whatever happens below, the binding no
        // longer holds the activity.
        this.target = null;

        target.recyclerView = null;
        target.tvSend = null;
        target.evComment = null;
        target.rlErrorView = null;
        target.rlContent = null;
        target.rlAplphaView = null;
        target.tv_title = null;
        target.tv_title_headline = null;
        target.iv_share = null;

        // The listeners capture the activity, so they are removed as well as the fields being
        // nulled.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
