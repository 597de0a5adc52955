/*
 * Converts nested lists and maps to a tagged text form and parses that text back. ListToString and
 * MapToString call each other for nested values. A list is written as "L" followed by each element
 * and a "#", and a map as "M" followed by "key=value|" for each entry. StringToMap and
 * StringToList drop the leading tag and split on the separators. They then use the prefix and
 * separator checks below to decide whether a piece becomes a nested map, a nested list or a plain
 * string. Values that were not collections come back as String, whatever type they had when
 * written.
 */
package com.lantalio.common.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransformationUtil {
    // 列表元素分隔符
    private static final String SEP1 = "#";
    // map 键值对分隔符
    private static final String SEP2 = "|";
    // map 键与值之间的分隔符
    private static final String SEP3 = "=";
    /**
     * 列表转字符串
     * @param list 列表数据
     * @return 转成字符串的数据
     */
    public static String ListToString(List<?> list) {
        // Builds the result in a buffer and adds the "L" tag only at the end, so a null or empty
        // list gives just "L".
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Null elements are skipped and add no separator, so [1, null, 2] gives "L1#2#".
                if (list.get(i) != null
                        && list.get(i) != "") {

                    // A nested list is written inline with its own "L" tag and trailing "#", so
                    // [[a, b]] gives "LLa#b##".
                    if (list.get(i) instanceof List<?>) {
                        sb.append(ListToString((List<?>) list.get(i)));
                        sb.append(SEP1);
                    }else if (list.get(i) instanceof Map<?, ?>) {
                        sb.append(MapToString((Map<?, ?>) list.get(i)));
                        sb.append(SEP1);
                    } else {
                        sb.append(list.get(i));
                        sb.append(SEP1);
                    }
                }
            }
        }

        return "L" + sb.toString();
    }
    /**
     * map转字符串
     * @param map map数据
     * @return 字符串数据
     */
    public static String MapToString(Map<?, ?> map) {
        StringBuffer sb = new StringBuffer();
        // 遍历map
        for (Object obj : map.keySet()) {
            // Null keys are skipped, because obj.toString() would throw on them.
            if (obj == null) {
                continue;
            }
            Object value = map.get(obj);
            if(value instanceof List<?>)
            {
                sb.append(obj.toString() + SEP3 + ListToString((List<?>) value));
                sb.append(SEP2);
            }
            else if (value instanceof Map<?, ?>) {
                sb.append(obj.toString() + SEP3
                        + MapToString((Map<?, ?>) value));
                sb.append(SEP2);
            } else {
                // String.valueOf turns a null value into the text "null", so {a=null} gives
                // "Ma=null|".
                sb.append(obj.toString() + SEP3
                        + String.valueOf(value));
                sb.append(SEP2);
            }
        }
        return "M" + sb.toString();
    }
    /**
     * 字符串转map
     * @param text 字符串数据
     * @return map数据
     */
    public static Map<String, Object> StringToMap(String text) {
        // Null or empty input gives null, not an empty map.
        if (text == null || text.equals("")) {
            return null;
        }
        // Drops the first character, the "M" tag, without checking what it is.
        text = text.substring(1);
        Map<String, Object> map = new HashMap<>();
        // 提取字符串中的属性-值对
        String[] keyValues = text.split("\\" + SEP2);
        // "|" is escaped in the split because split takes a regex. The trailing "|" makes no empty
        // last piece, since split drops trailing empty strings.
        for (String keyValue : keyValues) {
            // 对单个属性-值对操作
            String[] fields = keyValue.split(SEP3, 2);
            // The limit of 2 splits only at the first "=", so "a=b=c" gives key "a" and value
            // "b=c". Pieces with no "=" are dropped.
            if (fields.length >= 2) {
                String key = fields[0];
                String value = fields[1];
                // 普通字符串值原样写出：只有 MapToString/ListToString 写出的形式（"M"、含 "=" 或以 "#" 结尾）才还原
                if (value.startsWith("M") && (value.length() == 1 || value.contains(SEP3))) {
                    map.put(key, TransformationUtil.StringToMap(value));
                } else if (value.startsWith("L") && (value.length() == 1 || value.endsWith(SEP1) || value.contains(SEP3))) {
                    map.put(key, TransformationUtil.StringToList(value));
                } else {
                    // Any value that fails both checks stays a String, so "Lisa" is kept as text
                    // because it has no "=" and does not end with "#".
                    map.put(key, value);
                }
            }
        }
        return map;
    }
    /**
     * 字符串转列表
     * @param text 字符串数据
     * @return 列表
     */
    public static List<?> StringToList(String text) {
        // Null or empty input gives null, not an empty list.
        if (text == null || text.equals("")) {
            return null;
        }
        // Drops the "L" tag. "#" is not a regex metacharacter, so it needs no escape in the split.
        text = text.substring(1);
        List<Object> list = new ArrayList<>();
        String[] keyValues = text.split(SEP1);
        for (String keyValue : keyValues) {
            // Empty pieces, such as those from "##", are skipped, so "La##b#" gives [a, b].
            if (keyValue.isEmpty()) {
                continue;
            }

            // 列表中的嵌套列表只剩 "L" 加首个元素，与普通字符串无从区分，仍按列表还原
            if (keyValue.charAt(0) == 'M' && (keyValue.length() == 1 || keyValue.contains(SEP3))) {
                list.add(TransformationUtil.StringToMap(keyValue));
            } else if (keyValue.charAt(0) == 'L') {
                list.add(TransformationUtil.StringToList(keyValue));
            } else {
                // Pieces that match neither branch are added as plain strings.
                list.add(keyValue);
            }
        }
        return list;
    }
}
