/*
 * Collects logging entry points and a helper that appends raw bytes to a log file in the external
 * storage root. The d, w and e overloads have empty bodies, so calls to them emit nothing. toFile
 * is the one method that does file I/O, and it passes its own I/O error messages to d.
 */
package com.ralsano.common.signin.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Trace {

    private final static String TAG = "VoteModule";
    private final static String FILE_DIR = "" + Environment.getExternalStorageDirectory();
    private final static String FILE_NAME = "zhs_vote_log.txt";
    private final static int MaxBufferSize = 8 * 1024;


    public class Debug {
        public static final boolean ON = true;

        private Debug() {
        }
    }

    public static void d(String sMessage) {
    }

    public static void w(String sTag, String sMessage) {
    }

    public static void d(String sTag, String sMessage) {
    }

    public static void e(String sMessage) {
    }

    public static void e(String sTag, String sMessage) {

    }

    /**
     * Creates the file if it is absent, then opens it in append mode, so each call adds traceInfo
     * after earlier output; IOException messages go to d and are not rethrown.
     */
    public static void toFile(byte[] traceInfo) {
        File file = new File(FILE_DIR, FILE_NAME);
        FileOutputStream outputStream = null;
        try {
            file.createNewFile();
            outputStream = new FileOutputStream(file, true);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream, MaxBufferSize);
            bufferedOutputStream.write(traceInfo);
            bufferedOutputStream.close();
        } catch (IOException e) {
            d(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    d(e.getMessage());
                }
            }
        }
    }

}
