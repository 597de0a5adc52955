/*
 * Orders PinyinIndexBean entries for an index list. The letter "本人" comes first, then "教学日历", then
 * every other letter by pinyin, and "#" entries come last, ranked by pinyin among themselves.
 * Letters are tested with equals on getLetter(), so a null letter on the first argument throws
 * NullPointerException.
 */
package com.aries.common.indexbar;

import java.util.Comparator;

public class CompareSort implements Comparator<PinyinIndexBean> {

    @Override
    public int compare(PinyinIndexBean user1, PinyinIndexBean user2) {
        if (user1.getLetter().equals("本人")) {
            return -1;
        } else if (user2.getLetter().equals("本人")) {
            return 1;
        }
        //其次把排序“教学日历放在第二位”
        if (user1.getLetter().equals("教学日历")) {
            if (user2.getLetter().equals("本人")) {
                return 1;
            } else {
                return -1;
            }
        } else if (user2.getLetter().equals("教学日历")) {
            if (user1.getLetter().equals("本人")) {
                return -1;
            } else {
                return 1;
            }
        } else if (user1.getLetter().equals("#")) {
            //最后把“#”号排到最后
            if (user2.getLetter().equals("#")){
                // Two "#" entries fall back to pinyin, so the tail group still has an order.
                return user1.getPinyin().compareTo(user2.getPinyin());
            }else {
                return 1;
            }
        } else if (user2.getLetter().equals("#")) {
            return -1;
        } else {
            // String.compareTo compares UTF-16 code units and is case-sensitive, so pinyin "Zhang"
            // sorts before "li" because 'Z' (90) is lower than 'l' (108).
            return user1.getPinyin().compareTo(user2.getPinyin());
        }
    }

}
