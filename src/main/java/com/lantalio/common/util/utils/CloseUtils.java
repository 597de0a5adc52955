/*
 * Closes any number of Closeables. It skips nulls and prints each IOException, so one failure does
 * not stop the remaining closes.
 */
package com.lantalio.common.util.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    public static void closeIO(Closeable... closeables) {
        // A null array is accepted and ignored.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
