/*
 * Holds each membership level with its price and the coupons that come with it. The coupons are
 * nested as a list inside each level.
 */
package com.elvora.lifeserve.ui.mine.bean;

import java.util.List;

/**
 * Reply of vip/list: the membership levels, each with its price and the coupons it gives.
 */
public class MemberFeeBean {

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
        private String level;
        /**
         * The level's price, not to be confused with a coupon's amount below.
         */
        private String amount;
        private List<CouponlistDTO> couponlist;

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getAmount() {
            return amount;
        }

        public List<CouponlistDTO> getCouponlist() {
            return couponlist;
        }

        /**
         * One kind of coupon: its name, its face amount and how many of them the level gives. The
         * quantity is text, not a number.
         */
        public static class CouponlistDTO {
            private String name;
            private String amount;
            private String quantity;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
