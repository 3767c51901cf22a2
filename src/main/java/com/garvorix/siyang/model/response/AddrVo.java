/*
 * Holds one of the user's receive addresses, with getters only. It is Serializable so an address
 * can travel in an Intent extra.
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** A receive address of the user; isDefault "1" marks the default one. */
public class AddrVo implements Serializable {
    private int id;
    private String receiveName;
    private String receiveMobile;
    private String realAddress;
    /**
     * Kept as a String, so compare it with "1", not with a number.
     */
    private String isDefault;

    public int getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getRealAddress() {
        return realAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
