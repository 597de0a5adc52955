/*
 * Wires the preview activity's fields and clicks to its layout. The constructor looks up each
 * required view, casts it and assigns it to the target's field. It also attaches debounced click
 * listeners that call onClickShare and onClickBack. unbind reverses all of this, clearing every
 * field and both listeners, and may run only once per binding.
 */
package com.cyvano.aries.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CommonErrorView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.widget.TimeCountDownView;

public class CompanyLivePreviewActivity_ViewBinding implements Unbinder {
    private CompanyLivePreviewActivity target;

    /**
     * Kept so that unbind can detach the listeners set here.
     */
    private View shareIvView;
    private View backIvView;

    /**
     * Uses the window's decor view as the lookup root, so the layout must already be set or the
     * required lookups fail.
     */
    public CompanyLivePreviewActivity_ViewBinding(CompanyLivePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyLivePreviewActivity_ViewBinding(final CompanyLivePreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_preview_share, "field 'shareIv' and method 'onClickShare'");
        target.shareIv = Utils.castView(view, R.id.iv_preview_share, "field 'shareIv'", ImageView.class);
        shareIvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // more, so a rapid double tap opens the share dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.id_error_view, "field 'errorView'", CommonErrorView.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.id_content_container, "field 'contentContainer'", ConstraintLayout.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.id_preview_cover, "field 'coverView'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_preview_title, "field 'titleTv'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.noticeTv = Utils.findRequiredViewAsType(source, R.id.id_preview_start_notice, "field 'noticeTv'", TextView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.id_preview_count_down, "field 'countDownView'", TimeCountDownView.class);
        target.briefIv = Utils.findRequiredViewAsType(source, R.id.id_img_brief, "field 'briefIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.iv_preview_back, "method 'onClickBack'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyLivePreviewActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.shareIv = null;
        target.errorView = null;
        target.contentContainer = null;
        target.coverView = null;
        target.titleTv = null;
        target.tv_desc = null;
        target.noticeTv = null;
        target.countDownView = null;
        target.briefIv = null;

        // Listeners are removed so the views stop holding the activity through these anonymous
        // classes.
        shareIvView.setOnClickListener(null);
        shareIvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;

    }
}
