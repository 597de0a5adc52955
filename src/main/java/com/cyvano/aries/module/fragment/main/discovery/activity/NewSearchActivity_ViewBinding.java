/*
 * Binds the views of NewSearchActivity's annotated fields by looking up ids under a root view, and
 * sends clicks on the clear and cancel views to onViewClicked. unbind reverses this by nulling the
 * fields and detaching both click listeners, and it may run only once.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvano.aries.R;

public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  /**
   * The clear view is kept so unbind can remove its click listener.
   */
  private View view7f0a0215;

  /**
   * The cancel view is kept for the same reason.
   */
  private View view7f0a0907;

  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    // The required lookup throws when the id is missing under the root or the view has the wrong
    // type.
    target.searchMark = Utils.findRequiredViewAsType(source, R.id.search_mark, "field 'searchMark'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.find_search_clear, "field 'findSearchClear' and method 'onViewClicked'");
    target.findSearchClear = Utils.castView(view, R.id.find_search_clear, "field 'findSearchClear'", ImageView.class);
    view7f0a0215 = view;
    // The debouncing listener drops a click that comes right after another handled click; it is
    // shared across listeners, so clear and cancel together count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    view7f0a0907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvSearchkey = Utils.findRequiredViewAsType(source, R.id.tv_searchkey, "field 'tvSearchkey'", TextView.class);
    target.layoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layoutNone'", LinearLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second call throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchMark = null;
    target.searchEdit = null;
    target.findSearchClear = null;
    target.searchCancel = null;
    target.rvSearch = null;
    target.tvSearchkey = null;
    target.layoutNone = null;
    target.tvHotTitle = null;
    target.rvHot = null;
    target.llContent = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view7f0a0215.setOnClickListener(null);
    view7f0a0215 = null;
    view7f0a0907.setOnClickListener(null);
    view7f0a0907 = null;
  }
}
