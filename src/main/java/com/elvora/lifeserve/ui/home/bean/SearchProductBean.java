/*
 * Holds one list shape shared by two replies, so the name lookup and the full search parse into
 * the same class. Fields the reply leaves out stay null.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of searchProduct (the found services) and of product/getLikePName (names only). */
public class SearchProductBean {
    private String result;
    private String resultNote;
    /**
     * For the name lookup, expect only name to be filled; id, pictures and the prices stay null.
     */
    private List<DataListDTO> dataList;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public List<DataListDTO> getDataList() { return dataList; }

    public static class DataListDTO {
        private String id;
        private String name;
        private String pictures;
        private String price;
        /**
         * This list carries specprice where the other list beans carry showprice.
         */
        private String specprice;
        private String salecount;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPictures() { return pictures; }
        public String getPrice() { return price; }
        public String getSpecprice() { return specprice; }
        public String getSalecount() { return salecount; }
    }
}
