/*
 * Holds one page of service provider cards. count is the total, while list holds only this page's
 * cards, so count can be larger than list.size(). If nothing is set, the list is null and count is
 * 0.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of convenience service providers, with the total count. */
public class ConvenPerVo {
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One service provider card. */
    public static class ListBean {
        private String imgUrl;
        private String companyName;
        /**
         * The price is plain text for display and is not a number in this class.
         */
        private String servicePrice;
        private String serviceTypeDesc;
        private String serviceAddress;
        /**
         * The phone number is kept as a String, so leading zeros and symbols survive.
         */
        private String serviceMobile;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getServiceTypeDesc() {
            return serviceTypeDesc;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public String getServiceMobile() {
            return serviceMobile;
        }
    }
}
