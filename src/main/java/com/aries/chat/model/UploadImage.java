/*
 * Extends BaseBean with an rt field whose nested FileDto gives the stored file's id, result code
 * and message, storage kind, internal and public paths, and domain name.
 */
package com.aries.chat.model;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class UploadImage extends BaseBean {


    public RT rt;

    public class RT {
        public FileDto oSSFileDto;

        public class FileDto {
            public String id;
            public String code;
            public String message;
            public String fileStorage;
            public String internalPath;
            public String path;
            public String domainName;
        }
    }
}
