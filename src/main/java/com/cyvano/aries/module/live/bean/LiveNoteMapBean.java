/*
 * Holds a batch of note entries under a data field, each cut down to title, content, url, business
 * type and business id.
 */
package com.cyvano.aries.module.live.bean;

import java.io.Serializable;
import java.util.List;

public class LiveNoteMapBean {

    public NoteInfo data;


    public static class NoteInfo {

        public int totalRecords;
        public int nextId;
        public List<NoteMapDetails> records;

    }


    public static class NoteMapDetails implements Serializable {
        public String title;
        public String content;
        public String url;
        public int businessType;
        public int businessId;
    }
}
