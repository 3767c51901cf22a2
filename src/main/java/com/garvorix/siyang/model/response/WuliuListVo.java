package com.garvorix.siyang.model.response;

/** The answer of the logistics request; list holds the one shipment. */
public class WuliuListVo {
    private WuliuVo list;

    public WuliuVo getList() {
        return list;
    }
}
