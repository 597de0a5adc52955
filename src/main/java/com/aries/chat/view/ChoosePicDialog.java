/*
 * Shows a bottom-anchored, full-width picker with an album button, a camera button and a cancel
 * button, each with a divider view. The constructor inflates the layout, sizes the window and
 * makes this dialog the click handler of all three buttons, so every tap lands in onClick. Callers
 * register callbacks through the setters and adjust text or visibility with the chainable methods
 * before calling show. onClick runs the matching callback, if one is set, and then dismisses the
 * dialog whatever was tapped.
 */
package com.aries.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.aries.chat.R;

public class ChoosePicDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button btnAlbum, btnCamera, btnCancel;
    private View album_line,camera_line;

    private OnAlbumClickListener onAlbumClickListener;
    private OnCameraClickListener onCameraClickListener;
    private OnDefaultClickListener onDefaultClickListener;

    public void setOnAlbumClickListener(OnAlbumClickListener onAlbumClickListener) {
        this.onAlbumClickListener = onAlbumClickListener;
    }

    public void setOnCameraClickListener(OnCameraClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    public void setOnDefaultClickListener(OnDefaultClickListener onDefaultClickListener) {
        this.onDefaultClickListener = onDefaultClickListener;
    }

    /**
     * The layout must be set before initView, because findViewById on a Dialog searches only the
     * content set here; the window is then stretched to full width and wrap-content height and
     * pinned to the bottom.
     */
    public ChoosePicDialog(@NonNull Context context) {
        super(context, R.style.BottomShowDialog);
        setContentView(R.layout.vote_layout_dialog_choose_pic);
        mContext = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        initView();
    }

    private void initView() {
        btnAlbum = findViewById(R.id.btn_choose_album);
        btnCamera = findViewById(R.id.btn_choose_camera);
        btnCancel = findViewById(R.id.btn_choose_cancel);

        album_line = findViewById(R.id.album_line);
        camera_line = findViewById(R.id.camera_line);


        btnAlbum.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public ChoosePicDialog setThirdBtnText(String cancel) {
        return this;
    }


    public ChoosePicDialog setThirdBtnVisible(boolean isVisible) {
        if (isVisible) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Toggles the divider together with the button so a hidden album row leaves no stray line;
     * GONE rather than INVISIBLE also removes the space the row took.
     */
    public ChoosePicDialog setFirstBtnVisible(boolean isVisible) {
        if (isVisible) {
            btnAlbum.setVisibility(View.VISIBLE);
            album_line.setVisibility(View.VISIBLE);
        } else {
            btnAlbum.setVisibility(View.GONE);
            album_line.setVisibility(View.GONE);
        }
        return this;
    }

    public ChoosePicDialog setSecondBtnVisible(boolean isVisible) {
        if (isVisible) {
            btnCamera.setVisibility(View.VISIBLE);
            camera_line.setVisibility(View.VISIBLE);
        } else {
            btnCamera.setVisibility(View.GONE);
            camera_line.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Returns this so text and visibility calls can be chained, e.g. new
     * ChoosePicDialog(ctx).setFirstBtnText(a).setSecondBtnText(b).show().
     */
    public ChoosePicDialog setFirstBtnText(String albumText) {
        if (btnAlbum != null) {
            btnAlbum.setText(albumText);
        }
        return this;
    }

    public ChoosePicDialog setSecondBtnText(String cameraText) {
        if (btnCamera != null) {
            btnCamera.setText(cameraText);
        }
        return this;
    }


    /**
     * Dispatches by view id. Callbacks are optional: a tap with no callback registered still
     * closes the dialog, because dismiss sits after all the branches.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_choose_album) {
            if (onAlbumClickListener != null) {
                onAlbumClickListener.onAlbumClick();
            }
        } else if (id == R.id.btn_choose_camera) {
            if (onCameraClickListener != null) {
                onCameraClickListener.onCameraClick();
            }
        } else if (id == R.id.btn_choose_cancel) {
            // cancel only closes the dialog
        }
        dismiss();
    }


    public interface OnAlbumClickListener {
        void onAlbumClick();
    }

    public interface OnCameraClickListener {
        void onCameraClick();
    }

    public interface OnDefaultClickListener {
        void onDefaultClick();
    }
}
