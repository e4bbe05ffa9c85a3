/*
 * Holds a two-level tree as Gson reads it: each top entry has an id, a name and a list of
 * children, and the children carry only a name and an icon.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.util.List;

/** Reply of producttype/list without a parentid: the top categories with their children. */
public class ClassificationBean {
    private String result;
    private String resultNote;
    private List<TreeDataDTO> treeData;

    public String getResult() { return result; }
    public String getResultNote() { return resultNote; }
    public List<TreeDataDTO> getTreeData() { return treeData; }

    public static class TreeDataDTO {
        private String id;
        private String name;
        private List<ChildrenDTO> children;

        public String getId() { return id; }
        public String getName() { return name; }
        public List<ChildrenDTO> getChildren() { return children; }

        /**
         * Children have no id, so they can be told apart only by name or position.
         */
        public static class ChildrenDTO {
            private String name;
            private String icon;

            public String getName() { return name; }
            public String getIcon() { return icon; }
        }
    }
}
