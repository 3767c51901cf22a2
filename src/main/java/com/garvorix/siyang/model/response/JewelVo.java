package com.garvorix.siyang.model.response;

/** The wallet balance and whether a payment password is set ("1"). */
public class JewelVo {
    private String jewel;
    private String isPayPwd;

    public String getJewel() {
        return jewel;
    }

    public String getIsPayPwd() {
        return isPayPwd;
    }
}
