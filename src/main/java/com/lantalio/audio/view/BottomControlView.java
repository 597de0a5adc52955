/*
 * A bottom playback bar that follows PlayManager. It registers for play-state and progress
 * callbacks while attached and unregisters on detach. Each state change sets the title, duration
 * and course text, loads the cover and switches the thumbnail between spinning, paused and
 * stopped. It also updates the circular progress and toggles the close button. Visibility slides
 * the bar by mDistance, and show/hide requests are posted with a 200 ms delay through a Handler.
 * The static mCloseClicked flag, set by close and cleared when playback starts, blocks showing
 * again.
 */
package com.lantalio.audio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lantalio.audio.R;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.util.Utils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class BottomControlView extends RelativeLayout implements PlayManager.ProgressCallback, PlayManager.Callback {

    /**
     * Message codes for the delayed hide and show requests handled by MyHandler.
     */
    public static final int HIDE_CONTROLL = 1;
    public static final int SHOW_CONTROLL = 2;
    private Handler handler;
    DownloadRoundProgressBar mDownloadRoundProgressBar;
    private RoundedImageView ivCircleView;
    TextView mBottom_name;
    TextView tvCourseName;
    ImageView mBottom_collect;
    RelativeLayout mBottom_close;
    RelativeLayout mDownLoadStatusLayout;
    private ImageView ivClose;

    private ShadowImageView imageViewAlbum;

    private CircleImageView imageViewAlbumMask;
    /**
     * Static, so one flag is shared by every bar. While it is true, show() and a queued show
     * message both do nothing; a STATE_STARTED callback clears it.
     */
    public static boolean mCloseClicked = false;
    /**
     * Pixel distance the bar slides down to leave the screen, set in onSizeChanged.
     */
    private int mDistance;
    public boolean isResume = true;

    public BottomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself; every lookup below needs these ids in it.
        View.inflate(getContext(), R.layout.audio_bottom_view, this);
        mDownLoadStatusLayout = (RelativeLayout) findViewById(R.id.downLoadStatusLayout);
        imageViewAlbum = (ShadowImageView) findViewById(R.id.playing_music_thumb);
        imageViewAlbumMask = (CircleImageView) findViewById(R.id.playing_music_thumb_mask);
        mDownloadRoundProgressBar = (DownloadRoundProgressBar) findViewById(R.id.downLoadProgressBar);
        mDownloadRoundProgressBar.setForColumnUse(true);
        mBottom_name = (TextView) findViewById(R.id.bottom_name);
        tvCourseName = (TextView) findViewById(R.id.tv_courseName);
        mBottom_close = (RelativeLayout) findViewById(R.id.bottom_close);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivCircleView = (RoundedImageView) findViewById(R.id.iv_cicle_view);
        ivCircleView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBottom_collect = (ImageView) findViewById(R.id.bottom_collect);
        mBottom_collect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                linkOrUnlinkFocus();
            }
        });
        mBottom_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close stops playback, slides the bar away and sets the flag that keeps later
                // show() calls from reopening it until playback starts again.
                PlayManager.getInstance(getContext()).stop();
                startHideAnimation();
                mCloseClicked = true;
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap elsewhere on the bar leaves navigation to the PlayManager's type
                // expansion.
                PlayManager.getInstance(getContext()).getTypeExpansion().onJumpAudioCircleActivity(getContext());
            }
        });
        // The handler keeps only a weak reference to this view, see MyHandler.
        handler = new MyHandler(this);
    }

    private void startHideAnimation() {
        // Slides from the resting place down by mDistance over 300 ms. isHide is set at the start,
        // and the view goes GONE at the end only if a show animation has not cleared isHide
        // meanwhile.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0.0f, mDistance);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isHide) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                isHide = true;
            }
        });
        objectAnimator.setDuration(300).start();
    }

    private void startShowAnimation() {
        // Slides back from mDistance to 0 over 300 ms. The view is made VISIBLE as the animation
        // starts, so the slide itself can be seen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", mDistance, 0.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
                isHide = false;
            }
        });
        objectAnimator.setDuration(300).start();
    }

    /**
     * Starts true, so before the first show, hide() does nothing and show() may run.
     */
    private boolean isHide = true;

    public void hide() {
        // Runs only when no hide is queued and the bar is not marked hidden. Any queued show is
        // removed, then the hide is posted 200 ms later.
        if (!handler.hasMessages(HIDE_CONTROLL) && !isHide) {
            handler.removeMessages(SHOW_CONTROLL);
            Message msg = new Message();
            msg.what = HIDE_CONTROLL;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    public void show() {
        // Show needs four things: no show queued, the bar marked hidden, close not pressed, and a
        // current song. MyHandler checks the last two again on delivery, since they can change
        // during the 200 ms.
        if (!handler.hasMessages(SHOW_CONTROLL) && isHide && !mCloseClicked && PlayManager.getInstance(GlobalContext.getAppContext())
                .getCurrentSong() != null) {
            handler.removeMessages(HIDE_CONTROLL);
            Message msg = new Message();
            msg.what = SHOW_CONTROLL;
            handler.sendMessageDelayed(msg, 200);

        }
    }

    private void showClose() {
        if (mBottom_close != null) {
            mBottom_close.setEnabled(true);
            mBottom_close.setVisibility(VISIBLE);
            LayoutParams layoutParams = (LayoutParams) mBottom_collect.getLayoutParams();
            // Pushes the collect icon 51 dp from the right to leave room for the visible close
            // button; hideClose puts it back to 13 dp.
            layoutParams.rightMargin = DisplayUtil.getInstance().dip2px(51);
        }
    }

    private void hideClose() {
        if (mBottom_close != null) {
            mBottom_close.setEnabled(false);
            mBottom_close.setVisibility(GONE);
            LayoutParams layoutParams = (LayoutParams) mBottom_collect.getLayoutParams();
            layoutParams.rightMargin = DisplayUtil.getInstance().dip2px(13);
        }
    }

    private void linkOrUnlinkFocus() {
    }

    public void onResume() {
        isResume = true;
    }

    public void onPause() {
        isResume = false;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If audio is already playing when the bar attaches, the thumbnail spins and shows the
        // playing mask at once, without waiting for a state callback.
        if (PlayManager.getInstance(getContext()).isPlaying()) {
            imageViewAlbum.resumeRotateAnimation();
            imageViewAlbumMask.setImageResource(R.drawable.xuanfu2_playing);
        }
        // Progress uses a 0–100 scale; the callbacks below turn position/duration into a
        // percentage.
        mDownloadRoundProgressBar.setMax(100);
        mDownloadRoundProgressBar.setProgress(0);
        mDownloadRoundProgressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayManager.getInstance(getContext()).dispatch();
            }
        });
        // Paired with the unregistration in onDetachedFromWindow, so callbacks reach this bar only
        // while it is attached.
        PlayManager.getInstance(getContext()).registerCallback(this, true);
        PlayManager.getInstance(getContext()).registerProgressCallback(this);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gap below the bar plus its own height, e.g. parent 1000, bottom 900, height 100 gives
        // 200, moving the top edge to the parent's bottom. The parent must be a ViewGroup.
        mDistance = ((ViewGroup) getParent()).getHeight() - getBottom() + getHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the thumbnail animation and removes both registrations made on attach.
        imageViewAlbum.stopAnimation();
        PlayManager.getInstance(getContext()).unregisterCallback(this);
        PlayManager.getInstance(getContext()).unregisterProgressCallback(this);
    }

    @Override
    public void onProgress(int progress, int duration, Song song) {
        // Uses PlayManager's current position rather than the progress argument, and song must be
        // non-null. E.g. position 30000 of duration 120000 gives 0.25 × 100 = 25. A zero duration
        // or negative position shows 0, so no division by zero occurs.
        if (song.getDuration() > 0 && PlayManager.getInstance(getContext()).getCurrentPosition() >= 0) {
            mDownloadRoundProgressBar.setProgress((int) ((float) PlayManager.getInstance(getContext())
                                                                            .getCurrentPosition() / song.getDuration() * 100));
        } else {
            mDownloadRoundProgressBar.setProgress(0);
        }
    }

    @Override
    public void changePic(Song song) {
    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {
    }

    @Override
    public void onPlayFinishToNext(Song song, Song song1) {
    }

    @Override
    public void onPlayRuleChanged(Rule rule) {
    }

    @Override
    public void onPlayStateChanged(int state, Song song) {
        // A null song hides the bar at once, without animation, and marks it hidden so a later
        // show() can run again.
        if (song != null) {
            String achapter = "";

            if (!TextUtils.isEmpty(song.getType())) {
                if (song.getType().equals("1")) {
                    achapter = song.getChapterSort();
                } else if (song.getType().equals("2")) {
                    achapter = song.getChapterSort() + "." + song.getLessonSort();
                } else if (song.getType().equals("3")) {
                    achapter = song.getChapterSort() + "." + song.getLessonSort() + "." + song.getLessonVideoSort();
                }
            }
            if (StringUtils.isEmpty(achapter)) {
                achapter = "";
            }

            String timeLong;
            if (StringUtils.isEmpty(Utils.formatTime(song.getDuration() / 1000, false))) {
                timeLong = "";
            } else {
                // Duration is in milliseconds, so it is divided by 1000, e.g. 185000 gives "03:05"
                // plus two spaces.
                timeLong = Utils.formatTime(song.getDuration() / 1000, false) + "  ";
            }
            mBottom_name.setText(song.getTitle());
            // Flag 1 puts the stored teacher name and a dash before the course name when one is
            // saved. Flag 2 shows only the course name, and any other flag shows the artist after
            // a space. E.g. flag 2, course "Intro", 185000 ms gives "03:05  Intro".
            if (PlayManager.getInstance(getContext()).getTypeExpansionFlag() == 1) {
                tvCourseName.setText(timeLong + (StringUtils.isEmpty(PreferenceHelper.getString("teacher_name", ""))?"":(PreferenceHelper.getString("teacher_name", "") + "-")) + ( !StringUtils.isEmpty(song.getCourseName()) ? song.getCourseName()
                        : ""));
            } else if (PlayManager.getInstance(getContext()).getTypeExpansionFlag() == 2) {
                tvCourseName.setText(timeLong + (!StringUtils.isEmpty(song.getCourseName()) ? song.getCourseName()
                        : ""));
            } else {
                tvCourseName.setText(timeLong + " " + song.getArtist());
            }

            // The cover loads only when the song has an image; otherwise the previous cover stays.
            if(!StringUtils.isEmpty(song.getImage()))
            {
                Glide.with(getContext())
                        .load(song.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivCircleView);
            }
            Log.i("zzy", "BottomControlView,onPlayStateChanged:state=" + state);
            // Only STARTED spins the thumbnail. PAUSED saves the current angle for a later resume,
            // while the other listed states reset the saved time so the next spin starts at 0°.
            switch (state) {
                case PlayManager.STATE_ERROR:
                case PlayManager.STATE_RELEASED:
                    imageViewAlbum.cancelRotateAnimation();
                    imageViewAlbumMask.setImageResource(R.drawable.xuanfu1_stop);
                    break;
                case PlayManager.STATE_IDLE:
                case PlayManager.STATE_INITIALIZED:
                case PlayManager.STATE_PREPARING:
                case PlayManager.STATE_PREPARED:
                    imageViewAlbum.cancelRotateAnimation();
                    imageViewAlbumMask.setImageResource(R.drawable.xuanfu1_stop);
                    break;
                case PlayManager.STATE_STARTED:
                    imageViewAlbum.resumeRotateAnimation();
                    imageViewAlbumMask.setImageResource(R.drawable.xuanfu2_playing);
                    // Starting playback clears the close flag, so the bar may be shown again.
                    mCloseClicked = false;
                    break;
                case PlayManager.STATE_PAUSED:
                    imageViewAlbum.pauseRotateAnimation();
                    imageViewAlbumMask.setImageResource(R.drawable.xuanfu1_stop);
                    break;
                case PlayManager.STATE_STOPPED:
                    imageViewAlbum.cancelRotateAnimation();
                    imageViewAlbumMask.setImageResource(R.drawable.xuanfu1_stop);
                    break;
                case PlayManager.STATE_COMPLETED:
                    imageViewAlbum.cancelRotateAnimation();
                    imageViewAlbumMask.setImageResource(R.drawable.xuanfu1_stop);
                    break;
                default:
                    break;
            }

            if (song.getDuration() > 0 && PlayManager.getInstance(getContext()).getCurrentPosition() >= 0) {
                mDownloadRoundProgressBar.setProgress((int) ((float) PlayManager.getInstance(getContext())
                        .getCurrentPosition() / song.getDuration() * 100));
            } else {
                mDownloadRoundProgressBar.setProgress(0);
            }

            // COMPLETED forces a full circle, whatever percentage was just computed.
            if (state == PlayManager.STATE_COMPLETED) {
                mDownloadRoundProgressBar.setProgress(100);
            }

            // show() also applies its own queue, hidden-state and current-song checks.
            if (state == PlayManager.STATE_STARTED && !mCloseClicked)
                show();


            // The close button depends on PlayManager's media state, not on the state argument,
            // and appears only while paused.
            if (PlayManager.getInstance(getContext()).getMediaState() == PlayManager.STATE_PAUSED) {
                showClose();
            } else {
                hideClose();
            }
        } else {
            setVisibility(GONE);
            isHide = true;
        }
    }

    @Override
    public void onShutdown() {
        // Only progress is reset; visibility and thumbnail are left as they are.
        mDownloadRoundProgressBar.setProgress(0);
    }

    /**
     * Static with a weak reference, so delayed messages do not keep a discarded bar in memory.
     * Once the view is collected, messages are ignored. Messages are handled on the looper of the
     * thread that built the view.
     */
    private static class MyHandler extends Handler {

        private WeakReference<BottomControlView> weakReference;

        private MyHandler(BottomControlView view) {
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() == null) {
                return;
            }

            if (msg.what == HIDE_CONTROLL) {
                weakReference.get().startHideAnimation();
            } else if (msg.what == SHOW_CONTROLL) {
                // Checked again at delivery, because close or the current song may have changed
                // during the 200 ms delay.
                if (mCloseClicked || PlayManager.getInstance(GlobalContext.getAppContext()).getCurrentSong() == null) {
                    return;
                }
                weakReference.get().startShowAnimation();
            }
        }
    }
}
