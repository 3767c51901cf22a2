package com.garvorix.siyang.model.response;

import java.util.List;

/** A goods notice: text whose bracketed parts link to the goods ids in goodArray. */
public class GoodRecoVo {
    private String userName;
    private String msgContent;
    private List<String> goodArray;
    private String realAreaId;

    public String getUserName() {
        return userName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public List<String> getGoodArray() {
        return goodArray;
    }

    public String getRealAreaId() {
        return realAreaId;
    }
}
