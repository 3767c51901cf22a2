/*
 * All four values are strings, the order count included, so parse them before any sum or
 * comparison. The class does no arithmetic of its own.
 */
package com.garvorix.siyang.model.response;

/** The seller's month: order count, earnings, withdrawable and frozen money. */
public class SellGoodMoneyVo {
    private String orderNumber;
    private String earnMoney;
    private String withdrawalMoney;
    private String freezeMoney;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getEarnMoney() {
        return earnMoney;
    }

    public String getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }
}
