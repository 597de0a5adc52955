package com.cyvano.aries.module.common.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a bitmap, a list of float rectangles and a square flag. getmList returns the stored list
 * itself.
 */
public class ViewData implements Serializable {

    private Bitmap map;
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

    public static class Property implements Serializable {
        public float x;
        public float y;
        public float width;
        public float height;
    }
}
