/*
 * Holds the favourite services for CollectionAdapter, read through getters only.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of member/collectionlsit: the user's favourite services; id is the product's id.
 */
public class CollectBean {

    private String result;
    private String resultNote;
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
        private String name;
        /**
         * Loaded by Glide in CollectionAdapter; a null value shows the fallback icon.
         */
        private String picture;
        /**
         * Shown after the "￥" that the adapter adds.
         */
        private String showprice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getShowprice() {
            return showprice;
        }
    }
}
