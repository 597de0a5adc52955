/*
 * Parses subtitle text files into a list of timed cues, each holding a begin time, an end time and
 * up to two caption lines. Both parseSrt overloads run the same line-by-line state machine: blank
 * lines mark cue boundaries, a digit-only line after a boundary records the cue index, a timing
 * line opens a new cue, and other lines fill that cue's two text slots. TimeToMs turns each
 * timestamp into milliseconds. Read or parse errors are logged, and the reader is closed in every
 * case.
 */
package tv.danmaku.ijk.media.example.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

import tv.danmaku.ijk.media.example.bean.SubtiltleVtt;

/**
 * 工具类
 */
public class SubtitleTool {
    /**
     * A cue index line: digits only, optionally followed by whitespace. Only a line at the start of
     * the file or after an empty line is taken as an index; other digit lines are caption text.
     */
    private static final String EXPRESSION = "[0-9]+\\s*";
    /**
     * The dots between seconds and milliseconds are unescaped, so they match any character: both
     * "00:00:01,000" and "00:00:01.000" pass. The separator must be exactly " --> ", which fixes
     * the start at characters 0-11 and the end at 17-28. Trailing text other than whitespace makes
     * the line count as caption text.
     */
    private static final String EXPRESSION1 = "\\d\\d:\\d\\d:\\d\\d.\\d\\d\\d --> \\d\\d:\\d\\d:\\d\\d.\\d\\d\\d\\s*";

    /**
     * Cues are added to the list only when the next timing line arrives or the file ends. If an
     * exception occurs, the list holds the cues finished so far, and the cue still being built is
     * dropped.
     */
    public static ArrayList<SubtiltleVtt> parseSrt(FileDescriptor file) {
        ArrayList<SubtiltleVtt> listVtts = new ArrayList<>();
        BufferedReader reader = null;
        SubtiltleVtt cueStruct = null;
        // Holds the text of the last index line. It stays "" if the file has none.
        String singerId = "";
        // After the first caption line of a cue, this is set to the current index. Any later line
        // of the same cue then goes to slot 1.
        String preLine = "";
        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file)));
            String line;
            // Starts true, so a digit line at the very top of the file counts as an index.
            boolean afterBlank = true;

            while ((line = reader.readLine()) != null) {
                if (line.equals("")) {
                    afterBlank = true;
                    continue;
                }

                boolean flag = afterBlank && Pattern.matches(EXPRESSION, line);
                afterBlank = false;
                if (flag) {
                    singerId = line;
                    continue;
                }

                boolean isTimeLine = Pattern.matches(EXPRESSION1, line);
                if (isTimeLine) {
                    // For "00:00:01,000 --> 00:00:02,500 " these are "00:00:01,000" and
                    // "00:00:02,500".
                    String startTime = line.substring(0,12);
                    String endTime = line.substring(17,29);

                    // The start is moved 500 ms earlier. For "00:00:00,300" this gives 300 - 500 =
                    // -200.
                    int startInt = TimeToMs(startTime) - 500; //小于0为负数
                    int endInt = TimeToMs(endTime);
                    if (cueStruct != null) {
                        listVtts.add(cueStruct);
                    }
                    cueStruct = new SubtiltleVtt();
                    cueStruct.contentArr = new String[2];
                    cueStruct.beginTime = startInt;
                    cueStruct.endTime = endInt;
                } else {
                    // With no index lines, singerId and preLine are both "", so every caption line
                    // lands in slot 1. Later lines overwrite the slot, so a third caption line
                    // replaces the second. A line that comes before the first timing line is
                    // dropped.
                    if (!preLine.equals(singerId)) {
                        //换行
                        byte[] bytes = line.getBytes();
                        String netStr = new String(bytes);
                        if(cueStruct != null) {
                            // Each pass removes the first "{...}" span, and every other copy of
                            // that exact span, from the line. For example, "{\an8}Hi" becomes
                            // "Hi". The loop stops once the first "}" comes before the first "{".
                            while(netStr.contains("{") && netStr.contains("}") && netStr.indexOf("{") < netStr.indexOf("}")) { //兼容带花括号的文本
                                netStr = netStr.replace(netStr.substring(netStr.indexOf("{"), netStr.indexOf("}")+1), "");
                            }
                            // A line that consists only of this symbol leaves the slot unchanged.
                            if(!netStr.equalsIgnoreCase("■")) { //还是有些歌词第一行就是■
                                cueStruct.contentArr[0] = netStr;
                            }
                        }
                    } else {
                        //换行
                        byte[] bytes = line.getBytes();
                        String netStr = new String(bytes);
                        if(cueStruct != null) {
                            while(netStr.contains("{") && netStr.contains("}") && netStr.indexOf("{") < netStr.indexOf("}")) { //兼容带花括号的文本
                                netStr = netStr.replace(netStr.substring(netStr.indexOf("{"), netStr.indexOf("}")+1), "");
                            }
                            if(!netStr.equalsIgnoreCase("■")) { //还是有些歌词第二行就是■
                                cueStruct.contentArr[1] = netStr;
                            }
                        }
                    }
                    preLine = singerId;
                }
            }
            // Flushes the last cue, which no following timing line would add.
            if(cueStruct != null) {
                listVtts.add(cueStruct);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.w("SubtitleTool", "解析异常");
        } finally {
            if(reader != null){
                try {
                    reader.close();
                    PLog.w("SubtitleTool", "关闭解析流");
                } catch (Exception e) {
                    e.printStackTrace();
                    PLog.w("SubtitleTool", "关闭解析流异常");
                }
            }
        }

        return listVtts;
    }

    /**
     * Returns null when the path does not exist. Otherwise it behaves like the FileDescriptor
     * overload and returns a list, possibly empty.
     */
    public static ArrayList<SubtiltleVtt> parseSrt(String filepath) {
        File srtFile = new File(filepath);
        if (!srtFile.exists()) {
            return null;
        }

        ArrayList<SubtiltleVtt> listVtts = new ArrayList<>();
        BufferedReader reader = null;
        SubtiltleVtt cueStruct = null;
        String singerId = "";
        String preLine = "";
        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(srtFile)));
            String line;
            boolean afterBlank = true;

            while ((line = reader.readLine()) != null) {
                if (line.equals("")) {
                    afterBlank = true;
                    continue;
                }

                boolean flag = afterBlank && Pattern.matches(EXPRESSION, line);
                afterBlank = false;
                if (flag) {
                    singerId = line;
                    continue;
                }

                boolean isTimeLine = Pattern.matches(EXPRESSION1, line);
                if (isTimeLine) {
                    String startTime = line.substring(0,12);
                    String endTime = line.substring(17,29);

                    int startInt = TimeToMs(startTime) - 500; //小于0为负数
                    int endInt = TimeToMs(endTime);
                    if (cueStruct != null) {
                        listVtts.add(cueStruct);
                    }
                    cueStruct = new SubtiltleVtt();
                    cueStruct.contentArr = new String[2];
                    cueStruct.beginTime = startInt;
                    cueStruct.endTime = endInt;
                } else {
                    if (!preLine.equals(singerId)) {
                        //换行
                        byte[] bytes = line.getBytes();
                        String netStr = new String(bytes);
                        if(cueStruct != null) {
                            while(netStr.contains("{") && netStr.contains("}") && netStr.indexOf("{") < netStr.indexOf("}")) { //兼容带花括号的文本
                                netStr = netStr.replace(netStr.substring(netStr.indexOf("{"), netStr.indexOf("}")+1), "");
                            }
                            if(!netStr.equalsIgnoreCase("■")) { //还是有些歌词第一行就是■
                                cueStruct.contentArr[0] = netStr;
                            }
                        }
                    } else {
                        //换行
                        byte[] bytes = line.getBytes();
                        String netStr = new String(bytes);
                        if(cueStruct != null) {
                            while(netStr.contains("{") && netStr.contains("}") && netStr.indexOf("{") < netStr.indexOf("}")) { //兼容带花括号的文本
                                netStr = netStr.replace(netStr.substring(netStr.indexOf("{"), netStr.indexOf("}")+1), "");
                            }
                            if(!netStr.equalsIgnoreCase("■")) { //还是有些歌词第二行就是■
                                cueStruct.contentArr[1] = netStr;
                            }
                        }
                    }
                    preLine = singerId;
                }
            }
            if(cueStruct != null) {
                listVtts.add(cueStruct);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.w("SubtitleTool", "解析异常");
        } finally {
            if(reader != null){
                try {
                    reader.close();
                    PLog.w("SubtitleTool", "关闭解析流");
                } catch (Exception e) {
                    e.printStackTrace();
                    PLog.w("SubtitleTool", "关闭解析流异常");
                }
            }
        }

        return listVtts;
    }


    /**
     * 00:20:41,150 to  millisecond
     * */
    private static int TimeToMs(String time) {

        int ret = 0;

        // Reads fixed positions and ignores the separator characters. "00:20:41,150" gives 150 +
        // 41×1000 + 20×60000 + 0 = 1241150. A non-digit field throws NumberFormatException, which
        // parseSrt catches.
        int hour = Integer.parseInt(time.substring(0, 2));
        int min = Integer.parseInt(time.substring(3, 5));
        int sec = Integer.parseInt(time.substring(6, 8));
        int ms = Integer.parseInt(time.substring(9, 12));

        ret = ms + sec * 1000 + min * 60 * 1000 + hour * 60 * 60 * 1000;

        return ret;
    }

}
