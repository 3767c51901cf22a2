/*
 * Holds a shop's name, phone and image as read-only text; nothing here checks or formats them.
 */
package com.garvorix.siyang.model.response;

/** A shop of a business district. */
public class ShopTradDtlVo {
    private String shopName;
    private String telephone;
    private String shopImg;

    public String getShopName() {
        return shopName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getShopImg() {
        return shopImg;
    }
}
