/*
 * Plain holder for an image URL with its position and height.
 */
package com.cyvano.aries.view.audio;

public class ImgPosition {
    public int position;
    public String url;
    public int height;
}
