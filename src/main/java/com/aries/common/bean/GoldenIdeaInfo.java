/*
 * Holds one page of idea records: nextId and totalRecords describe the page, and each record
 * carries its text together with a nested author object and a nested organisation object. The
 * nested classes are static, so each can be created without an outer instance. There are no
 * methods and no checks, so every field keeps its type default until it is assigned.
 */
package com.aries.common.bean;

import java.util.List;

public class GoldenIdeaInfo {
    public int nextId;
    public int totalRecords;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public int id;
        public int quotesId;
        public String content;
        public int platform;
        public UserOpenDtoBean userOpenDto;
        public long createTime;
        public boolean canBeDeleted;
        public CompanyOpenDtoBean companyOpenDto;
        public int syncDynamicId;
        public int isDeleted;
        public int showLimit;
        public int shareTo;

        public static class UserOpenDtoBean {
            public int id;
            public String areaCode;
            public String avatar;
            public String name;
            public long createTime;
            public int isDisabled;
            /**
             * Element type is Object, so stored entries arrive untyped and a reader must cast
             * them.
             */
            public List<Object> companyList;
            public List<Object> roleList;
        }

        public static class CompanyOpenDtoBean {
            /**
             * id : 39
             * introduction : 打造一个免费对外开放的平台
             * logo : storage/resources/c0487eacf80743919ac9337dbaa4b7de
             * isDeleted : 0
             * type : 1
             * createdUser : 0
             * updatedUser : 0
             * isTeachClass : 0
             * isSaas : 1
             * url : null
             * telephone : null
             * fax : null
             * address : null
             * saasAppViewer : 1
             */

            public int id;
            public String name;
            /**
             * introduction, url, telephone, fax and address are typed Object, in line with the
             * null samples above, so a reader must check the runtime type before using them.
             */
            public Object introduction;
            public String logo;
            public int isDeleted;
            public int type;
            public int createdUser;
            public int updatedUser;
            public int isTeachClass;
            public int isSaas;
            public Object url;
            public Object telephone;
            public Object fax;
            public Object address;
            public int saasAppViewer;
        }
    }
}
