/*
 * Checks whether the two map apps are installed by looking up their package names, and converts a
 * point from BD-09 to GCJ-02 coordinates.
 */
package com.cyvano.aries.utils;

import android.content.pm.PackageManager;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * 地图导航：是否装了百度、高德地图，以及百度坐标转高德坐标
 */
public class MapUtil {

    public static final String PACKAGE_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PACKAGE_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE_MAP);
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is found, and that
     * exception is taken as the not-installed answer.
     */
    private static boolean isInstalled(String packageName) {
        try {
            GlobalContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度坐标（BD-09）转高德坐标（GCJ-02），返回 {纬度, 经度}
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        // Inverse BD-09 offset: remove the fixed shift, then undo the small radius and angle
        // distortions in polar form.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // y is the latitude axis, so z·sinθ is the latitude at index 0 and z·cosθ the longitude at
        // index 1.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
