/*
 * Orders rows by sort letters. Equal letters tie, "@" sorts before everything and "#" after
 * everything, and the rest compare as strings, so "@" < "A" < "Z" < "#".
 */
package com.cyvano.aries.module.login.bean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GroupMemberBean> {

    public int compare(GroupMemberBean o1, GroupMemberBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
