package com.garvorix.siyang.model.response;

/** A step of a shipment; acceptTime is "date time". */
public class WuliuTraceVo {
    private String acceptTime;
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
