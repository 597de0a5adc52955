/*
 * Binds the titbit-details screen's views to the activity's fields and sends the send, share and
 * back clicks to the activity's onViewClicked. The constructor runs the required lookups against
 * the source root, casts the typed views and attaches debouncing listeners, keeping each clickable
 * view so its listener can be detached. unbind may run only once: it drops the target, nulls the
 * nine activity fields and removes the three listeners. The field set matches
 * HomeHeadlinesDetailsActivity_ViewBinding except that tv_title2 takes the place of
 * tv_title_headline.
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

public class OrganizeTitbitDetailsActivity_ViewBinding implements Unbinder {
    private OrganizeTitbitDetailsActivity target;
    private View tvSendView;
    private View ivShareView;
    private View rlBackView;

    /**
     * The decor view is the lookup root, so this constructor must be called after the activity's
     * content view is set.
     */
    public OrganizeTitbitDetailsActivity_ViewBinding(OrganizeTitbitDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrganizeTitbitDetailsActivity_ViewBinding(final OrganizeTitbitDetailsActivity target, View source) {
        this.target = target;

        // Every lookup here throws if the id is missing from the layout. The ids are split across
        // this module's, com.necer's and com.dordenex.college's R classes, and all must be present
        // in this screen's layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The send view is needed both as a TextView field and as a click source; it is cast for
        // the field and the uncast reference is kept for unbind.
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // The share and back clicks also land in onViewClicked, so the handler must switch on the
        // clicked view's id; the debouncing listener drops quick repeat clicks.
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
        target.tv_title = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_title2 resolves from this module's R class, while tv_title above resolves from
        // com.necer's.
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No activity field is filled for the back view; it is only clickable, and rlBackView
        // keeps it for unbind.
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
        OrganizeTitbitDetailsActivity target = this.target;
        // A repeated unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvSend = null;
        target.evComment = null;
        target.rlErrorView = null;
        target.rlContent = null;
        target.rlAplphaView = null;
        target.tv_title = null;
        target.tv_title2 = null;
        target.iv_share = null;

        // Removing the listeners matters because each one captures the activity; only nulling the
        // fields would still leave the activity reachable from these views.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
