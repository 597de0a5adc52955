/*
 * File helpers rooted at the external storage directory. Instance methods build paths by appending
 * a relative name to SDPATH, and write2SDFromInput combines directory creation, file creation and
 * a buffered stream copy. The static methods delete single files or whole trees recursively and
 * ask the media scanner to index a file. createTempFileDCIM makes a temporary JPEG in an "edu"
 * folder under Downloads, or in the app cache when external storage cannot be written.
 */
package com.aries.common.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dordenex.applib.util.PathUtils;
import com.lantalio.common.util.utils.GlobalContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdcardUtils {

    /**
     * Fixed at construction and ending with "/", so names passed in should be relative and have no
     * leading slash.
     */
    private String SDPATH;

    public SdcardUtils() {
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    public String getSDPATH() {
        return SDPATH;
    }

    public static boolean existSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * createNewFile leaves an existing file as it is and still returns it; a missing parent
     * directory makes it throw IOException.
     */
    public File creatSDFile(String fileName) throws IOException {
        File file = new File(SDPATH + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * mkdir creates only the last level; if a parent is missing, nothing is created but the File
     * is still returned.
     */
    public File creatSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        dir.mkdir();
        return dir;
    }

    /**
     * Creates the directory only when it is absent, again just one level deep.
     */
    public File creatFileDir(String path, String dirName) {
        File dir = new File(path + "/" + dirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public boolean fileExit(String path) {
        File dir = new File(path);
        boolean ret = dir.exists();
        if (ret) {
            return ret;
        }
        return false;
    }

    public boolean isFileExist(String fileName) {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * The path is concatenated directly with fileName, so it should end with "/": path "edu/" and
     * name "a.jpg" give SDPATH + "edu/a.jpg". Errors are printed, not thrown, so the result may be
     * partly written. The input stream is left open for the caller to close.
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            creatSDDir(path);
            file = creatSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int length;
            // read returns -1 at end of stream, and only the length bytes read in each pass are
            // written out.
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除单个文件
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths return false without touching anything.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除文件夹以及目录下的文件
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path, or a path that names a file, fails without deleting anything.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        if (files==null || files.length<=0) return dirFile.delete();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                // The loop stops at the first failure, so earlier entries are already gone while
                // the rest and the directory remain.
                if (!flag) break;
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * 删除文件或文件夹以及目录下的文件
     * @param filePath 被删除目标的文件路径
     * @return 文件或者文件夹删除成功返回true，否则返回false
     */
    public static boolean deleteFolder(String filePath) {
        // Chooses file or tree deletion by what the path currently names; a missing path returns
        // false.
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                return deleteFile(filePath);
            } else {
                return deleteDirectory(filePath);
            }
        }
        return false;
    }

    public static void sendAlbumRefresh(Context context,File file){
        // Asks the media scanner to index the file so that gallery apps can see it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }


    public static boolean isExternalStoragePath(File path) {
        // Compares URI strings by prefix, so only files inside the external storage root match;
        // null gives false.
        return path != null && path.toURI().toString().startsWith(Environment.getExternalStorageDirectory().toURI().toString());

    }
    /**
     * 优先返回使用外部存储的Download目录进行文件缓存
     */
    public static File createTempFileDCIM() {
        File directory;
        // External storage is used only when it is mounted and write permission has been granted;
        // otherwise the file goes in the app's private cache directory.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)
                && ContextCompat.checkSelfPermission(GlobalContext.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            directory = new File(PathUtils.getExternalDownloadsPath() + File.separator + "edu");
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } else {
            directory = GlobalContext.getAppContext().getCacheDir();
        }
        try {
            // createTempFile adds a unique part between "edu" and ".jpg". Failure, for example
            // when mkdirs could not create the folder, returns null.
            return File.createTempFile("edu", ".jpg", directory);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
