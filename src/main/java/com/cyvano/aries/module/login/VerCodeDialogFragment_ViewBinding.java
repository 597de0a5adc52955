/*
 * Binds VerCodeDialogFragment's views from a given root view and sends clicks on ivDelete,
 * ivVerCode, btEnter and mClearPwd to its single onViewClicked, while etVerCode is bound as a
 * field only. The four clickable views are held here so that unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.cyvano.aries.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class VerCodeDialogFragment_ViewBinding implements Unbinder {
  private VerCodeDialogFragment target;

  private View view7f0a0426;

  private View view7f0a04df;

  private View view7f0a0144;

  private View view7f0a00b3;

  /**
   * source must be the fragment's inflated root; each required lookup throws
   * IllegalStateException, naming the field, if an id is missing or has the wrong type.
   */
  public VerCodeDialogFragment_ViewBinding(final VerCodeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f0a0426 = view;
    // The debouncing listener drops a repeat tap that arrives before it resets, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ver_code, "field 'ivVerCode' and method 'onViewClicked'");
    target.ivVerCode = Utils.castView(view, R.id.iv_ver_code, "field 'ivVerCode'", ImageView.class);
    view7f0a04df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_enter, "field 'btEnter' and method 'onViewClicked'");
    target.btEnter = Utils.castView(view, R.id.bt_enter, "field 'btEnter'", Button.class);
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_pwd, "field 'mClearPwd' and method 'onViewClicked'");
    target.mClearPwd = Utils.castView(view, R.id.clear_pwd, "field 'mClearPwd'", ImageButton.class);
    view7f0a0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerCodeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.ivDelete = null;
    target.etVerCode = null;
    target.ivVerCode = null;
    target.btEnter = null;
    target.mClearPwd = null;

    // Detaching the listeners breaks the link from each view back to the fragment, so a view that
    // outlives the fragment cannot keep it in memory.
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a04df.setOnClickListener(null);
    view7f0a04df = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a0144.setOnClickListener(null);
    view7f0a0144 = null;
  }
}
