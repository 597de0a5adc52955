/*
 * Connects DiscoveryDailyArticleActivity to its inflated layout. The constructor looks up each
 * required view under a root view and assigns nineteen of them to the activity's fields. Six
 * clickable views get a debounced listener that forwards to the activity's single
 * onViewClicked(View) handler. Those clickable views are also kept in this object's own fields, so
 * unbind() can detach their listeners after the activity's fields have been cleared. unbind() may
 * run once; a second call throws.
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

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonErrorView;

public class DiscoveryDailyArticleActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private DiscoveryDailyArticleActivity target;

    /**
     * References to the clicked views, held here so unbind() can remove their listeners; two of
     * them (cancel and listen) have no matching field on the activity.
     */
    private View rlBackView;
    private View rlShareBtnView;
    private View tvSendView;
    private View llRaiseView;
    private View tvCancelView;
    private View ivListenView;

    public DiscoveryDailyArticleActivity_ViewBinding(DiscoveryDailyArticleActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set; otherwise the required lookups throw IllegalStateException carrying the quoted
        // description.
        this(target, target.getWindow().getDecorView());
    }

    public DiscoveryDailyArticleActivity_ViewBinding(final DiscoveryDailyArticleActivity target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // findRequiredView throws if the id is absent; the quoted text names both the field and
        // the method, so the failure message points at what needs the view.
        View view = Utils.findRequiredView(source, com.dordenex.college.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        // castView checks the type as a separate step, so a view of the wrong class fails here
        // with a message naming the field rather than as a later ClassCastException.
        target.rlBack = Utils.castView(view, com.dordenex.college.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click's re-enable is still pending on the main thread, so a rapid double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same method, which has to tell the six views
                // apart by their id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_btn, "field 'rlShareBtn' and method 'onViewClicked'");
        target.rlShareBtn = Utils.castView(view, R.id.rl_share_btn, "field 'rlShareBtn'", RelativeLayout.class);
        rlShareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.evContent = Utils.findRequiredViewAsType(source, R.id.ev_content, "field 'evContent'", EditText.class);
        target.rlDailyCommentTop = Utils.findRequiredViewAsType(source, R.id.rl_daily_comment_top, "field 'rlDailyCommentTop'", RelativeLayout.class);
        target.ivRaise = Utils.findRequiredViewAsType(source, R.id.iv_raise, "field 'ivRaise'", ImageView.class);
        target.tvRaiseCount = Utils.findRequiredViewAsType(source, R.id.tv_raise_count, "field 'tvRaiseCount'", TextView.class);
        view = Utils.findRequiredView(source, com.dordenex.college.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, com.dordenex.college.R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_conetnt, "field 'rlContent'", RelativeLayout.class);
        target.rlAlphaView = Utils.findRequiredViewAsType(source, R.id.rl_alphaView, "field 'rlAlphaView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_raise, "field 'llRaise' and method 'onViewClicked'");
        target.llRaise = Utils.castView(view, R.id.ll_raise, "field 'llRaise'", LinearLayout.class);
        llRaiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_content, "field 'tvDesc'", TextView.class);
        target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
        target.rlContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'rlContentContainer'", RelativeLayout.class);
        target.rlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_commentList, "field 'rlCommentList'", RelativeLayout.class);
        target.commonErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'commonErrorView'", CommonErrorView.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
        // Only a listener is attached here; the activity has no field for this view, so the
        // reference kept in tvCancelView is what unbind() later uses.
        view = Utils.findRequiredView(source, com.necer.R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_listen, "method 'onViewClicked'");
        ivListenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoveryDailyArticleActivity target = this.target;
        // A second call ends here with an exception, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the check above fires on any later call.
        this.target = null;

        target.rlRoot = null;
        target.rlBack = null;
        target.rlShareBtn = null;
        target.evContent = null;
        target.rlDailyCommentTop = null;
        target.ivRaise = null;
        target.tvRaiseCount = null;
        target.tvSend = null;
        target.rlContent = null;
        target.rlAlphaView = null;
        target.llRaise = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.rlEmptyView = null;
        target.rlContentContainer = null;
        target.rlCommentList = null;
        target.commonErrorView = null;
        target.llInput = null;

        // Each anonymous listener holds the activity, so the listeners are detached; otherwise a
        // view that outlives the binding would keep holding the activity and calling into it.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlShareBtnView.setOnClickListener(null);
        rlShareBtnView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        llRaiseView.setOnClickListener(null);
        llRaiseView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivListenView.setOnClickListener(null);
        ivListenView = null;
    }
}
