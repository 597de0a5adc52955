/*
 * Binds the views of the edit-info screen to the fields of an EditInfoActivity and wires four of
 * them to its onViewClicked handler. unbind undoes all of it. The constructor looks up each view
 * by id under a source view and stores it in the activity's fields. For the cancel icon, send
 * text, permission row and del view, it also keeps the view in a field of its own so the listener
 * can be removed later. unbind may run once, after the constructor; it empties every bound field
 * and detaches the four listeners.
 */
package com.cyvano.aries.module.fragment.main.meet.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.view.CustomEditView;
import com.cyvano.aries.view.CustomGridView;
import com.dordenex.college.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set to null once unbind has run, which is how a
   * second unbind is detected.
   */
  private EditInfoActivity target;

  /**
   * The four click-view fields exist only so unbind can reach the same view objects and remove
   * their listeners.
   */
  private View ivCancelClickView;

  private View tvSendClickView;

  private View permissionClickView;

  private View delClickView;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Uses the activity's whole window decor view as the search root, so the ids may sit anywhere
    // in its content.
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws at once, and the quoted text names the field
    // in that error. Ids come from three different R classes, so each lookup depends on which
    // class its line names.
    target.evContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'evContent'", CustomEditView.class);
    target.tvLeftLength = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_left_length, "field 'tvLeftLength'", TextView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, com.cyvano.aries.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelClickView = view;
    // All four clickable views share one handler, so onViewClicked must tell them apart by the
    // clicked view. The debouncing listener drops a repeat click that arrives before the previous
    // one has been handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.gridView, "field 'gridView'", CustomGridView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_permission_view, "field 'llPermissionView' and method 'onViewClicked'");
    target.llPermissionView = Utils.castView(view, com.cyvano.aries.R.id.ll_permission_view, "field 'llPermissionView'", LinearLayout.class);
    permissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_permission, "field 'ivPermission'", ImageView.class);
    target.mToolbarText = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, com.cyvano.aries.R.id.line, "field 'line'");
    target.mRltitle = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.title, "field 'mRltitle'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.necer.R.id.tv_title, "field 'tv_title'", TextView.class);
    // del is kept as a plain View with no cast, so any view type in the layout is accepted.
    view = Utils.findRequiredView(source, com.cyvano.aries.R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = view;
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_permission_pro = Utils.findRequiredView(source, com.cyvano.aries.R.id.ll_permission_pro, "field 'll_permission_pro'");
    target.iv_permission_pro = Utils.findRequiredViewAsType(source, com.cyvano.aries.R.id.iv_permission_pro, "field 'iv_permission_pro'", ImageView.class);
    target.tv_permission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tv_permission'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // Clearing target first makes a second call fail here rather than touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evContent = null;
    target.tvLeftLength = null;
    target.ivCancel = null;
    target.tvSend = null;
    target.gridView = null;
    target.tvMenu = null;
    target.llPermissionView = null;
    target.ivPermission = null;
    target.mToolbarText = null;
    target.rlLocation = null;
    target.line = null;
    target.mRltitle = null;
    target.tv_title = null;
    target.del = null;
    target.ll_permission_pro = null;
    target.iv_permission_pro = null;
    target.tv_permission = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it alive. Each click-view field is non-null here because the constructor set
    // all four.
    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
    permissionClickView.setOnClickListener(null);
    permissionClickView = null;
    delClickView.setOnClickListener(null);
    delClickView = null;
  }

}
