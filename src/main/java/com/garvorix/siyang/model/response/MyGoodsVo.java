package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** Goods of a seller or buyer; in slot lists id -1 marks a placeholder. */
public class MyGoodsVo implements Serializable {
    private int id;
    private String goodName;
    private double goodPrice;
    private String goodImg;
    private int goodStatus;
    private String isMail;
    private int day;
    private String openPrice;
    private String showType;
    private String rightStr;

    public int getId() {
        return id;
    }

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
}
