/*
 * Binds MultiLiveRoomActivity's fields to views found by id. Clicks from layout_sign,
 * btn_back_list and ll_title are routed into the activity's single onViewClicked, which receives
 * the clicked view as its argument. Each of those three views is also kept in a private field, so
 * unbind can detach its listener after clearing the activity's fields. The constructor throws when
 * any listed view is missing or of the wrong class, and unbind throws if called twice.
 */
package com.cyvano.aries.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.view.MultiCourseDesView;
import com.cyvano.aries.view.LiveTabLayout;

public class MultiLiveRoomActivity_ViewBinding implements Unbinder {
  private MultiLiveRoomActivity target;

  private View layoutSignView;

  private View btnBackListView;

  /**
   * ll_title has no field on the activity, so this is the binding's only hold on it and the only
   * way unbind can reach its listener.
   */
  private View llTitleView;

  public MultiLiveRoomActivity_ViewBinding(MultiLiveRoomActivity target) {
    // The decor view lets lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MultiLiveRoomActivity_ViewBinding(final MultiLiveRoomActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.id_live_root, "field 'rootView'", LinearLayout.class);
    target.liveTabView = Utils.findRequiredViewAsType(source, R.id.id_live_chat_title, "field 'liveTabView'", LiveTabLayout.class);
    target.tv_look_count = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tv_look_count'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.layout_preview_desc = Utils.findRequiredView(source, R.id.layout_preview_desc, "field 'layout_preview_desc'");
    target.mViewpager = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.layout_sign, "field 'layout_sign' and method 'onViewClicked'");
    target.layout_sign = view;
    layoutSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_sign and layout_preview_desc are bound as plain View, so no class check is made for them.
    target.iv_sign = Utils.findRequiredView(source, R.id.iv_sign, "field 'iv_sign'");
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.id_arrow = Utils.findRequiredViewAsType(source, R.id.id_arrow, "field 'id_arrow'", ImageView.class);
    // The local view variable is reused for each clickable view. The previous one is already saved
    // in its own field, so reassigning loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_back_list, "field 'btn_back_list' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView for the typed field, while the uncast
    // view is what gets the listener.
    target.btn_back_list = Utils.castView(view, R.id.btn_back_list, "field 'btn_back_list'", ImageView.class);
    btnBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDesView = Utils.findRequiredViewAsType(source, R.id.course_des_view, "field 'courseDesView'", MultiCourseDesView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.id_live_status, "field 'tv_status'", TextView.class);
    target.rl_living_status = Utils.findRequiredView(source, R.id.rl_living_status, "field 'rl_living_status'");
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiLiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.liveTabView = null;
    target.tv_look_count = null;
    target.tv_address = null;
    target.tv_teacher = null;
    target.layout_preview_desc = null;
    target.mViewpager = null;
    target.layout_sign = null;
    target.iv_sign = null;
    target.tv_sign = null;
    target.id_arrow = null;
    target.btn_back_list = null;
    target.courseDesView = null;
    target.tv_status = null;
    target.rl_living_status = null;

    // Listeners are removed only after all activity fields are nulled. The private copies make
    // that possible, and removing them drops each anonymous listener's reference to the activity.
    layoutSignView.setOnClickListener(null);
    layoutSignView = null;
    btnBackListView.setOnClickListener(null);
    btnBackListView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
