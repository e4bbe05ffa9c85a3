/*
 * Holds one level of the invitation tree. Each entry is a user invited by the user asked about,
 * and haveNext tells whether that entry has a level of its own to fetch.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of member/subordinates: the users one user invited; haveNext is 1 when that user invited
 * others in turn.
 */
public class InviteBean {

    private String result;
    private String resultNote;
    /**
     * The nested type and this field share the name Data; Java keeps type and field names apart,
     * so both resolve.
     */
    private List<Data> Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data {
        private String id;
        private String icon;
        private String nickname;
        private String registertime;
        /**
         * An int, compared as a number, unlike the string fields beside it.
         */
        private int haveNext;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRegistertime() {
            return registertime;
        }

        public int getHaveNext() {
            return haveNext;
        }
    }
}
