/*
 * Constant relative request paths with no leading slash; each of the two line endpoints also has
 * an UnEncry variant with its own path.
 */
package tv.danmaku.ijk.media.example.net;

public interface  IjkUrl{


    //切换出错的时候调用的路径
    String Error_Collect_Url="public/collect";
    //切换线路的时候使用的路径
    String Change_Line_Url="app-commserv-live/student/live/changeLineNew";
    /**
     * Same path as Change_Line_Url except for the missing New suffix.
     */
    String Change_Line_UnEncry_Url="app-commserv-live/student/live/changeLine";
    //获取切线列表
    String Get_Line_List_Url="app-commserv-live/student/live/getLineListNew";
    String Get_Line_List_UnEncry_Url="app-commserv-live/student/live/getLineList";

    //文件类别转换
    String Video_Collect_Url="video/line/collect";

    //获取字幕的路径
    String Get_Video_Subtitle_List_Url = "appstudent/common/videorelevant/listVideoSubtitleInfos";
}
