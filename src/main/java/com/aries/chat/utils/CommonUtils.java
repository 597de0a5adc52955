package com.aries.chat.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Small helpers for the vote screens.
 */
public class CommonUtils {

    /**
     * The android.resource:// URI of a drawable or mipmap, e.g.
     * "android.resource://com.cyvano.aries/mipmap/vote_icon_picture_add".
     */
    public static String getUriFromDrawableRes(Context context, int id) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getResources().getResourcePackageName(id) + "/"
                + context.getResources().getResourceTypeName(id) + "/"
                + context.getResources().getResourceEntryName(id);
    }
}
