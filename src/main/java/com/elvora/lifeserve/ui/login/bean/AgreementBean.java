/*
 * Holds the agreement reply; Gson maps the capitalised JSON key Data onto the field of the same
 * name.
 */
package com.elvora.lifeserve.ui.login.bean;

/**
 * Reply of agreement: the agreement's title and rich-text content in Data.
 */
public class AgreementBean {

    private String result;
    private String resultNote;
    /**
     * Null if the reply has no Data key; ProtocolActivity reads it only after result is "0".
     */
    private DataDTO Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public DataDTO getData() {
        return Data;
    }

    public static class DataDTO {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
