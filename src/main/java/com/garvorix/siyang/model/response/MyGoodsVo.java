/*
 * Goods record used for both the sale list and the buy list in ChuTanSerVo. It is Serializable,
 * and every field is a primitive or a String, so it serializes without extra work. Setters exist
 * only for id, goodName, openPrice, rightStr and isCollect, so only those values can change after
 * the object is filled.
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** Goods of a seller or buyer; in slot lists id -1 marks a placeholder. */
public class MyGoodsVo implements Serializable {
    private int id;
    private String goodName;
    /**
     * goodPrice is a double while openPrice is a String, so one must be converted before the two
     * can be compared.
     */
    private double goodPrice;
    private String goodImg;
    private int goodStatus;
    private String isMail;
    /**
     * day is an int and defaults to 0 when unset.
     */
    private int day;
    private String openPrice;
    private String showType;
    private String rightStr;
    private String userId;
    private String userName;
    private String goodDetails;
    private int isCollect;

    public int getId() {
        return id;
    }

    /**
     * setId lets code build a placeholder with id -1 in slot lists, so anything reading those
     * lists must test the id before using the other fields.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public int getGoodStatus() {
        return goodStatus;
    }

    public String getIsMail() {
        return isMail;
    }

    public int getDay() {
        return day;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    public String getShowType() {
        return showType;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGoodDetails() {
        return goodDetails;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
