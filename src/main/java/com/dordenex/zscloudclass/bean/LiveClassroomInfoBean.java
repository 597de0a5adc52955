/*
 * Response model for classroom info: result carries the room's ids, names, chat ids, tokens,
 * channel name and app id, plus a nested whiteboard config with its own app id, room uuid and
 * tokens. CcAdImageList reuses BaseResponseListBean typed with ClassroomMediaInfo for a list
 * response.
 */
package com.dordenex.zscloudclass.bean;

import com.aries.chat.service.bean.ClassroomMediaInfo;
import com.aries.common.bean.recommd.BaseResponseListBean;

public class LiveClassroomInfoBean {
    public static class LiveClassroomInfoResult {

        public String  id;//ID
        public String  name;//教室名
        public String  groupId;
        public String  chatRoomId;
        public String  roomUuid;
        public String  uToken;
        public String  currentUid;
        public int 	model;
        /**
         * currentUserId is an int, while currentUid above is a string.
         */
        public int	currentUserId;
        public String  remark;
        public String  channelName;
        public String interactiveLiveRoomToken;
        public String appId;

        public String videoWh;

        public static class WhiteBoardOpenConfig {
            public String appId;
            public String roomUuid;
            public String tokenRole;
            public String roomToken;
            public String sdkToken;

        }

        /**
         * Holds the whiteboard's own appId and roomUuid, separate from the room fields above.
         */
        public WhiteBoardOpenConfig whiteBoardOpenDto;

    }

    public static class CcAdImageList extends BaseResponseListBean<ClassroomMediaInfo> {

    }


    public LiveClassroomInfoResult result;
}
