/*
 * Strips map entries in place: removeNullEntry first drops entries whose key is null or empty,
 * then entries whose value is null or empty. Empty means a zero-length String, an empty Collection
 * or Map, or a zero-length object array. Any other non-null object is kept.
 */
package com.aries.common.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * 空工具类
 */

public class MapUtil {

    /**
     * 过滤null,子元素为String,Collection,Map,Array
     *
     * @param map
     */
    public static void removeNullEntry(Map map) {
        removeNullKey(map);
        removeNullValue(map);
    }

    public static void removeNullKey(Map map) {
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            // Removing through the key-set iterator deletes the whole entry, so the map must
            // support iterator removal.
            remove(iterator.next(), iterator);
        }
    }


    public static void removeNullValue(Map map) {
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            remove(map.get(iterator.next()), iterator);
        }
    }

    /**
     * 移除null
     *
     * @param object
     * @param iterator
     */
    private static void remove(Object object, Iterator iterator) {
        if (object instanceof String) {
            if (isEmpty((String) object)) {
                iterator.remove();
            }
        } else if (object instanceof Collection) {
            if (((Collection) object).isEmpty()) {
                iterator.remove();
            }
        } else if (object instanceof Map) {
            if (((Map) object).isEmpty()) {
                iterator.remove();
            }
        } else if (object instanceof Object[]) {
            // Only reference-type arrays match Object[]. A primitive array such as int[] falls
            // through and is kept even when it is empty.
            if (((Object[]) object).length <= 0) {
                iterator.remove();
            }
        } else if (object == null) {
            iterator.remove();
        }
    }

    private static boolean isEmpty(Object object) {
        return object == null || object.toString().length() == 0;
    }

}
