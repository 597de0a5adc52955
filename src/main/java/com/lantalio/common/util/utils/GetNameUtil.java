/*
 * Turns a chapter, lesson or section index into Chinese numerals, with type choosing which index
 * is used.
 */
package com.lantalio.common.util.utils;

/**
 * 章节序号转中文数字，例如 第一章、第十二章
 */
public class GetNameUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final int type;
    private final int chapter;
    private final int lesson;
    private final int section;

    public GetNameUtil(int type, int chapter, int lesson, int section) {
        this.type = type;
        this.chapter = chapter;
        this.lesson = lesson;
        this.section = section;
    }

    /**
     * type 1 为章，2 为节，其余为小节
     */
    public String getHeadName() {
        int number = type == 1 ? chapter : type == 2 ? lesson : section;
        return toChinese(number);
    }

    static String toChinese(int number) {
        if (number < 0) {
            // A negative number gets a minus prefix and recurses on its absolute value.
            return "负" + toChinese(-number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        if (number < 20) {
            // Ten to nineteen drop the leading one: 12 gives 十二 and 10 gives 十.
            return "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
        }
        if (number < 100) {
            // For example, 35 gives 三十五.
            return DIGITS[number / 10] + "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
        }
        if (number < 1000) {
            int rest = number % 100;
            // How the remainder is written: under 10 it gets a 零 (105 gives 一百零五), from 10 to 19
            // it gets an explicit 一 (112 gives 一百一十二), and anything else recurses (135 gives
            // 一百三十五).
            String tail = rest == 0 ? "" : (rest < 10 ? "零" + DIGITS[rest] : (rest < 20 ? "一" + toChinese(rest) : toChinese(rest)));
            return DIGITS[number / 100] + "百" + tail;
        }
        // Numbers of 1000 and above fall back to Arabic digits.
        return String.valueOf(number);
    }
}
