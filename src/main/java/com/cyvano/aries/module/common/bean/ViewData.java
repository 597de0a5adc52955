/*
 * Serializable holder for a bitmap, a list of rectangles and a square flag. Bitmap is not
 * Serializable, so the field is transient and custom writeObject and readObject methods carry it
 * as length-prefixed PNG bytes after the default fields.
 */
package com.cyvano.aries.module.common.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class ViewData implements Serializable {

    private transient Bitmap map;
    private List<Property> mList;
    private boolean isSquare;

    public boolean isSquare() {
        return isSquare;
    }

    public void setSquare(boolean square) {
        isSquare = square;
    }

    public Bitmap getMap() {
        return map;
    }

    public void setMap(Bitmap map) {
        this.map = map;
    }

    public List<Property> getmList() {
        return mList;
    }

    public void setmList(List<Property> mList) {
        this.mList = mList;
    }

    /**
     * The stream format is the default fields, then an int length, then that many PNG bytes; a
     * length of -1 means there is no bitmap. readObject relies on this exact order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        if (map == null) {
            out.writeInt(-1);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100 here.
        map.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int length = in.readInt();
        // A negative length leaves map null after deserialization. BitmapFactory also returns null
        // when the bytes cannot be decoded, so callers of getMap must handle null either way.
        if (length < 0) {
            return;
        }
        byte[] data = new byte[length];
        in.readFully(data);
        map = BitmapFactory.decodeByteArray(data, 0, length);
    }

    public static class Property implements Serializable {
        public float x;
        public float y;
        public float width;
        public float height;
    }
}
