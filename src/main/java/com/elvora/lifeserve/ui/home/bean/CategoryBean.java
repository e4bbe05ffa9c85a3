/*
 * Gson fills a flat list of child entries, each naming its parent by parentid.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of producttype/list with a parentid: that category's children. */
public class CategoryBean {
    private String result;
    private String resultNote;
    private List<TreeDataDTO> treeData;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public List<TreeDataDTO> getTreeData() { return treeData; }

    public static class TreeDataDTO {
        private String id;
        private String name;
        private String parentid;

        public String getId() { return id; }
        public String getName() { return name; }
        /**
         * The only setter, so callers can change an entry's label after parsing without touching
         * its other fields.
         */
        public void setName(String name) { this.name = name; }
        public String getParentid() { return parentid; }
    }
}
