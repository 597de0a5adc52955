/*
 * Intent extra keys for login flags, a jump to the main activity and group info; sender and
 * receiver must use the same string.
 */
package com.aries.common.config;

public class IntentConfig {

    public static final String LOGIN_FALG_VALUE="LOGIN_FALG_VALUE";

    public static final String LOGIN_FALG_LIVE="LOGIN_FALG_LIVE";
    public static final String LOGIN_FALG_COURSE_STUDY="LOGIN_FALG_COURSE_STUDY";

    public static final String INTENT_JUMP_TO_MAINACTIVITY = "intent_jump_to_mainactivity";
    public static final String EXTRA_FROUP_INFO = "EXTRA_FROUP_INFO";
}
