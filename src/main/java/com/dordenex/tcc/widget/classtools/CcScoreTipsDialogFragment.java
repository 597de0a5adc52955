/*
 * Shows a 200dp animated coin, gold or silver, and plays a coin sound, dismissing itself when the
 * sound ends or fails. The dialog cannot be cancelled by touch or back, so playback finishing or
 * erroring is what closes it. onStart creates a fresh MediaPlayer and starts it; onStop releases
 * it, so each start of the fragment plays the sound again.
 */
package com.dordenex.tcc.widget.classtools;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aries.common.util.ViewUtils;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.lantalio.common.util.utils.LogCatUtil;

public class CcScoreTipsDialogFragment extends DialogFragment {

    private MediaPlayer mediaPlayer;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);

        ImageView imageView = new ImageView(getActivity());
        // true for "isGold" picks the gold animation; false, or a missing key since getBoolean
        // defaults to false, picks silver.
        ViewUtils.intoWithRes(getArguments().getBoolean("isGold")
                ? R.drawable.gif_cc_coin_gold : R.drawable.gif_cc_coin_silver, imageView);
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ConvertUtils.dp2px(200.0F), ConvertUtils.dp2px(200.0F)));
        // Not cancelable, so only the player callbacks or the catch block dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // A new player per start, because the one from the previous start was released in onStop.
        mediaPlayer = new MediaPlayer();
        startMediaPlayer();
    }

    @Override
    public void onStop() {
        // Setting the field to null keeps a later onStop from releasing the same player twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    private void startMediaPlayer() {
        // prepareAsync returns at once; playback starts only in this callback.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogCatUtil.ELog("tcc-tcc-CcScoreTipsDialogFragment", "onPrepared");
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {/*播放完毕*/
                LogCatUtil.ELog("tcc-tcc-CcScoreTipsDialogFragment", "onCompletion");
                // dismissAllowingStateLoss is used because this callback can arrive after the host
                // has saved its state.
                mp.release();
                dismissAllowingStateLoss();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogCatUtil.ELog("tcc-CcScoreTipsDialogFragment", "onError" + what + "  ：" + extra);
                mp.release();
                dismissAllowingStateLoss();
                // Returning true marks the error handled, so the completion listener is not called
                // as well.
                return true;
            }
        });
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // setDataSource with an AssetFileDescriptor exists from API 24; below it no source is
            // set, prepareAsync throws IllegalStateException and the catch block releases the
            // player and dismisses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.cc_coin_play);
                try {
                    mediaPlayer.setDataSource(afd);
                } finally {
                    // The descriptor can be closed once setDataSource returns, and finally closes
                    // it even if that call throws.
                    afd.close();
                }
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogCatUtil.ELog("tcc-CcScoreTipsDialogFragment", e.getMessage());
            e.printStackTrace();
            mediaPlayer.release();
            dismiss();
        }
    }

}
