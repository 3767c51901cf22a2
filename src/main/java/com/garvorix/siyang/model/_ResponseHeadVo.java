package com.garvorix.siyang.model;

/** Head of a server answer: res_code "1" success, "0" refused, "-1" not signed in; msg says why. */
public class _ResponseHeadVo {
    private String res_code;
    private String msg;

    public String getRes_code() {
        return res_code;
    }

    public String getMsg() {
        return msg;
    }
}
