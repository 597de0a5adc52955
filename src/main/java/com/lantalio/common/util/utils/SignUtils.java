/*
 * Decodes an encoded image byte array into a Bitmap. Returns null for null or empty input and for
 * data that cannot be decoded.
 */
package com.lantalio.common.util.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class SignUtils {

    public static Bitmap byteToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
