/*
 * Holds a list of album resources, each with an id, a numeric type code, a name and a web link.
 */
package com.cyvano.aries.module.live.bean;

import java.util.List;

public class AlbumResourceOpenDtoList {
    public List<OpenDtoList> albumResourceOpenDtoList;
    public static class OpenDtoList {
        /**
         * A new entry starts with data_id and name as empty strings and type 0, while url starts
         * null.
         */
        public String data_id = "";//附件id，如果有就必填
        public int type = 0;//类型 0-网页链接,1-文件附件,2-视频附件,3白板附件
        public String name = "";//不为空
        public String url;//web链接
    }
}
