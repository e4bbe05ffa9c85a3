/*
 * Holds the address list reply, read through getters only; AddressAdapter shows its entries as
 * rows.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of address/list: the user's service addresses, the default one marked by isdefault 1.
 */
public class AddressListBean {

    private String result;
    private String resultNote;
    /**
     * AddressAdapter treats a null list as zero rows.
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
        private String contacts;
        private String phone;
        /**
         * Slash-separated; AddressAdapter drops the slashes before joining it with address.
         */
        private String area;
        private String address;
        /**
         * AddressAdapter compares it with 1, and every other value shows as not default.
         */
        private int isdefault;

        public String getId() {
            return id;
        }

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
