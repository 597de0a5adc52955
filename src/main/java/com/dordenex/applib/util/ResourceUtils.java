/*
 * Loads drawables and finds mipmap resource ids by name in the app's own package, both through the
 * application context from Utils.
 */
package com.dordenex.applib.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(Utils.getApp(), id);
    }

    /**
     * mipmap 资源名对应的 id，没有时为 0
     */
    public static int getMipmapIdByName(String name) {
        return Utils.getApp().getResources().getIdentifier(name, "mipmap", Utils.getApp().getPackageName());
    }
}
