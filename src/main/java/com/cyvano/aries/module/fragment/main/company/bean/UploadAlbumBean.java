/*
 * Lists album resource items, each given as url, name, type and data_id strings.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.util.List;

public class UploadAlbumBean {
    public List<ItemBean> albumResourceOpenDtoList;

    public static class ItemBean {
        public String url;
        public String name;
        public String type;
        public String data_id;
    }
}
