/*
 * Null-tolerant emptiness checks for a collection, list, map or set. Each method treats a null
 * argument as empty and otherwise returns the container's own isEmpty result.
 */
package tv.danmaku.ijk.media.example.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionsUtil {
    public static boolean isCollectionEmpty(Collection list) {
        if (list == null) {
            return true;
        } else {
            return list.isEmpty();
        }
    }

    /**
     * A List is also a Collection, so isCollectionEmpty gives the same answer for any list, and
     * the same holds for isSetEmpty with sets.
     */
    public static boolean isListEmpty(List list) {
        if (list == null) {
            return true;
        } else {
            return list.isEmpty();
        }
    }

    public static boolean isMapEmpty(Map map) {
        if (map == null) {
            return true;
        } else {
            return map.isEmpty();
        }
    }

    public static boolean isSetEmpty(Set set) {
        if (set == null) {
            return true;
        } else {
            return set.isEmpty();
        }
    }
}
