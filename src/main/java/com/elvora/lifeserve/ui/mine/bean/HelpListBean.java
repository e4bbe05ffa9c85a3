/*
 * Holds the help article titles, each with the id that picks its article.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of infocenter/list: the help articles, id and title.
 */
public class HelpListBean {

    private String result;
    private String resultNote;
    /**
     * Capitalised Data, matching the reply's key.
     */
    private List<DataDTO> Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<DataDTO> getData() {
        return Data;
    }

    public static class DataDTO {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
