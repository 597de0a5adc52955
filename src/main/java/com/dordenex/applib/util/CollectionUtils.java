/*
 * Collection helpers that tolerate null. isEmpty treats null as empty, and collect maps each
 * element through a Transformer into a new ArrayList.
 */
package com.dordenex.applib.util;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {

    public interface Transformer<E1, E2> {
        E2 transform(E1 input);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 逐个转换，返回新的列表；输入为 null 时返回空列表
     */
    public static <E1, E2> Collection<E2> collect(Iterable<E1> inputCollection, Transformer<E1, E2> transformer) {
        ArrayList<E2> result = new ArrayList<>();
        // A null input or transformer yields an empty list, not null. Null elements are passed to
        // the transformer as they are.
        if (inputCollection == null || transformer == null) {
            return result;
        }
        for (E1 e : inputCollection) {
            result.add(transformer.transform(e));
        }
        return result;
    }
}
