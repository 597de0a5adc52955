/*
 * Stand-in for the R class of RongCloud IMKit (io.rong.imkit.R; not served). The one id the app
 * reads, the conversation fragment's input extension, is the app's own id "rc_extension".
 */
package io.rong.imkit;

public final class R {
    public static final class id {
        public static final int rc_extension = com.cyvano.aries.R.id.rc_extension;
    }
}
