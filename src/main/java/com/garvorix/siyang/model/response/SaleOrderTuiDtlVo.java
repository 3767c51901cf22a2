package com.garvorix.siyang.model.response;

import java.util.List;

/** The answer of the refund detail request. */
public class SaleOrderTuiDtlVo {
    private GoodOrderBean goodOrder;

    public GoodOrderBean getGoodOrder() {
        return goodOrder;
    }

    /** The refund request of an order: reason, explanation, photos and amount. */
    public static class GoodOrderBean {
        private String refusedReason;
        private String refusedExplain;
        private String totalPrice;
        private List<String> imgList;

        public String getRefusedReason() {
            return refusedReason;
        }

        public String getRefusedExplain() {
            return refusedExplain;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<String> getImgList() {
            return imgList;
        }
    }
}
