package com.garvorix.siyang.model.response;

/** Answer to joining the stall market: code 1 means a stall must be bought first; other codes come with a message. */
public class ChuTanEnable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
