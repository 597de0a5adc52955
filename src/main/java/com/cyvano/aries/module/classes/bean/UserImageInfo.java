/*
 * Wraps a map from a string key to a list of strings, with only a getter and setter.
 */
package com.cyvano.aries.module.classes.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class UserImageInfo {
    private HashMap<String,ArrayList<String>> userImages;

    public HashMap<String, ArrayList<String>> getUserImages() {
        return userImages;
    }

    public void setUserImages(HashMap<String, ArrayList<String>> userImages) {
        this.userImages = userImages;
    }
}
