/*
 * Keeps the Tinker setup in static state. That state is the ApplicationLike given to
 * setTinkerApplicationLike, used by the retry switch and the crash guard, and a flag that makes
 * installTinker run once. installTinker hands the application to Tinker's default load and patch
 * reporters, its default patch listener and an UpgradePatch processor. initFastCrashProtect puts a
 * handler in front of the existing default handler, and that handler removes a loaded patch when
 * the process dies soon after start.
 */
package com.cyvano.aries.tinker;

import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Tinker 安装与设置
 */
public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";

    /**
     * 启动后这段时间内崩溃算作补丁引起的快速崩溃
     */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    /**
     * Null until setTinkerApplicationLike is called; while it is null, the crash handler skips the
     * patch check.
     */
    private static ApplicationLike applicationLike;
    private static boolean isInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    /**
     * 补丁加载后启动即崩溃时清除补丁，下次启动回到原始版本
     */
    public static void initFastCrashProtect() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second call would wrap one FastCrashHandler in another and run the
        // check twice per crash.
        if (previous instanceof FastCrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new FastCrashHandler(previous));
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        // Must come after setTinkerApplicationLike; with no ApplicationLike set, this throws a
        // NullPointerException.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    /**
     * 只安装一次
     */
    public static void installTinker(ApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        LoadReporter loadReporter = new DefaultLoadReporter(appLike.getApplication());
        PatchReporter patchReporter = new DefaultPatchReporter(appLike.getApplication());
        PatchListener patchListener = new DefaultPatchListener(appLike.getApplication());
        AbstractPatch upgradePatchProcessor = new UpgradePatch();

        TinkerInstaller.install(appLike, loadReporter, patchReporter, patchListener,
                SampleResultService.class, upgradePatchProcessor);
        // The flag is set only after install returns, so an install that throws leaves it false
        // and a later call tries again.
        isInstalled = true;
    }

    private static class FastCrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        FastCrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            ApplicationLike appLike = applicationLike;
            if (appLike != null && TinkerApplicationHelper.isTinkerLoadSuccess(appLike)) {
                long elapsed = SystemClock.elapsedRealtime() - appLike.getApplicationStartElapsedTime();
                // Example: a crash 4000 ms after start with a loaded patch is under 10000 and
                // cleans the patch, while a crash at 12000 ms leaves it.
                if (elapsed < QUICK_CRASH_ELAPSE) {
                    TinkerLog.e(TAG, "quick crash after %d ms with a loaded patch, clean it", elapsed);
                    TinkerApplicationHelper.cleanPatch(appLike);
                }
            }
            // The crash is handed on whenever a previous handler exists, so the usual crash
            // handling still runs whether or not the patch was cleaned.
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        }
    }
}
