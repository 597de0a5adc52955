/*
 * Holds the host base URLs as mutable static strings, and initURL swaps them for each environment.
 * The fields start with the APPLINE values, and PREPARE and APPLINE set all three hosts. APPSINGLE
 * sets only HXAPP and LIVE, so COLLECTOR keeps whatever value the previous call or the initial
 * assignment left.
 */
package tv.danmaku.ijk.media.example.net;

public class IjkIP {

    public static boolean isPassAli=false;
    /**
     * 切线/上报使用。
     */
    public static String LIVE = "https://appcomm-live.example";

    public static String COLLECTOR = "http://collector.example";
    /**
     * 视频文件类别转换使用。
     */
    public static String HXAPP = "https://appstudent.example";

    public static void initURL(IpState type){
        // A null type throws NullPointerException at this switch on the enum.
        switch (type){
            case PREPARE:

                HXAPP="http://203.0.113.1";
                LIVE="http://203.0.113.2:80";
                COLLECTOR="http://203.0.113.3";
                break;

            case APPLINE:

                HXAPP="https://appstudent.example";
                LIVE="https://appcomm-live.example";
                COLLECTOR="http://collector.example";
                break;

            case APPSINGLE:

                HXAPP="http://203.0.113.4";
                LIVE="http://203.0.113.5";
                break;

        }
    }

    public enum IpState{
        PREPARE,APPLINE,APPSINGLE
    }
}
