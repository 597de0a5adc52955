/*
 * Collects device and app helpers backed by static caches and preferences. A client id is resolved
 * once per process from memory, then preferences, then a hex-encoded file on external storage, and
 * otherwise a new random UUID; syncClientId rewrites that file to match preferences. check probes
 * system properties in a fixed order and caches the ROM name and version for every isXxx, getName
 * and getVersion call. The study-time methods keep per-user totals in seconds under keys prefixed
 * with the stored user id, plus a start marker that each checkpoint moves to now. The remaining
 * methods are display, formatting, network and process lookups.
 */
package com.aries.common.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.aries.common.config.PathConfig;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.FileIOUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.UUID;

public class PhoneUtils {

    /**
     * Shared scratch rectangle, reused by every isCover call instead of allocating a new one each
     * time.
     */
    private static Rect rect;

    //初始化返回一个固定的值，保证同步的值不会改变
    private static String mDeviceId = "";

    /**
     * 获取clientId，首次获取到的clientId一直保存
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {

        // An empty cached value means the id is not resolved yet, so the lookups below run until
        // one of them yields a non-empty id.
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }

        mDeviceId = PreferenceHelper.getString("clientId", null);

        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }

        String client = getClientId(context);

        if (!TextUtils.isEmpty(client)) {
            mDeviceId = client;
            PreferenceHelper.setString("clientId", client);
            return client;
        }

        // No id was found anywhere. A new UUID is saved to preferences and, when read permission
        // is granted, also written to the external file as uppercase hex, which is where
        // getClientId reads it back.
        String guid = UUID.randomUUID().toString();
        PreferenceHelper.setString("clientId", guid);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            String hex = bytesToHexString(guid.getBytes());
            FileIOUtils.writeFileFromString(PathConfig.SD_CONFIG_DIR + File.separator + "clientId.db", hex);
        }
        mDeviceId = guid;
        return guid;
    }


    public static void syncClientId(Context context) {
        //如果不存在clientId,说明首次启动APP,无需处理
        if (TextUtils.isEmpty(PreferenceHelper.getString("clientId", null))) {
            return;
        }

        String sp = PreferenceHelper.getString("clientId", null);
        String sd = getClientId(context);
        //校验ClientId
        if (!sp.equals(sd)) {
            // Also reached when read permission is denied, since sd is then empty and so differs
            // from sp.
            String hex = bytesToHexString(sp.getBytes());
            FileIOUtils.writeFileFromString(PathConfig.SD_CONFIG_DIR + File.separator + "clientId.db", hex);
        }

    }

    /**
     * Returns an empty string without permission. Otherwise it decodes the hex file content back
     * to text, and an empty or null content decodes to "".
     */
    private static String getClientId(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            return "";
        } else {
            String clientId = FileIOUtils.readFile2String(PathConfig.SD_CONFIG_DIR + File.separator + "clientId.db");
            return new String(hexString2Bytes(clientId));
        }
    }

    private static String bytesToHexString(byte[] bytes) {
        // Each byte becomes two uppercase hex digits. 255 & b removes sign extension, so -1 gives
        // "ff" rather than eight digits. A byte of 10 gives "a", which is padded to "0A".
        StringBuffer sb = new StringBuffer(bytes.length);

        for (int i = 0; i < bytes.length; ++i) {
            String sTmp = Integer.toHexString(255 & bytes[i]);
            if (sTmp.length() < 2) {
                sb.append(0);
            }

            sb.append(sTmp.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexString2Bytes(String src) {
        if (TextUtils.isEmpty(src)) {
            return new byte[0];
        } else {
            // Reads the string as hex pairs, ignoring the last character when the length is odd.
            // Example: "4a" becomes 74, since 4 << 4 | 10 = 74.
            int iLen = src.length() / 2;
            src = src.toUpperCase();
            byte[] bRet = new byte[iLen];
            char[] szTmp = src.toCharArray();

            for (int i = 0; i < iLen; ++i) {
                bRet[i] = (byte) (toByte(szTmp[i << 1]) << 4 | toByte(szTmp[(i << 1) + 1]));
            }

            return bRet;
        }
    }

    private static byte toByte(char c) {
        // Maps an uppercase hex digit to its value through its position in the digit string.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    // --- Emui方法 ---
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    public static final String ROM_EMUI = "EMUI";

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    // --- MIUI方法 ---
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    public static final String ROM_MIUI = "MIUI";

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    // --- VIVO方法 ---
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";
    public static final String ROM_VIVO = "VIVO";

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    // --- Oppo方法 ---
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    public static final String ROM_OPPO = "OPPO";

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    // --- Flyme方法 ---
    public static final String ROM_FLYME = "FLYME";

    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    // --- 360方法 ---
    public static final String ROM_QIKU = "QIKU";

    public static boolean is360() {
        // Compares both values with the cached name, which for an unrecognized ROM is the
        // uppercased manufacturer.
        return check(ROM_QIKU) || check("360");
    }

    // --- Smartisan方法 ---
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";
    public static final String ROM_SMARTISAN = "SMARTISAN";

    public static boolean isSmartisan() {
        return check(ROM_SMARTISAN);
    }

    public static void checkVirtual() {
        // Ends the process with status 1 when the app's files directory path contains "virtual".
        if (GlobalContext.getAppContext().getFilesDir().getAbsolutePath().contains("virtual")) {
            System.exit(1);
        }
    }

    /**
     * 获取ROM 名称
     *
     * @return
     */
    public static String getName() {
        if (sName == null) {
            // Called with an empty name only to fill sName and sVersion; the boolean result is
            // discarded.
            check("");
        }
        return sName;
    }

    /**
     * 获取ROM 版本
     *
     * @return
     */
    public static String getVersion() {
        if (sVersion == null) {
            check("");
        }
        return sVersion;
    }

    private static String sName;
    private static String sVersion;

    /**
     * 检查ROM信息
     *
     * @param rom
     * @return
     */
    public static boolean check(String rom) {
        // After the first call the detection result is cached for the whole process, so later
        // calls only compare names.
        if (sName != null) {
            return sName.equals(rom);
        }

        // Order matters here: the first property with a non-empty value decides the ROM, and that
        // value becomes sVersion.
        if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_SMARTISAN))) {
            sName = ROM_SMARTISAN;
        } else {
            // Flyme has no property probe; it is recognized when FLYME appears in the build
            // display string, ignoring case.
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sVersion = "unknown";
                // For an unrecognized ROM, the name is the manufacturer in uppercase and the
                // version is "unknown".
                sName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return sName.equals(rom);
    }

    /**
     * 获取属性
     *
     * @param property
     * @return
     */
    public static String getProp(String property) {
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and keeps only the first line of output. readLine
            // gives null when there is no output, and an I/O failure also returns null.
            Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String ret = input.readLine();
            input.close();
            return ret;
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取设备宽度
     **/
    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取设备高度
     **/
    public static int deviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * view是否处于覆盖状态
     *
     * @param view
     * @return
     */
    public static boolean isCover(View view) {
        if (rect == null) {
            rect = new Rect();
        }
        boolean hasVisible = view.getGlobalVisibleRect(rect);
        // A view counts as covered when no part of it is visible, or when the visible part is
        // narrower or shorter than its measured size. A partly clipped view is therefore covered
        // too.
        return !hasVisible || rect.width() < view.getMeasuredWidth() || rect.height() < view.getMeasuredHeight();
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {

        // A result of -1 means the platform status_bar_height dimension was not found.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 本地学习时长与服务器学习时长的差值，小于0时返回0
     *
     * @return
     */
    public static long getLocalIntervalDuration() {
        // This calls getLocalStudyDuration, which also checkpoints the local total and the start
        // marker. Example: local 300 and server 250 give 50, while server 400 gives 0.
        long interval = getLocalStudyDuration() - getServerDuration();
        if (interval < 0) {
            return 0;
        } else {
            return interval;
        }
    }

    /**
     * 获取本地课程学习总时长
     */
    public synchronized static long getLocalStudyDuration() {
        //统计总学习时长
        String userId = PreferenceHelper.getString("user_info_id", "default");
        // Times are in seconds since the epoch. A missing start marker defaults to now, which
        // makes the interval 0.
        long currTime = System.currentTimeMillis() / 1000;
        long startTime = PreferenceHelper.getLong(userId + "_start_study_time", currTime);
        long interval = currTime - startTime;
        long totalTime = PreferenceHelper.getLong(userId + "_total_study_time", 0);
        long localTotalTime = totalTime + interval;
        // The total is clamped at 0, for example when the clock has moved back before the stored
        // start marker.
        if (localTotalTime < 0) {
            localTotalTime = 0;
        }
        LogCatUtil.DLog("submitTotalStudyTime", "getLocalStudyDuration: totalTime:" + totalTime + " interval:" + interval);
        // Example: total 100, start 1000 and now 1060 give 160. The start marker then moves to
        // 1060, so the same 60 seconds are not counted on the next call.
        PreferenceHelper.setLong(userId + "_total_study_time", localTotalTime);
        PreferenceHelper.setLong(userId + "_start_study_time", currTime);
        return localTotalTime;
    }

    /**
     * 服务器时间
     *
     * @param serverTime
     */
    public static void updateServerDuration(long serverTime) {
        LogCatUtil.DLog("submitTotalStudyTime", "updateServerDuration: serverTime:" + serverTime);
        String userId = PreferenceHelper.getString("user_info_id", "default");
        // The key depends on the user id read at call time, so with no stored user it is written
        // under default_server_time.
        PreferenceHelper.setLong(userId + "_server_time", serverTime);
    }

    /**
     * 获取服务器学习总时长
     *
     * @return
     */
    public static long getServerDuration() {
        String userId = PreferenceHelper.getString("user_info_id", "default");
        return PreferenceHelper.getLong(userId + "_server_time", 0);
    }

    /**
     * 将APP计算结果同步到服务器时间中去
     */
    public static void syncServerDutation() {
        //将APP统计时间同步到服务器
        updateServerDuration(PhoneUtils.getLocalStudyDuration());
    }

    /**
     * 更新本地学习总时长
     */
    public static void updateLocalStudyTime() {
        String userId = PreferenceHelper.getString("user_info_id", "default");
        //离线登录存在
        long unLoginTime = PhoneUtils.getUnloginTime();
        // Guest time (stored total plus the running interval) is saved under userId +
        // "unlogin_time", with no underscore. updateStudyTimeFromServer reads and zeroes that same
        // key.
        PreferenceHelper.setLong(userId + "unlogin_time", unLoginTime);
        // Runs only after the guest time has been read and saved, because it deletes the default
        // total and start keys by name from the cache_sp preferences.
        clearDefaultTime();
        long totalTime = PreferenceHelper.getLong(userId + "_total_study_time", 0);
        long currTime = System.currentTimeMillis() / 1000;
        long startTime = PreferenceHelper.getLong(userId + "_start_study_time", currTime);
        long interval = currTime - startTime;
        LogCatUtil.DLog("submitTotalStudyTime", "updateLocalStudyTime: unloginTime:" + unLoginTime + " totalTime:" + totalTime + " interval:" + interval);
        // Same checkpoint as getLocalStudyDuration, but without the clamp at 0.
        PreferenceHelper.setLong(userId + "_total_study_time", totalTime + interval);
        PreferenceHelper.setLong(userId + "_start_study_time", currTime);
    }

    /**
     * 登录以服务器时间为准
     *
     * @param serverTime
     */
    public static long updateStudyTimeFromServer(long serverTime) {
        String userId = PreferenceHelper.getString("user_info_id", "default");
        long currTime = System.currentTimeMillis() / 1000;
        //判断是否离线学习过，存在为离线时长，和服务器时间一起累加
        String unloginKey = userId + "unlogin_time";
        long unLoginTime = PreferenceHelper.getLong(unloginKey, 0);
        // Only a positive offline total is added, and it is reset to 0 so it is counted once.
        // Example: server 500 plus offline 40 stores and returns 540.
        if (unLoginTime > 0) {
            LogCatUtil.DLog("submitTotalStudyTime", "updateStudyTimeFromServer: unLoginTime:" + unLoginTime);
            serverTime = serverTime + unLoginTime;
            PreferenceHelper.setLong(unloginKey, 0);
        }
        // Server time overwrites the local total, and the start marker restarts from now.
        PreferenceHelper.setLong(userId + "_total_study_time", serverTime);
        PreferenceHelper.setLong(userId + "_start_study_time", currTime);

        return serverTime;
    }

    /**
     * 更改默认用户的时间
     */
    public synchronized static void saveUnloginTime() {
        // Always uses the fixed guest keys, whatever the current user id. Being synchronized, it
        // shares the class lock with getLocalStudyDuration.
        long totalTime = PreferenceHelper.getLong("default_total_study_time", 0);
        long currTime = System.currentTimeMillis() / 1000;
        // The time since the previous marker is added to the total, and the start marker then
        // moves to now.
        PreferenceHelper.setLong("default_total_study_time", totalTime + currTime - PreferenceHelper.getLong("default_start_study_time", currTime));
        PreferenceHelper.setLong("default_start_study_time", currTime);
    }

    /**
     * 离线学习时长
     *
     * @return
     */
    private static long getUnloginTime() {
        //统计总学习时长
        long currTime = System.currentTimeMillis() / 1000;
        // Read-only form of the guest checkpoint: nothing is written back, and the result is not
        // clamped.
        long startTime = PreferenceHelper.getLong("default_start_study_time", currTime);
        long interval = currTime - startTime;
        long totalTime = PreferenceHelper.getLong("default_total_study_time", 0);
        totalTime = interval + totalTime;
        return totalTime;
    }

    /**
     * 默认游客时间
     */
    public static void clearDefaultTime() {
        // Mode 0 is MODE_PRIVATE, and apply writes the removals asynchronously.
        GlobalContext.getAppContext().getSharedPreferences("cache_sp", 0).edit().remove("default_total_study_time").remove("default_start_study_time").apply();
    }

    /**
     * 按千分位格式化计数，超过10000显示"1万+"
     *
     * @param count
     * @return
     */
    public static String generateNumber(int count) {
        DecimalFormat df = new DecimalFormat("#,###");
        String digit = "";
        // The test is strictly above 10000, so 10000 still prints as 10,000 while 10001 shows 1万+.
        // Grouping symbols come from the default locale.
        if (count > 10000) {
            digit = "1万+";
        } else {
            digit = df.format(count);
        }
        return digit;
    }

    /**
     * 按千分位格式化数字
     */
    public static String showDecimalFormat(int count) {
        DecimalFormat df = new DecimalFormat("#,###");
        String digit = "";
        // Negative values keep their minus sign, so -1234 gives -1,234.
        digit = df.format(count);
        return digit;
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue
     * @return
     */
    public static int px2sp(float pxValue) {
        final float fontScale = GlobalContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. Example:
        // 31px at scaledDensity 2.0 gives 15.5 + 0.5, so 16.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 当前是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public static int getNetworkInfoType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // -1 means there is no active network; otherwise the ConnectivityManager type constant is
        // returned.
        if (networkInfo == null || networkInfo.getType() == -1) {
            return -1;
        } else {
            return networkInfo.getType();
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 获取当前应用的进程名称
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid and returns null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
