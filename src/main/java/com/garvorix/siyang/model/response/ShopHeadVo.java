/*
 * Being Serializable, a stall can be passed whole, for example as an Intent extra. All of its
 * fields are read-only here.
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** A stall in the stall market list. */
public class ShopHeadVo implements Serializable {
    private int id;
    private String userId;
    private String shareTitle;
    /**
     * This is a String flag, not a boolean, so compare it by value.
     */
    private String isBuy;
    private String userSex;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getUserSex() {
        return userSex;
    }
}
