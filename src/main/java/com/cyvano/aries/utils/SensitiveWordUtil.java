/*
 * Holds a list of sensitive words. readJson loads it from a bundled JSON file on a worker thread,
 * setSensitiveList replaces it, and getSensitiveList returns it, which is null until one of those
 * has run. matchSensitive reports no match for any content, and replaceBlank strips whitespace.
 */
package com.cyvano.aries.utils;

import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.lantalio.common.util.utils.GlobalContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class SensitiveWordUtil {
    private static volatile List<String> mWordList;

    public static void readJson() {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String json = LocalJsonUtil.getJson(GlobalContext.getAppContext(), "querySensitivityWord.json");
                SensitiveWord sensitiveWord = LocalJsonUtil.JsonToObject(json, SensitiveWord.class);
                if (sensitiveWord != null) {
                    List<SensitiveWord.SensitiveInfo> list = sensitiveWord.getList();
                    List<String> words = new ArrayList<>();
                    for (SensitiveWord.SensitiveInfo info : list) {
                        words.add(info.getWord());
                    }
                    // The list is filled completely before this volatile write, so readers see
                    // either the old list or the whole new one; a null parse result leaves the old
                    // list in place.
                    mWordList = words;
                }
            }
        });
    }

    public static void setSensitiveList(List<String> sensitiveList) {
        if (mWordList != null) {
            // Clearing empties the old list in place, so any caller still holding it from
            // getSensitiveList sees it become empty.
            mWordList.clear();
        }
        mWordList = sensitiveList;
    }

    public static List<String> getSensitiveList() {
        return mWordList;
    }

    @Deprecated
    public static void matchSensitive(final String content, CheckSensitiveListener checkSensitiveListener) {
        // Calls back synchronously with false, whatever content holds.
        checkSensitiveListener.onCheckResult(false);
    }

    public interface CheckSensitiveListener {
        void onCheckResult(boolean hasSensitive);
    }

    /**
     * \s*|\t|\r|\n 去除空格，制表，回车，换行
     */
    public static String replaceBlank(String str) {
        // A null input yields the empty string rather than null.
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
