/*
 * Binds the study activity's view fields to views found under a source view, by default the
 * window's decor view, and routes three buttons to the activity's single onViewClicked handler.
 * The constructor fills every field in one pass, and each Butterknife "required" lookup throws if
 * its id is missing or the view has another type. The binding keeps the target and the three
 * clickable views until unbind. unbind then nulls the activity's fields and detaches the
 * listeners. It may be called only once.
 */
package com.cyvano.aries.module.fragment.main.company.daily;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.videoplayer.widget.AriesVideoView;
import com.cyvano.aries.R;
import com.cyvano.aries.view.LiveTabLayout;

public class DailyCourseStudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the binding as already
   * cleared.
   */
  private DailyCourseStudyActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View btnLikeView;
  private View shareView;
  private View downloadView;

  public DailyCourseStudyActivity_ViewBinding(DailyCourseStudyActivity target) {
    // The decor view is the root of the whole window, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public DailyCourseStudyActivity_ViewBinding(final DailyCourseStudyActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", AriesVideoView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LiveTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The view is fetched once and then cast, because it serves as both the field value and the
    // click source.
    View view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onViewClicked'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", TextView.class);
    btnLikeView = view;
    // Butterknife's debouncing listener ignores a click that arrives before the previous click has
    // been handled, which filters rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same handler, so onViewClicked has to tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    View view1 = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view1, R.id.btn_share, "field 'btnShare'", TextView.class);
    shareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onViewClicked'");
    target.btn_download = Utils.castView(view2, R.id.btn_download, "field 'btn_download'", TextView.class);
    downloadView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_chat_edit_port, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    DailyCourseStudyActivity target = this.target;
    // A second unbind reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.tab = null;
    target.mViewpager = null;
    target.btnLike = null;
    target.btnShare = null;
    target.btn_download = null;
    target.tv_count = null;
    target.editText = null;

    // Removing the listeners drops the anonymous classes, which would otherwise keep a reference
    // to the activity through the views.
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
