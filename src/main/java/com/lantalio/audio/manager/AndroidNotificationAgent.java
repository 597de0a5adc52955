/*
 * Builds the media-player notification as a custom RemoteViews layout whose buttons fire
 * media-button broadcasts back into the app. The second text line depends on the player's type
 * expansion flag. Album art arrives later: it is either reused from PlayManager's mImageCacheMap
 * or downloaded with Glide, scaled and cached. It then goes both to the lock-screen
 * RemoteControlClient metadata and, through a Glide NotificationTarget, into the posted
 * notification. The builder is returned before any image is ready, so callers get a notification
 * without art, and the art shows up when the load completes.
 */
package com.lantalio.audio.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lantalio.audio.CircleAudioPlayActivity;
import com.lantalio.audio.R;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.NotificationAgent;
import com.lantalio.audio.util.Utils;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;

import java.io.ByteArrayOutputStream;

public class AndroidNotificationAgent implements NotificationAgent {

    /**
     * Builds and returns the builder at once. Artwork and remote-control metadata are filled in
     * later, synchronously from the cache or through the asynchronous Glide callback below.
     */
    private NotificationCompat.Builder getBuilderCompat(final Context context, PlayManager playManager, int mode, final Song currentSong) {
        // Each action becomes a separate PendingIntent whose request code is its key code; see
        // getActionIntent for why that keeps them apart.
        PendingIntent pendingplayToggle = getActionIntent(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        PendingIntent pendingplaylast = getActionIntent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        PendingIntent pendingplayNext = getActionIntent(context, KeyEvent.KEYCODE_MEDIA_NEXT);
        PendingIntent pendingcancle = getActionIntent(context, KeyEvent.KEYCODE_MEDIA_STOP);
        Intent intent = new Intent(context, CircleAudioPlayActivity.class);
        // The activity gets fromAriesSound = true only when the type expansion flag is 0.
        intent.putExtra("fromAriesSound", playManager.getTypeExpansionFlag() == 0);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent pick up the current fromAriesSound
        // extra instead of keeping an old one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        boolean isPlaying = playManager.isPlaying();
        String channelId = "chat";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channelId);
        Song playingSong = currentSong;
        // The song title is shown only in the custom view; the standard content title and text are
        // fixed strings.
        String title = playingSong.getTitle();
        builder.setContentTitle("晨光学堂");
        builder.setContentText("晨光学堂");
        builder.setSmallIcon(R.mipmap.small_logo_);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources() , R.mipmap.small_logo_));
        builder.setAutoCancel(false);
        // Because the notification is rebuilt on each change, only the first post makes a sound or
        // vibration.
        builder.setOnlyAlertOnce(true);

        // An ongoing notification cannot be swiped away, which leaves the close button as the way
        // to dismiss it.
        builder.setOngoing(true);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setShowWhen(false);
        builder.setContentIntent(pendingIntent);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_view_music_player);
        remoteViews.setTextViewText(R.id.text_view_name, title);
        StringBuilder builder1 = new StringBuilder();
        // Flag 0 shows the artist. Flag 1 shows "teacher-course" from the saved teacher name, so
        // teacher X and course Y give "X-Y", or just "Y" when no name is saved. Any other flag
        // shows only the course name.
        if (playManager.getTypeExpansionFlag() == 0) {
            builder1.append(playingSong.artist);
        } else if (playManager.getTypeExpansionFlag() == 1) {
            String teacherName = PreferenceHelper.getString("teacher_name", "");
            if (!StringUtils.isEmpty(teacherName)) {
                builder1.append(teacherName + "-");
            }
            // Appending the empty string adds nothing, so a missing course name leaves the line
            // empty or just "teacher-".
            String string = "";
            if (!StringUtils.isEmpty(playingSong.getCourseName())) {
                builder1.append(playingSong.getCourseName());
            } else {
                builder1.append(string);
            }
        } else {
            String string = "";
            String time = "";
            if (!StringUtils.isEmpty(Utils.formatTime(playingSong.getDuration() / 1000, false))) {
                time = Utils.formatTime(playingSong.getDuration() / 1000, false) + "  ";
            }
            if (!StringUtils.isEmpty(playingSong.getCourseName())) {
                builder1.append(playingSong.getCourseName());
            } else {
                builder1.append(string);
            }

        }
        remoteViews.setTextViewText(R.id.text_view_artist, builder1.toString());

        remoteViews.setImageViewResource(R.id.image_view_close, R.mipmap.iv_close);
        remoteViews.setImageViewResource(R.id.image_view_play_last, R.mipmap.f_ic_skip_previous);
        remoteViews.setImageViewResource(R.id.image_view_play_next, R.mipmap.f_ic_skip_next);
        // The play/pause icon reflects isPlaying as sampled at build time, so the notification
        // must be rebuilt when the state changes.
        remoteViews.setImageViewResource(R.id.image_view_play_toggle, isPlaying ? R.mipmap.f_ic_pause :R.mipmap.f_ic_play);
        remoteViews.setOnClickPendingIntent(R.id.button_close, pendingcancle);
        remoteViews.setOnClickPendingIntent(R.id.button_play_last, pendingplaylast);
        remoteViews.setOnClickPendingIntent(R.id.button_play_next, pendingplayNext);
        remoteViews.setOnClickPendingIntent(R.id.button_play_toggle, pendingplayToggle);

        builder.setContent(remoteViews);

        // Glide's NotificationTarget writes the image into image_view_album and re-posts this
        // built notification under id 1 whenever an image load completes.
        final NotificationTarget notificationTarget = new NotificationTarget(context, R.id.image_view_album, remoteViews, builder.build(), 1);

        // Cache hit: a stored, unrecycled bitmap for this image URL is used directly, and no
        // network load is made.
        boolean isOk = false;
        if (PlayManager.getInstance(context).mImageCacheMap.get(currentSong.getImage()) != null) {
            Bitmap bitmap = PlayManager.getInstance(context).mImageCacheMap.get(currentSong.getImage());
            if (bitmap != null && !bitmap.isRecycled()) {
                // editMetadata(true) starts from empty metadata, so no field from the previous
                // song survives.
                RemoteControlClient.MetadataEditor editor = PlayManager.getInstance(context).myRemoteControlClient.editMetadata(true);
                editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, Utils.generateCourseName(currentSong));
                editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentSong.getAlbum());
                editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentSong.getCourseName());
                editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
                editor.apply();
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // The bitmap is re-encoded to PNG bytes (the quality value does not affect PNG) so
                // that Glide can load a byte array into the notification target.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                byte[] bos = os.toByteArray();
                Glide.with(context.getApplicationContext()).asBitmap().load(bos).into(notificationTarget);
                isOk = true;
            }
        }
        Log.i("zzy", "isok=" + isOk);
        // Cache miss: the image URL is downloaded, and the callback fills in both the metadata and
        // the notification image.
        if (!isOk) {
            Glide.with(context).asBitmap().load(currentSong.getImage()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RemoteControlClient.MetadataEditor editor = PlayManager.getInstance(context).myRemoteControlClient.editMetadata(true);
                    editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, Utils.generateCourseName(currentSong));
                    editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentSong.getAlbum());
                    editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentSong.getCourseName());
                    Bitmap bitmap = null;
                    if (resource != null && !resource.isRecycled()) {
                        // A 300x300 scaled copy is stored under the image URL, so the next build
                        // for this song takes the cache path above.
                        bitmap = Bitmap.createScaledBitmap(resource, 300, 300, true);
                        PlayManager.getInstance(context).mImageCacheMap.put(currentSong.getImage(), bitmap);
                        // A second, independent 300x300 copy feeds the notification and the
                        // lock-screen artwork, separate from the cached instance.
                        Bitmap bitmap1 = Bitmap.createScaledBitmap(resource, 300, 300, true);
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, os);
                        byte[] bos = os.toByteArray();
                        Glide.with(context.getApplicationContext()).asBitmap().load(bos).into(notificationTarget);
                        editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap1);
                    } else {
                        editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.small_logo_);
                        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, os);
                        byte[] bos = os.toByteArray();
                        Glide.with(context.getApplicationContext()).asBitmap().load(bos).into(notificationTarget);
                    }
                    // The metadata is committed in both branches, after the artwork has been set.
                    editor.apply();
                }
            });
        }
        return builder;
    }

    @Override
    public NotificationCompat.Builder getBuilder(Context context, PlayManager playManager, int mode, Song currentSong) {
        return getBuilderCompat(context, playManager, mode, currentSong);
    }

    /**
     * Builds a MEDIA_BUTTON broadcast limited to this app's package and carrying a single
     * ACTION_UP key event. Intents that differ only in extras count as equal for PendingIntent
     * matching, so using the key code as the request code is what keeps the four buttons from
     * sharing one PendingIntent.
     */
    private static PendingIntent getActionIntent(Context context, int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setPackage(context.getPackageName());
        // Only ACTION_UP is sent, which is the only action RemoteControlReceiver reacts to, so
        // each tap triggers its action once.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, 0);
    }

    @Override
    public void afterNotify() {
    }
}
