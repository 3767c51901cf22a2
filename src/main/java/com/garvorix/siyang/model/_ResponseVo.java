package com.garvorix.siyang.model;

/** The envelope of every server answer: a head with the result code and a body. */
public class _ResponseVo {
    private _ResponseHeadVo res_hd;
    private Object res_bd;

    public _ResponseHeadVo getRes_hd() {
        return res_hd;
    }

    public Object getRes_bd() {
        return res_bd;
    }
}
