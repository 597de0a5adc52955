package tv.danmaku.ijk.media.example.bean;

/**
 * 视频线路统计信息
 */
public class VideoLineStaticInfo {
    /**
     * 课程id
     */
    public String courseId;
    /**
     * 当前视频ID
     */
    public String videoId;
    /**
     * 客户端类型
     */
    public String clientType;
    /**
     * 当前播放视频线路id
     */
    public String lineId;
    /**
     * 当前播放视频的线路名称
     */
    public String lineName;
    /**
     * 当前页面用户id
     */
    public String uuid;
    /**
     * 当前页面playerversion
     */
    public String appVersion;

}
