/*
 * Turns string user ids into int uids, using a shared local uid that must be set before any
 * parsing.
 */
package com.dordenex.tcc.util;

import android.text.TextUtils;

public class TrtcUidUtil {

    public static int localUid = -1;

    public static int parseIntUid(String strUid) {
        if (localUid == -1)
            throw new IllegalStateException("please set local uid first");
        // A null or empty id means the local user. An unparsable id returns -1, the same value
        // that marks localUid as unset.
        if (TextUtils.isEmpty(strUid)) return localUid;
        try {
            return Integer.parseInt(strUid);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
