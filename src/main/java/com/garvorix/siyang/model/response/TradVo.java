/*
 * Holds a business district whose floors are a list of text labels.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** A business district. */
public class TradVo {
    private String businessName;
    private String businessAddress;
    private String businessImg;
    /**
     * The id is text here, unlike the int ids of the other entries in this package.
     */
    private String id;
    /**
     * It is null when absent, so check it before iterating.
     */
    private List<String> floorList;

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessImg() {
        return businessImg;
    }

    public String getId() {
        return id;
    }

    public List<String> getFloorList() {
        return floorList;
    }
}
