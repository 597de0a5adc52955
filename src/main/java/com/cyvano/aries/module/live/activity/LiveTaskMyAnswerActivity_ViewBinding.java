/*
 * Looks up the twelve views LiveTaskMyAnswerActivity uses and assigns them to its fields, each
 * checked against the expected widget class. unbind sets those fields back to null. No click
 * listeners are attached here, so the activity wires its own handlers after binding and unbind has
 * none to detach.
 */
package com.cyvano.aries.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class LiveTaskMyAnswerActivity_ViewBinding implements Unbinder {
  private LiveTaskMyAnswerActivity target;

  public LiveTaskMyAnswerActivity_ViewBinding(LiveTaskMyAnswerActivity target) {
    // Using the decor view makes the lookups span the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveTaskMyAnswerActivity_ViewBinding(LiveTaskMyAnswerActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootView'", ConstraintLayout.class);
    target.tv_meun_name = Utils.findRequiredViewAsType(source, R.id.tv_meun_name, "field 'tv_meun_name'", TextView.class);
    // Some ids come from other modules' R classes. findRequiredViewAsType throws if the view is
    // missing or not of the given class, naming the field in its message.
    target.tv_title = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.lantalio.audio.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, com.lantalio.share.R.id.tv_name, "field 'userName'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_geyan = Utils.findRequiredViewAsType(source, R.id.tv_geyan, "field 'tv_geyan'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvPhoto'", RecyclerView.class);
    target.photo = Utils.findRequiredViewAsType(source, com.necer.R.id.iv_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveTaskMyAnswerActivity target = this.target;
    // A second unbind throws instead of quietly passing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the activity object is still
    // referenced.
    target.rootView = null;
    target.tv_meun_name = null;
    target.tv_title = null;
    target.tv_times = null;
    target.tv_time = null;
    target.iv_del = null;
    target.iv_avatar = null;
    target.userName = null;
    target.tv_company_name = null;
    target.tv_geyan = null;
    target.rvPhoto = null;
    target.photo = null;
  }
}
