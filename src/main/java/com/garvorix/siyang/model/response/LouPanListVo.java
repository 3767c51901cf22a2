/*
 * Holds property listings with no count, so unlike the paged lists it gives no total. list is null
 * when not set.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** Property (loupan) listings. */
public class LouPanListVo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One property: picture and average price. */
    public static class ListBean {
        private String buildImg;
        /**
         * The price is text and is shown as given.
         */
        private String buildPrice;

        public String getBuildImg() {
            return buildImg;
        }

        public String getBuildPrice() {
            return buildPrice;
        }
    }
}
