/*
 * Carries the product detail reply; only the inner Data object is Serializable, so Data alone can
 * be put into an Intent. Gson fills it by field name, so capitalised fields read capitalised keys.
 */
package com.elvora.lifeserve.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of product/detail: the product with its pictures, prices, SKUs and the user's favourite
 * state (iscollect "0"/"1"). Data travels to the order screen in an Intent.
 */
public class GoodsDetailBean {

    private String result;
    private String resultNote;
    /**
     * The field and its type share the name Data; in an expression the name resolves to the field,
     * so getData returns the parsed object.
     */
    private Data Data;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public Data getData() {
        return Data;
    }

    /**
     * Serializable so it can be written into an Intent extra. SkuListDTO implements it as well,
     * because writing the skuList would otherwise fail with NotSerializableException.
     */
    public static class Data implements Serializable {
        private String id;
        private String name;
        /**
         * Capitalised, so Gson reads the JSON key CategoryName with the same capital.
         */
        private String CategoryName;
        /**
         * A list of picture strings, unlike the list beans, which hold pictures as a single
         * String.
         */
        private List<String> pictures;
        private String price;
        private String showprice;
        private String specprice;
        private String servephone;
        private String tishi;
        private String content;
        private String iscollect;
        private List<SkuListDTO> skuList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getPrice() {
            return price;
        }

        public String getShowprice() {
            return showprice;
        }

        public String getSpecprice() {
            return specprice;
        }

        public String getServephone() {
            return servephone;
        }

        public String getTishi() {
            return tishi;
        }

        public String getContent() {
            return content;
        }

        public String getIscollect() {
            return iscollect;
        }

        public List<SkuListDTO> getSkuList() {
            return skuList;
        }

        /** One option of the product; select is the sheet's own choice, not sent by the server. */
        public static class SkuListDTO implements Serializable {
            /**
             * Numbers and prices arrive as strings and are not parsed here.
             */
            private String skuid;
            private String skuname;
            private String skuvalue;
            private String skuprice;
            /**
             * Defaults to false because the server never sends it; it is still serialized, so a
             * choice made before the Intent survives the trip to the order screen.
             */
            private boolean select;

            public String getSkuid() {
                return skuid;
            }

            public String getSkuname() {
                return skuname;
            }

            public String getSkuvalue() {
                return skuvalue;
            }

            public String getSkuprice() {
                return skuprice;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
