/*
 * Holds the home page reply as Gson fills it from the JSON text, with fields matched to JSON keys
 * by name. The nested classes mirror the nested JSON objects: a banner strip, one product group
 * per category, and a flat category list. The page can read each list on its own. Every value,
 * prices and counts included, stays a String exactly as sent.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of product/firstPage: the home banners, one product row per category, the categories. */
public class FirstPageBean {
    /**
     * Result code kept as a string; the screens in this document compare it with "0" for success.
     */
    private String result;
    private String resultNote;
    /**
     * Gson leaves this null, not empty, when the key is missing from the reply.
     */
    private List<BannerListDTO> bannerList;
    /**
     * Each entry pairs a category with its own product list, so one category's products are found
     * without searching.
     */
    private List<DataListDTO> dataList;
    private List<CategoryListDTO> categoryList;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public List<BannerListDTO> getBannerList() { return bannerList; }
    public List<DataListDTO> getDataList() { return dataList; }
    public List<CategoryListDTO> getCategoryList() { return categoryList; }

    /** type "1" opens link, "2" shows content. */
    public static class BannerListDTO {
        /**
         * icon is used whatever the type; link and content are each read only for their own type.
         */
        private String icon;
        private String type;
        private String link;
        private String content;

        public String getIcon() { return icon; }
        public String getType() { return type; }
        public String getLink() { return link; }
        public String getContent() { return content; }
    }

    public static class DataListDTO {
        /**
         * Same id and name pair as CategoryListDTO, plus that category's products.
         */
        private String categoryid;
        private String categoryname;
        private List<ProductsDTO> products;

        public String getCategoryid() { return categoryid; }
        public String getCategoryname() { return categoryname; }
        public List<ProductsDTO> getProducts() { return products; }

        public static class ProductsDTO {
            private String id;
            private String name;
            private String pictures;
            /**
             * price and showprice are separate strings; neither is parsed here.
             */
            private String price;
            private String showprice;
            private String salecount;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getPictures() { return pictures; }
            public String getPrice() { return price; }
            public String getShowprice() { return showprice; }
            public String getSalecount() { return salecount; }
        }
    }

    public static class CategoryListDTO {
        /**
         * Only id and name, with no products attached.
         */
        private String categoryid;
        private String categoryname;

        public String getCategoryid() { return categoryid; }
        public String getCategoryname() { return categoryname; }
    }
}
