/*
 * One order line of an order detail with seller, goods, quantity, state text and shipping codes.
 * It is Serializable and has no setters, so it can be passed whole and is not changed through this
 * class.
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** One goods order of an order detail: goods, seller, state and shipping. */
public class OdtlGoodOreder implements Serializable {
    private String userName;
    private String icoImg;
    private String goodName;
    private String goodImg;
    /**
     * The price is a String while goodNumber is an int, so a line total needs the price parsed
     * first.
     */
    private String goodPrice;
    private int goodNumber;
    /**
     * orderStatus is a String code, so compare it with equals, not ==.
     */
    private String orderStatus;
    /**
     * The field is spelled orederDesc, so its getter is getOrederDesc.
     */
    private String orederDesc;
    private String orderNumber;
    private String shipperCode;

    public String getUserName() {
        return userName;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrederDesc() {
        return orederDesc;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getShipperCode() {
        return shipperCode;
    }
}
