/*
 * Holds the login reply. LoginActivity stores the id and invitation code from Data only when
 * result is "0".
 */
package com.elvora.lifeserve.ui.login.bean;

/**
 * Reply of member/verlogin: the logged-in user's id and invitation code in Data.
 */
public class LoginBean {

    private String result;
    private String resultNote;
    /**
     * Capitalised to match the JSON key Data exactly, which Gson needs with its default naming.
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
        private String id;
        /**
         * Stored under Invitecode, with a different capitalisation from this field.
         */
        private String invitecode;

        public String getId() {
            return id;
        }

        public String getInvitecode() {
            return invitecode;
        }
    }
}
