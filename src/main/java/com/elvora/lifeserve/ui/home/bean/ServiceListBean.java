/*
 * Holds one page of a category's services, with the page count beside the list so the caller knows
 * when to stop loading.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of getProductByCategory: one page of a category's services. */
public class ServiceListBean {
    private String result;
    private String resultNote;
    /**
     * Primitive, so it is 0 when the reply omits it.
     */
    private int totalPage;
    private List<DataListDTO> dataList;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public int getTotalPage() { return totalPage; }
    public List<DataListDTO> getDataList() { return dataList; }

    public static class DataListDTO {
        private String id;
        private String name;
        private String pictures;
        private String price;
        private String showprice;
        private String salecount;
        /**
         * Only this list bean carries a shop address; the other list beans have no such field.
         */
        private String shopaddress;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPictures() { return pictures; }
        public String getPrice() { return price; }
        public String getShowprice() { return showprice; }
        public String getSalecount() { return salecount; }
        public String getShopaddress() { return shopaddress; }
    }
}
