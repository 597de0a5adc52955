/*
 * Entry for letter-indexed lists: the group letter, the pinyin text and whether the entry heads
 * its letter group, each behind a getter and setter.
 */
package com.aries.common.indexbar;

/**
 * 索引栏条目：首字母（或分组名）和拼音，供 CompareSort 排序
 */
public class PinyinIndexBean {
    private String letter;
    private String pinyin;
    /**
     * 是否为该字母分组的第一项（显示字母标题）
     */
    private boolean firstPosition;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(boolean firstPosition) {
        // Not computed here. Set it from outside once the list is ordered: true only on the first
        // entry of each letter.
        this.firstPosition = firstPosition;
    }
}
