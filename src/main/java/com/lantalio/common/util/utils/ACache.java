/*
 * Keeps values on disk with one file per key, written and read with Java serialization. The static
 * get methods choose the files or cache root and then reuse one instance per absolute directory
 * path from INSTANCES. put writes a value, getAsObject and getAsString read it back, and remove
 * and clear delete files. Instance methods are synchronized, so reads and writes on the same
 * instance do not interleave.
 */
package com.lantalio.common.util.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个 key 一个文件，保存字符串或可序列化对象
 * global 为 true 时放在 files 目录（不会被系统清理），否则放在 cache 目录
 */
public class ACache {
    private static final String DEFAULT_DIR = "ACache";
    /**
     * Keyed by absolute path, so two calls that name the same directory share one instance and
     * therefore one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context, boolean global) {
        return get(context, DEFAULT_DIR, global);
    }

    public static synchronized ACache get(Context context, String dirName, boolean global) {
        File root = global ? context.getFilesDir() : context.getCacheDir();
        File dir = new File(root, dirName);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so keys with equal hash codes map to the
        // same file, and a null key throws.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public synchronized void put(String key, Serializable value) {
        // A null value deletes the entry instead of writing anything.
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored object that is not a String reads back as null here.
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }
}
