/*
 * Holds two string-to-string maps, one for classmates and one for learning time.
 */
package com.cyvano.aries.module.classes.bean;

import java.util.Map;

public class ClassUserProgress {

    public Map<String,String> classMatesMap;
    public Map<String,String> learnTimeMap;
}
