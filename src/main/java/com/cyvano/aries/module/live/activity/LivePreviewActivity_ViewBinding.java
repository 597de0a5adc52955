/*
 * Connects LivePreviewActivity's annotated view fields and click methods to its layout, and
 * releases them again. The constructor looks up each view by id under the source view, which
 * defaults to the activity's decor view, and assigns it to the matching field. It also installs
 * debouncing click listeners that call onClickShare and onClickBack. unbind clears those fields
 * and both listeners, and a second call throws IllegalStateException.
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

public class LivePreviewActivity_ViewBinding implements Unbinder {
  private LivePreviewActivity target;

  /**
   * Holds the share icon view so unbind can remove its click listener.
   */
  private View view7f0a0485;

  /**
   * Holds the back icon view so unbind can remove its click listener.
   */
  private View view7f0a0484;

  public LivePreviewActivity_ViewBinding(LivePreviewActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public LivePreviewActivity_ViewBinding(final LivePreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under the source view, so each of these views
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_preview_share, "field 'shareIv' and method 'onClickShare'");
    target.shareIv = Utils.castView(view, R.id.iv_preview_share, "field 'shareIv'", ImageView.class);
    view7f0a0485 = view;
    // The debouncing listener drops rapid repeated taps before calling onClickShare.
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
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.id_preview_start_notice, "field 'noticeTv'", TextView.class);
    target.id_title_brief = Utils.findRequiredViewAsType(source, R.id.id_title_brief, "field 'id_title_brief'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.id_preview_count_down, "field 'countDownView'", TimeCountDownView.class);
    target.speekerIv = Utils.findRequiredViewAsType(source, R.id.id_img_speeker, "field 'speekerIv'", ImageView.class);
    target.briefIv = Utils.findRequiredViewAsType(source, R.id.id_img_brief, "field 'briefIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_preview_back, "method 'onClickBack'");
    view7f0a0484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    LivePreviewActivity target = this.target;
    // Stops a second unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIv = null;
    target.errorView = null;
    target.contentContainer = null;
    target.coverView = null;
    target.titleTv = null;
    target.noticeTv = null;
    target.id_title_brief = null;
    target.countDownView = null;
    target.speekerIv = null;
    target.briefIv = null;

    // Removing the listeners lets the views stop referring to the activity after unbinding.
    view7f0a0485.setOnClickListener(null);
    view7f0a0485 = null;
    view7f0a0484.setOnClickListener(null);
    view7f0a0484 = null;
  }
}
