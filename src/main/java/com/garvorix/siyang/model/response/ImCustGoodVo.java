/*
 * Read-only goods card inside a chat message. goodPrice is text, unlike the double in MyGoodsVo.
 */
package com.garvorix.siyang.model.response;

/** Goods sent in a chat message. */
public class ImCustGoodVo {
    private String goodName;
    private String goodPrice;
    private String goodImg;

    public String getGoodName() {
        return goodName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getGoodImg() {
        return goodImg;
    }
}
