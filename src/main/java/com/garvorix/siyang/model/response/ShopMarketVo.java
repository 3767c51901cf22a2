package com.garvorix.siyang.model.response;

import java.util.List;

/** The stall market: running stalls, what they sell and buy, the market's chat group and guide page. */
public class ShopMarketVo {
    private List<ShopHeadVo> list;
    private List<GoodRecoVo> saleList;
    private List<GoodRecoVo> buyList;
    private ShopListVo group;
    private String guideUrl;

    public List<ShopHeadVo> getList() {
        return list;
    }

    public List<GoodRecoVo> getSaleList() {
        return saleList;
    }

    public List<GoodRecoVo> getBuyList() {
        return buyList;
    }

    public ShopListVo getGroup() {
        return group;
    }

    public String getGuideUrl() {
        return guideUrl;
    }
}
