/*
 * Binds BaseWebViewFragment's HTML error view and BridgeWebView by id, with no click listeners.
 * unbind nulls both fields and throws if called a second time.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.CommonHtmlErrorView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binds the fragment's view fields by id.
 */
public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  /**
   * Unlike the activity bindings there is no one-argument form, so the caller must pass a view
   * that contains both ids.
   */
  public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
    this.target = target;

    target.html_error_view = Utils.findRequiredViewAsType(source, R.id.html_error_view, "field 'html_error_view'", CommonHtmlErrorView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    BaseWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.html_error_view = null;
    target.mWebView = null;
  }
}
