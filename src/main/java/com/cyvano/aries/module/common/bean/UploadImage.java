/*
 * Upload response whose rt holds the stored file's details: its code and message, domain name,
 * storage, id and internal and plain paths.
 */
package com.cyvano.aries.module.common.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class UploadImage extends BaseBean {

    public RT rt;


    public class RT {

        public FileDto oSSFileDto;


        public class FileDto {

            public String code;
            public String message;
            public String domainName;
            public String fileStorage;
            public String id;
            public String internalPath;
            public String path;

         }
    }
}
