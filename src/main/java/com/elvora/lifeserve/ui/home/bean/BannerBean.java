/*
 * Gson fills the fields by JSON key; there are no setters, so values come from parsing.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of category/icons: the banners of a category. */
public class BannerBean {
    private String result;
    private String resultNote;
    private List<DataList> dataList;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public List<DataList> getDataList() { return dataList; }

    /**
     * Each banner carries only an icon value.
     */
    public static class DataList {
        private String icon;

        public String getIcon() { return icon; }
    }
}
