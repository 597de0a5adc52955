/*
 * Binds a SoundListActivity's view fields and click handling to views in its layout, and releases
 * them again. The constructor looks up each view by id under a root view, casts it to the field's
 * type and stores it on the activity. Four of those views also get a debounced click listener that
 * forwards to the activity's onViewClicked, and this object keeps them so unbind can detach those
 * listeners. Bindings are meant to be cleared once: a second unbind throws.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonBannerView;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.TitleView;
import com.lantalio.audio.view.BottomControlView;

public class SoundListActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
     * call is detected.
     */
    private SoundListActivity target;

    /**
     * These four views hold listeners; they are kept only so unbind can remove those listeners.
     */
    private View ivPlayAllViewId;
    private View tvPlayAllViewId;
    private View tvTotalViewId2;
    private View llOrderViewId2;

    public SoundListActivity_ViewBinding(SoundListActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SoundListActivity_ViewBinding(final SoundListActivity target, View source) {
        this.target = target;


        // The required lookups throw if the id is absent under the root or the view is not of the
        // given class; the quoted text names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, com.necer.R.id.common_title_view, "field 'titleView'", TitleView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.banner_view, "field 'bannerView'", CommonBannerView.class);
        // One lookup serves both the field and the click method, so its error text names both.
        View view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_play_all, "field 'ivPlayAll' and method 'onViewClicked'");
        target.ivPlayAll = Utils.castView(view, com.cyvano.aries.R.id.iv_play_all, "field 'ivPlayAll'", ImageView.class);
        ivPlayAllViewId = view;
        // Every listener here calls the same onViewClicked, so the activity has to tell the
        // sources apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_play_all, "field 'tvPlayAll' and method 'onViewClicked'");
        target.tvPlayAll = Utils.castView(view, com.cyvano.aries.R.id.tv_play_all, "field 'tvPlayAll'", TextView.class);
        tvPlayAllViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
        target.tvTotal = Utils.castView(view, com.cyvano.aries.R.id.tv_total, "field 'tvTotal'", TextView.class);
        tvTotalViewId2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrder = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.soundRecyclerView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.sound_recyclerView, "field 'soundRecyclerView'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.error_view, "field 'errorView'", CommonErrorView.class);
        target.bottomControlView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.bottom_bottom_layout, "field 'bottomControlView'", BottomControlView.class);
        target.iv_order = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_order, "field 'iv_order'", ImageView.class);
        // ll_order is bound only for its click, with no activity field, so this object's field is
        // the only reference unbind has to it.
        view = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_order, "method 'onViewClicked'");
        llOrderViewId2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SoundListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a later call gets the exception above
        // rather than a second pass.
        this.target = null;


        target.titleView = null;
        target.bannerView = null;
        target.ivPlayAll = null;
        target.tvPlayAll = null;
        target.tvTotal = null;
        target.tvOrder = null;
        target.soundRecyclerView = null;
        target.errorView = null;
        target.bottomControlView = null;
        target.iv_order = null;

        // Removing each listener drops the reference from that view's listener back to the
        // activity.
        ivPlayAllViewId.setOnClickListener(null);
        ivPlayAllViewId = null;
        tvPlayAllViewId.setOnClickListener(null);
        tvPlayAllViewId = null;
        tvTotalViewId2.setOnClickListener(null);
        tvTotalViewId2 = null;
        llOrderViewId2.setOnClickListener(null);
        llOrderViewId2 = null;
    }
}
