// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: one share.
// share() hands the content to the platform's app with a system send intent (text: title,
// description, link; a local image goes through the media store) and reports onStart, then onResult.
// When the platform's app is not installed, as for a local user without it, nothing is sent and
// the share is reported cancelled; when the content cannot be handed over, as an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform == null || !UMShareAPI.isInstalled(activity, platform)) {
            if (callback != null) {
                callback.onCancel(platform);
            }
            return;
        }
        try {
            activity.startActivity(sendIntent());
            if (callback != null) {
                callback.onResult(platform);
            }
        } catch (ActivityNotFoundException | IllegalStateException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }

    private Intent sendIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getAppPackage());
        Bitmap image = media instanceof UMImage ? ((UMImage) media).bitmap() : null;
        if (image != null) {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, "share", null);
            if (uri == null) {
                throw new IllegalStateException("cannot store the image to share");
            }
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, media == null ? "" : media.shareText());
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
