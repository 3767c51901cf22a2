package com.garvorix.siyang.model.response;

/** The answer of the stall detail request. */
public class TanweiVo {
    private BuyAndSellGood buyAndSellGood;

    public BuyAndSellGood getBuyAndSellGood() {
        return buyAndSellGood;
    }
}
