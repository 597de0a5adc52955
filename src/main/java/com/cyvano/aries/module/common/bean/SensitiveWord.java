/*
 * Response of querySensitivityWord: a list of words, each with a lv string, read and set through
 * getters and setters. getList returns null until something assigns the list.
 */
package com.cyvano.aries.module.common.bean;

import java.util.List;

public class SensitiveWord {

    private List<SensitiveInfo> list;

    public List<SensitiveInfo> getList() {
        return list;
    }

    public void setList(List<SensitiveInfo> list) {
        this.list = list;
    }

    public static class  SensitiveInfo{
        private String word;
        private String lv;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getLv() {
            return lv;
        }

        public void setLv(String lv) {
            this.lv = lv;
        }
    }

}
