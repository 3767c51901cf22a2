package com.garvorix.siyang.activity.home.person.coupon.bean;

import java.util.List;

/** A page of the user's coupons (/ticket/mylist.json), with the total count. */
public class MyCouponEntity {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One coupon: its name, amount and expiry text. */
    public static class ListBean {
        private String tkName;
        private String tkMoneyStr;
        private String overDesc;

        public String getTkName() {
            return tkName;
        }

        public String getTkMoneyStr() {
            return tkMoneyStr;
        }

        public String getOverDesc() {
            return overDesc;
        }
    }
}
