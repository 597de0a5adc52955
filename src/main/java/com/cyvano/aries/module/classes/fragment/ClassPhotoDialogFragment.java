/*
 * Shows a full-width bottom sheet with share, delete and save actions, each hidden when its skip
 * flag is set. By default delete is hidden and the others are shown. The flags travel through the
 * arguments from newInstance and are read in onCreate. Then onCreateDialog builds the view and
 * initView applies them. A tap reports to the listener from setOnItemClickListener and then
 * dismisses the dialog.
 */
package com.cyvano.aries.module.classes.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.aries.common.util.ScreenUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;

import java.util.List;

public class ClassPhotoDialogFragment extends DialogFragment {

  private List<CourseLeader.UserInfos> list;
  private View tv_share;
  private View tv_del;
  private View tv_download;
  /**
   * These initial values match the defaults onCreate uses for missing keys: delete hidden, share
   * and save shown.
   */
  private boolean skipShare = false;
  private boolean skipDel = true;
  private boolean skipSave = false;

  public static ClassPhotoDialogFragment newInstance(boolean skipShare, boolean skipDel, boolean skipSave) {
    Bundle bundle = new Bundle();
    ClassPhotoDialogFragment fragment = new ClassPhotoDialogFragment();
    bundle.putBoolean("skipShare", skipShare);
    bundle.putBoolean("skipDel", skipDel);
    bundle.putBoolean("skipSave", skipSave);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (null != bundle) {
      skipShare = bundle.getBoolean("skipShare", false);
      skipDel = bundle.getBoolean("skipDel", true);
      skipSave = bundle.getBoolean("skipSave", false);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.class_dialog_photo, null);
    dialog.setContentView(view);
    tv_share = view.findViewById(com.dordenex.college.R.id.tv_share);
    tv_del = view.findViewById(com.dordenex.college.R.id.tv_del);
    tv_download = view.findViewById(R.id.tv_download);
    Window window = dialog.getWindow();
    // Stretches the window to the screen width and pins it to the bottom.
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = ScreenUtils.getScreenWidth(getActivity());
    window.setAttributes(lp);
    window.setGravity(Gravity.BOTTOM);
    dialog.setCancelable(false);
    setCancelable(false);
    initView();
    view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    return dialog;
  }

  private void initView() {
    if (skipDel) {
      tv_del.setVisibility(View.GONE);
    }
    if (skipShare) {
      tv_share.setVisibility(View.GONE);
    }
    if (skipSave) {
      tv_download.setVisibility(View.GONE);
    }
    // Even with no listener set, each button still dismisses the dialog.
    tv_share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener != null) {
          mListener.onClickShare();
        }
        dismiss();
      }
    });
    // Delete is reported only when the listener implements OnItemClickListener2; with a plain
    // OnItemClickListener the dialog only closes.
    tv_del.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener instanceof OnItemClickListener2) {
          OnItemClickListener2 delListener = (OnItemClickListener2) mListener;
          delListener.onClickDel();
        }
        dismiss();
      }
    });
    tv_download.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mListener != null) {
          mListener.onClickDownLoad();
        }
        dismiss();
      }
    });
  }


  /**
   * Kept only on this instance, not in the arguments, so after the fragment is recreated it is
   * null and taps only dismiss.
   */
  private OnItemClickListener mListener;

  public interface OnItemClickListener {

    void onClickShare();

    void onClickDownLoad();

  }

  // 扩展 OnItemClickListener, 支持删除功能
  public interface OnItemClickListener2 extends OnItemClickListener {
    /**
     * Callers that need delete pass an OnItemClickListener2 to setOnItemClickListener; the type is
     * checked at tap time.
     */
    void onClickDel();
  }

  public void setOnItemClickListener(OnItemClickListener l) {
    mListener = l;
  }

}
