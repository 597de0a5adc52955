/*
 * Wraps the data needed to join a live classroom: the app and channel IDs, the chat room IDs, the
 * interactive room token, user tokens and video size. It also carries a nested set of whiteboard
 * credentials. CcAdImageList reuses the shared list response base class to hold classroom media
 * entries.
 */
package com.dordenex.tcc.bean;

import com.aries.chat.service.bean.ClassroomMediaInfo;
import com.aries.common.bean.recommd.BaseResponseListBean;

public class LiveClassroomInfoBean {

    public LiveClassroomInfoResult result;

    public static class LiveClassroomInfoResult {

        public String appId;
        public String channelName;
        public String chatRoomId;
        public String whiteBoardChatRoomId;
        public int currentUserId;
        public String id;
        public String interactiveLiveRoomToken;
        public String name;
        public int model;
        public String remark;
        public String currentUid;
        public String uToken;
        public String roomUuid;
        public String groupId;
        public String videoWh;
        public WhiteBoardOpenConfig whiteBoardOpenDto;

        /**
         * Groups the whiteboard SDK token, room token, room UUID and token role apart from the
         * classroom's own appId and roomUuid.
         */
        public static class WhiteBoardOpenConfig {

            public String appId;
            public String sdkToken;
            public String roomToken;
            public String roomUuid;
            public String tokenRole;
        }
    }

    public static class CcAdImageList extends BaseResponseListBean<ClassroomMediaInfo> {

    }
}
