/*
 * Shows a non-cancelable 200dp square dialog with a gold or silver coin animation, chosen by the
 * "isGold" argument. It plays a raw sound clip and closes itself when playback completes or fails.
 * A new MediaPlayer is created in each onStart and released in onStop, so the field holds a live
 * player only between those calls. startMediaPlayer wires all listeners before preparing
 * asynchronously, and playback begins only in onPrepared.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.aries.common.util.ViewUtils;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.zscloudclass.R;
import com.lantalio.common.util.utils.LogCatUtil;

public class CcScoreTipsDialogFragment extends DialogFragment {
    private MediaPlayer mediaPlayer;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog builder = new Dialog(getActivity(), R.style.BottomShowDialog);
        ImageView view = new ImageView(getActivity());
        // A missing "isGold" key reads as false and selects the silver animation. Arguments
        // themselves must be set.
        ViewUtils.intoWithRes(getArguments().getBoolean("isGold") ? R.drawable.gif_cc_coin_gold : R.drawable.gif_cc_coin_silver, view);
        builder.setContentView(view, new ViewGroup.LayoutParams(ConvertUtils.dp2px(200), ConvertUtils.dp2px(200)));
        // With both flags false, neither an outside touch nor back closes the dialog. It ends only
        // through the completion or error callbacks, the catch path, or the lifecycle.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        return builder;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart builds a fresh player, so returning to a stopped dialog plays the sound
        // again from the beginning.
        mediaPlayer = new MediaPlayer();
        startMediaPlayer();
    }

    @Override
    public void onStop() {
        // The field is nulled after release, so a later onStop without a new onStart does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    private void startMediaPlayer() {
        // Listeners are attached before prepareAsync so that no prepared, completion or error
        // callback can fire unobserved.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogCatUtil.ELog("CcScoreTipsDialogFragment", "onPrepared");
                // The parameter shadows the field but refers to the same player that was prepared.
                mediaPlayer.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogCatUtil.ELog("CcScoreTipsDialogFragment", "onCompletion");
                mediaPlayer.release();
                //播放完毕 关闭弹窗
                dismissAllowingStateLoss();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogCatUtil.ELog("CcScoreTipsDialogFragment", "onError" + what + "  ：" + extra);
                mp.release();
                //出现异常直接关闭
                dismissAllowingStateLoss();
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The AssetFileDescriptor overload of setDataSource requires API level 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.cc_coin_play);
                try {
                    mediaPlayer.setDataSource(afd);
                } finally {
                    // Closed in finally so the descriptor is released even when setDataSource
                    // throws.
                    afd.close();
                }
            }
            // Returns immediately. Preparation finishes on a background thread and then calls
            // onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogCatUtil.ELog("CcScoreTipsDialogFragment", e.getMessage());
            e.printStackTrace();
            //出现异常直接关闭
            mediaPlayer.release();
            // Reached from onStart when setup throws, so the dialog closes right after appearing.
            dismiss();
        }
    }

}
