/*
 * Links the detail page's view fields to views looked up by id in a root view, and sends clicks on
 * the like icon and the back button to onViewClicked. unbind reverses this: it clears every field
 * and both click listeners and can run only once.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;
import com.cyvano.aries.view.ContactUsView;
import com.cyvano.aries.view.audio.AudioReplayView;
import com.lantalio.audio.view.BottomControlView;

public class SoundDetailActivity_ViewBinding implements Unbinder {
  private SoundDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivRaiseView;

  private View backView;

  /**
   * Uses the window's decor view as the lookup root for all views.
   */
  public SoundDetailActivity_ViewBinding(SoundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundDetailActivity_ViewBinding(final SoundDetailActivity target, View source) {
    this.target = target;

    // Reused for both clickable lookups so the view can serve as field, listener owner and saved
    // reference.
    View view;
    // Each required lookup throws if the id is missing or the view has another type, with a
    // message naming the field.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.common_tv_title, "field 'commonTitleView'", TextView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioReplayView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.lantalio.share.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvRaiseCount = Utils.findRequiredViewAsType(source, R.id.tv_raise_count, "field 'tvRaiseCount'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_raise, "field 'iv_raise' and method 'onViewClicked'");
    target.iv_raise = Utils.castView(view, R.id.iv_raise, "field 'iv_raise'", ImageView.class);
    ivRaiseView = view;
    // Clicks are passed through a debouncing listener, so a rapid second tap is dropped before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", ContactUsView.class);
    target.tvRaise = Utils.findRequiredViewAsType(source, R.id.tv_raise, "field 'tvRaise'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bottomControlView = Utils.findRequiredViewAsType(source, R.id.bottom_bottom_layout, "field 'bottomControlView'", BottomControlView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvReader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tvReader'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    // The back button gets a click handler but no field on the page.
    view = Utils.findRequiredView(source, com.necer.R.id.common_rl_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the page from holding views after unbinding.
    target.commonTitleView = null;
    target.audioView = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPlayCount = null;
    target.tvRaiseCount = null;
    target.tvInfo = null;
    target.tvLogo = null;
    target.iv_raise = null;
    target.tvContact = null;
    target.tvRaise = null;
    target.scrollView = null;
    target.bottomControlView = null;
    target.tvAuthor = null;
    target.tvReader = null;
    target.rvRecommend = null;
    target.layoutRecommend = null;

    // Listeners are removed so the views no longer refer back to the page.
    ivRaiseView.setOnClickListener(null);
    ivRaiseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
