/*
 * Looks up the activity's views by id, stores them in its fields, and sends clicks on back, edit,
 * select-all and delete to onViewClicked. The four clicked views are also kept here so that unbind
 * can remove their listeners and clear the fields.
 */
package com.cyvano.aries.module.download.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordenex.college.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View rlBackView;
  private View tvEditView;
  private View tvMenuAllView;
  private View tvMenuDeleteView;

  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so
    // renaming these ids breaks binding when it is made.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSdCardSize = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_sdcard_size, "field 'tvSdCardSize'", TextView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, com.cyvano.aries.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Select-all and delete have no activity fields; only their listeners are bound.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_menu_all, "method 'onViewClicked'");
    tvMenuAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.tv_menu_delete, "method 'onViewClicked'");
    tvMenuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvSdCardSize = null;
    target.tvEdit = null;
    target.llMenu = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvMenuAllView.setOnClickListener(null);
    tvMenuAllView = null;
    tvMenuDeleteView.setOnClickListener(null);
    tvMenuDeleteView = null;
  }
}
