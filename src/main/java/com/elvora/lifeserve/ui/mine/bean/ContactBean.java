/*
 * Holds the customer service phone, work hours and email, all as plain text.
 */
package com.elvora.lifeserve.ui.mine.bean;

/**
 * Reply of contact: the customer service contact.
 */
public class ContactBean {

    private String result;
    private String resultNote;
    /**
     * Lower-case data here, where most replies use Data.
     */
    private DataDTO data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String phone;
        /**
         * Text, not a parsed time.
         */
        private String worktime;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getWorktime() {
            return worktime;
        }

        public String getEmail() {
            return email;
        }
    }
}
