/*
 * Response model for a user token request; here resultStatus and userRole are ints and isInGroup
 * is a string.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

public class RcUserToken extends DefaultJson {
    public Rt rt;

    public class Rt {

        public int resultStatus;
        public String resultMessage;
        public String token;
        public String portraitUri;
        public String groupCard;
        public int userRole;
        public String isInGroup;

    }
}
