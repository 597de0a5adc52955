// Stand-in for cundong SmartAppUpdates' PatchUtils (a JNI wrapper around bspatch), not served here.
// It runs the same program, the `bspatch` found on the PATH: it builds newApkPath from oldApkPath
// and the patch file. Returns bspatch's exit code (0 on success), or -1 when there is no bspatch or
// it cannot run.
package com.cundong.utils;

import java.io.File;

public class PatchUtils {

    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        String path = System.getenv("PATH");
        if (path == null) {
            return -1;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File bspatch = new File(dir, "bspatch");
            if (bspatch.isFile() && bspatch.canExecute()) {
                try {
                    Process process = new ProcessBuilder(bspatch.getAbsolutePath(), oldApkPath, newApkPath, patchPath)
                            .redirectErrorStream(true)
                            .redirectOutput(new File("/dev/null"))
                            .start();
                    return process.waitFor();
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }
}
