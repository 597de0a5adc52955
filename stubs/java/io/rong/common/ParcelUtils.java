/*
 * Stand-in for RongCloud IMLib's io.rong.common.ParcelUtils (not served). Written from the app's
 * message classes: each value is written behind a present/absent flag, so null survives a round
 * trip and reads come back in the order of the writes.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtils {
    private static final int ABSENT = 0;
    private static final int PRESENT = 1;

    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) out.writeLong(value);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
        out.writeInt(value == null ? ABSENT : PRESENT);
        if (value != null) out.writeParcelable(value, 0);
    }

    public static <T extends Parcelable> void writeListToParcel(Parcel out, List<T> list) {
        out.writeInt(list == null ? ABSENT : PRESENT);
        if (list == null) return;
        out.writeInt(list.size());
        for (T item : list) writeToParcel(out, item);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readInt() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == PRESENT ? in.readLong() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != PRESENT) return null;
        return in.readParcelable(cls.getClassLoader());
    }

    public static <T extends Parcelable> List<T> readListFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != PRESENT) return null;
        int size = in.readInt();
        List<T> list = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) list.add(readFromParcel(in, cls));
        return list;
    }
}
