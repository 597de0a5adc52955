package com.aries.chat.model;

import java.io.Serializable;

/**
 * One vote card: its picture resource and its background colour.
 */
public class CardBagBean implements Serializable {
    private int img;
    private int color;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
