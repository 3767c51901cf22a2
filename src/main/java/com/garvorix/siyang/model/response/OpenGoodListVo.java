package com.garvorix.siyang.model.response;

import java.util.List;

/** The goods-slot tiers, the highest tier opened (openId) and the wallet balance. */
public class OpenGoodListVo {
    private List<OpenGoodVo> list;
    private String openId;
    private String umpMoney;

    public List<OpenGoodVo> getList() {
        return list;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUmpMoney() {
        return umpMoney;
    }
}
