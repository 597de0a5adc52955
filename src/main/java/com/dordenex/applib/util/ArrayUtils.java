/*
 * Linear search that matches null to null and otherwise uses equals. A null array contains
 * nothing.
 */
package com.dordenex.applib.util;

public class ArrayUtils {

    public static <T> boolean contains(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T t : array) {
            if (t == null ? value == null : t.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
