/*
 * Maps a string key to a Progress record holding a watch percentage and a student count; the map
 * stays null until setProgressMap runs.
 */
package com.cyvano.aries.module.classes.bean;

import java.util.HashMap;

public class ProgressInfo {

    private HashMap<String, Progress> progressMap;

    public HashMap<String, Progress> getProgressMap() {
        return progressMap;
    }

    public void setProgressMap(HashMap<String, Progress> progressMap) {
        this.progressMap = progressMap;
    }

    public static class Progress{

        /**
         * watchPercent is kept as a string, so any arithmetic needs parsing first; studentCount
         * defaults to 0.
         */
        private String watchPercent;
        private int studentCount;

        public String getWatchPercent() {
            return watchPercent;
        }

        public void setWatchPercent(String watchPercent) {
            this.watchPercent = watchPercent;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }
    }
}
