/*
 * Stateless static helpers used by the audio player. They turn a count of seconds into a clock
 * string and format a Date as 24-hour time. They also pick the id or build a display label for a
 * Song, chosen by its type code "1", "2" or "3".
 */
package com.lantalio.audio.util;

import android.text.TextUtils;

import com.lantalio.audio.bean.Song;
import com.lantalio.common.util.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * 格式化时间00:00:00 / 00:00
     *
     * @param time 秒
     * @param all true一定显示
     */
    public static String formatTime(long time, boolean all) {
        // Negative input is clamped, so 0 or less prints as "00:00" or "00:00:00".
        if (time <= 0) {
            time = 0;
        }

        String str;
        long s = time % 60;
        long h = time / 60 / 60;
        // Minutes come from what is left after removing seconds and whole hours, e.g. 3725 gives
        // s=5, h=1, m=(3720-3600)/60=2.
        long m = ((time - s) - h * 60 * 60) / 60;

        if (all) {
            // Each part is zero-padded only below 10, so 3725 gives "01:02:05" and 100 hours or
            // more print in full.
            str = ((h > 9 ? h : "0" + h) + ":" + (m > 9 ? m : "0" + m) + ":" + (s > 9 ? s : "0" + s));
        } else {
            if (h > 0) {
                // Without all, hours fold into minutes: 3725 becomes "62:05".
                m = h * 60 + m;
            }
            str = ((m > 9 ? m : "0" + m) + ":" + (s > 9 ? s : "0" + s));
        }
        return str;
    }

    public static String date2HHmmss(Date date) {
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String getLessonId(Song bean) {
        if (bean == null) {
            return "";
        }
        String type = bean.getType();
        if (StringUtils.isEmpty(type)) {
            return "";
        }
        // The type code picks which id field is returned; any other non-empty code gives "", as
        // null or empty does.
        if (type.equals("1")) {
            return bean.getChapterId();
        } else if (type.equals("2")) {
            return bean.getLessonId();
        } else if (type.equals("3")) {
            return bean.getLessonVideoId();
        }
        return "";
    }

    /**
     * type :
     * 1 章
     * 2 节
     * 3 课程
     */
    public static String generateCourseName(Song item) {
        String result = "";
        String achapter = "";

        if (item == null) {
            return result;
        }

        if (!TextUtils.isEmpty(item.getType())) {
            if (item.getType().equals("1")) {
                // Type 1 gives the chapter sort alone, 2 adds ".lesson", 3 adds ".lesson.video",
                // e.g. sorts 2, 3, 1 with type 3 give "2.3.1".
                achapter = item.getChapterSort();
            } else if (item.getType().equals("2")) {
                achapter = item.getChapterSort() + "." + item.getLessonSort();
            } else if (item.getType().equals("3")) {
                achapter = item.getChapterSort() + "." + item.getLessonSort() + "." + item.getLessonVideoSort();
            }
        }

        if (StringUtils.isEmpty(achapter)) {
            achapter = "";
        }
        // A space is always added, so an item with an unknown type gives a result starting with "
        // ".
        return achapter + " " + (!StringUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
    }

}
