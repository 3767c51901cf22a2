package com.garvorix.siyang.model.response;

/** A name/value line of a bill entry detail. */
public class ZhangDtlListVo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
