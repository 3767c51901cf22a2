/*
 * Every field is private and has only a getter, so nothing in this class changes a tier once the
 * object is filled.
 */
package com.garvorix.siyang.model.response;

/** A goods-slot tier: price, gold price, what it allows, and whether it is open ("1"). */
public class OpenGoodVo {
    private int id;
    /**
     * The price is a double, so it carries binary rounding, and it needs formatting before it is
     * shown as money.
     */
    private double openPrice;
    private int openGold;
    /**
     * This is a String flag, so compare it with equals and not ==.
     */
    private String isOpen;
    private String releaseGood;
    private String goodPermission;
    private String goodFree;
    private String goodView;
    private String specialPower;

    public int getId() {
        return id;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public int getOpenGold() {
        return openGold;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getReleaseGood() {
        return releaseGood;
    }

    public String getGoodPermission() {
        return goodPermission;
    }

    public String getGoodFree() {
        return goodFree;
    }

    public String getGoodView() {
        return goodView;
    }

    public String getSpecialPower() {
        return specialPower;
    }
}
