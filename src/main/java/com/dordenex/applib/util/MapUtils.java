/*
 * Builds maps from android.util.Pair varargs, skipping null pairs; a later pair with the same key
 * overwrites an earlier one. newUnmodifiableMap wraps the result so that writes throw
 * UnsupportedOperationException.
 */
package com.dordenex.applib.util;

import android.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    @SafeVarargs
    public static <K, V> HashMap<K, V> newHashMap(Pair<K, V>... pairs) {
        HashMap<K, V> map = new HashMap<>();
        if (pairs != null) {
            for (Pair<K, V> pair : pairs) {
                if (pair != null) {
                    map.put(pair.first, pair.second);
                }
            }
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> newUnmodifiableMap(Pair<K, V>... pairs) {
        return Collections.unmodifiableMap(newHashMap(pairs));
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
