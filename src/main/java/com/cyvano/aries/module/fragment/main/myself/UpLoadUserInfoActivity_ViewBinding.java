/*
 * Binds seven views of UpLoadUserInfoActivity by id and sends taps on the add-picture image, the
 * close view and the complete button to one onViewClicked(View) method. That method receives the
 * tapped view. Each clickable view is looked up twice, once as a typed field and once as a plain
 * view kept for unbind. unbind nulls the seven fields, detaches all three listeners and throws if
 * the bindings were already cleared.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.common.widget.CircleImageView;
import com.cyvano.aries.R;

/**
 * ButterKnife binding for UpLoadUserInfoActivity: looks up its bound views and wires its click handlers.
 */
public class UpLoadUserInfoActivity_ViewBinding implements Unbinder {
  private UpLoadUserInfoActivity target;

  /**
   * These three hold the clickable views only so unbind can remove their listeners; they are the
   * same views bound to ivAddPic, ivClose and btnComplete.
   */
  private View viewIvAddPic;
  private View viewIvClose;
  private View viewBtnComplete;

  public UpLoadUserInfoActivity_ViewBinding(UpLoadUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpLoadUserInfoActivity_ViewBinding(final UpLoadUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // ivClose is bound as a TextView, so the view with this id must be a TextView or the typed
    // lookup throws.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", TextView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", CircleImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.edClassName = Utils.findRequiredViewAsType(source, R.id.ed_class_name, "field 'edClassName'", EditText.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.ivPic = Utils.findRequiredViewAsType(source, com.dordenex.college.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // A second lookup of an id already bound above; it returns the same view, kept here as a plain
    // View.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onViewClicked'");
    viewIvAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler know which of the three views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpLoadUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAddPic = null;
    target.tvPic = null;
    target.edClassName = null;
    target.llUpload = null;
    target.btnComplete = null;
    target.ivPic = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the old activity.
    viewIvAddPic.setOnClickListener(null);
    viewIvAddPic = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
