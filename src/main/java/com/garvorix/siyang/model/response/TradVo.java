package com.garvorix.siyang.model.response;

/** A business district. */
public class TradVo {
    private String businessName;
    private String businessAddress;
    private String businessImg;

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessImg() {
        return businessImg;
    }
}
