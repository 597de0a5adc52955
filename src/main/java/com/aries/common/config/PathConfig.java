/*
 * Computes the app's external files directory once at class load, then derives the log and config
 * subfolder paths from it.
 */
package com.aries.common.config;

import com.dordenex.applib.util.PathUtils;

import java.io.File;

public class PathConfig {
    public static final String SD_DIR = PathUtils.getExternalAppFilesPath();
    public static final String SD_LOG_DIR = SD_DIR + File.separator + "log";
    public static final String SD_CONFIG_DIR = SD_DIR + File.separator + "config";
}
