/*
 * Holds the reply for a single address, read through getters only. Unlike the list entries it
 * carries no id, so the caller has to keep the id it asked with.
 */
package com.elvora.lifeserve.ui.mine.bean;

/**
 * Reply of address/detail: one service address; area is "province/city/district/".
 */
public class AddressDetailBean {

    private String result;
    private String resultNote;
    /**
     * Capitalised to match the reply's key.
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
        private String contacts;
        private String phone;
        private String area;
        private String address;
        /**
         * 1 marks the default address, the same as in the list reply.
         */
        private int isdefault;

        public String getContacts() {
            return contacts;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getIsdefault() {
            return isdefault;
        }
    }
}
