/*
 * Gson maps the capitalised key Data to a list of entries here, whereas the detail reply maps the
 * same key to a single entry.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of cooperation/list: the partners. */
public class BusinessListBean {
    private String result;
    private String resultNote;
    private List<DataDTO> Data;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public List<DataDTO> getData() { return Data; }

    /**
     * One partner as listed; BusinessBean reuses this type for the detail reply.
     */
    public static class DataDTO {
        private String id;
        private String title;
        private String picture;
        private String content;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getPicture() { return picture; }
        public String getContent() { return content; }
    }
}
