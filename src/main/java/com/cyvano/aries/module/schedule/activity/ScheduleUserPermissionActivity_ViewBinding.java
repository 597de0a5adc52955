/*
 * Connects the annotated fields and click handler of ScheduleUserPermissionActivity to views under
 * a root view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required and fails at once if its id is absent from the
 * layout. Five views, the right title text, the back control and the three option rows, get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those views are also kept in fields so
 * unbind can remove their listeners, and unbind may run only once per binding.
 */
package com.cyvano.aries.module.schedule.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScheduleUserPermissionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ScheduleUserPermissionActivity target;

  /**
   * Each view field keeps one clicked view so unbind can detach its listener; the back control and
   * option rows are held only here.
   */
  private View view2131364883;

  private View view2131362138;

  private View view2131363134;

  private View view2131363135;

  private View view2131363136;

  public ScheduleUserPermissionActivity_ViewBinding(ScheduleUserPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleUserPermissionActivity_ViewBinding(final ScheduleUserPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTvTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTvTitle'", TextView.class);
    // tvRight is both a field and a click target, so it is found once, cast to TextView and also
    // given a listener.
    view = Utils.findRequiredView(source, com.necer.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, com.necer.R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131364883 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.lantalio.share.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.ivBox1 = Utils.findRequiredViewAsType(source, R.id.iv_box1, "field 'ivBox1'", ImageView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.ivBox2 = Utils.findRequiredViewAsType(source, R.id.iv_box2, "field 'ivBox2'", ImageView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.ivBox3 = Utils.findRequiredViewAsType(source, R.id.iv_box3, "field 'ivBox3'", ImageView.class);
    // The back control and the three rows are bound only for clicks, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "method 'onViewClicked'");
    view2131362138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout7, "method 'onViewClicked'");
    view2131363134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout8, "method 'onViewClicked'");
    view2131363135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout9, "method 'onViewClicked'");
    view2131363136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleUserPermissionActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that unbind is releasing.
    target.commonTvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvText1 = null;
    target.ivBox1 = null;
    target.tvText2 = null;
    target.ivBox2 = null;
    target.tvText3 = null;
    target.ivBox3 = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131364883.setOnClickListener(null);
    view2131364883 = null;
    view2131362138.setOnClickListener(null);
    view2131362138 = null;
    view2131363134.setOnClickListener(null);
    view2131363134 = null;
    view2131363135.setOnClickListener(null);
    view2131363135 = null;
    view2131363136.setOnClickListener(null);
    view2131363136 = null;
  }
}
