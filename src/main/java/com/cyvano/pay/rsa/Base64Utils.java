package com.cyvano.pay.rsa;

import android.util.Base64;

/**
 * Base64 for the RSA keys and data, without line breaks.
 */
public class Base64Utils {

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
