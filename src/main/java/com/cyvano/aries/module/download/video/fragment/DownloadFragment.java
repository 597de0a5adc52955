/*
 * Base class for download list fragments whose items can be selected. It keeps the edit mode flag
 * and a listener that subclasses call to report edit state. deleteSelected checks the adapter data
 * for any selected item. If one exists, it shows a confirmation dialog whose positive button calls
 * the subclass's onDeleteSelected. Subclasses also provide select-all and unselect-all.
 */
package com.cyvano.aries.module.download.video.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.ui.BaseListFragment;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.entiy.Selectable;
import com.cyvano.aries.module.download.video.listener.EditVisibilityListener;

/**
 * <strong>下载基类</strong>
 */
public abstract class DownloadFragment<V extends Selectable> extends BaseListFragment<V> {
  /**
   * Subclasses read this to choose between toggling selection and normal item handling.
   */
  protected boolean editMode = false;
  /**
   * Null until setEditVisibilityListener is called, so callers check for null before using it.
   */
  EditVisibilityListener editVisibilityListener;

  public void setEditVisibilityListener(EditVisibilityListener editVisibilityListener) {
    this.editVisibilityListener = editVisibilityListener;
  }

  @Override
  public void initView() {
    // A change duration of zero makes notifyItemChanged redraw a toggled item at once, without the
    // item animator's change animation.
    mRecyclerView.getItemAnimator().setChangeDuration(0);
  }

  public void updateEditMode(boolean editMode) {
    this.editMode = editMode;
  }

  public void deleteSelected() {
    // Stops at the first selected item. An empty list counts as nothing selected.
    boolean isSelected = false;
    for (Selectable mModel : mAdapter.getData()) {
      if (mModel.isSelected()) {
        isSelected = true;
        break;
      }
    }
    // With nothing selected, a toast asks for a selection and no dialog opens. pd is dismissed on
    // this path too.
    if (isSelected == false) {
      showToast(getString(R.string.download_select_delete));
      pd.dismiss();
    } else {
      showTipsDialog();
    }
  }

  public abstract void onDeleteSelected();

  public abstract void seletcAll();

  public abstract void unSelectAll();

  private void showTipsDialog() {
    new MaterialDialog.Builder(getActivity()).title(R.string.download_prompt)
        .titleGravity(GravityEnum.CENTER)
        .content(R.string.download_delete_all)
        .contentGravity(GravityEnum.CENTER)
        .positiveColor(Color.parseColor("#A69A62"))
        .negativeColor(Color.parseColor("#A69A62"))
        .positiveText(getString(R.string.discuss_ok))
        .neutralText(getString(R.string.disucss_cancel))
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            // pd stays up while the subclass deletes on this thread, and is dismissed once
            // onDeleteSelected returns.
            pd.show();
            onDeleteSelected();
            pd.dismiss();
          }
        })
        .onNeutral(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            pd.dismiss();
          }
        })
        .canceledOnTouchOutside(false)
        .keyListener(new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true for Back consumes the key, so only the buttons close the dialog.
            return keyCode == KeyEvent.KEYCODE_BACK;
          }
        })
        .build().show();
  }

  /**
   * Returns 0 before the adapter exists.
   */
  public int getItemCount() {
    return mAdapter != null ? mAdapter.getItemCount() : 0;
  }

}
