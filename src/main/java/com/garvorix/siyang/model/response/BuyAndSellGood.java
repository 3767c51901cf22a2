/*
 * Holds one stall as parsed from the server, with getters only. The owner's name and icon, its
 * place and coordinates, its end time and two MyGoodsVo lists come together in this object. It is
 * not Serializable.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** A stall: its owner, place, end time and the goods it sells and wants to buy. */
public class BuyAndSellGood {
    private String userName;
    private String icoImg;
    private String shareTitle;
    private int watchCount;
    private String sellDetails;
    private String positLocation;
    /**
     * Latitude and longitude of positLocation, as doubles.
     */
    private double earthLat;
    private double earthLng;
    /**
     * The end time arrives already as text and is not parsed here.
     */
    private String endTimeStr;
    /**
     * Goods the stall sells; buyGoodlist holds the goods it wants to buy.
     */
    private List<MyGoodsVo> saleGoodList;
    private List<MyGoodsVo> buyGoodlist;

    public String getUserName() {
        return userName;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public String getSellDetails() {
        return sellDetails;
    }

    public String getPositLocation() {
        return positLocation;
    }

    public double getEarthLat() {
        return earthLat;
    }

    public double getEarthLng() {
        return earthLng;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public List<MyGoodsVo> getSaleGoodList() {
        return saleGoodList;
    }

    public List<MyGoodsVo> getBuyGoodlist() {
        return buyGoodlist;
    }
}
