package com.garvorix.siyang.model.response;

/** Whether the user may publish goods: code "1"/"2" asks (msg), with the slot (openId) to use. */
public class VerifyGoodsVo {
    private String code;
    private String msg;
    private int openId;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getOpenId() {
        return openId;
    }
}
