package com.garvorix.siyang.model.response;

/** Withdrawal data: balance, rules text and the last payee account. */
public class TixianVo {
    private String umpMoney;
    private String remark;
    private TixianDrawVo userWithdrawal;

    public String getUmpMoney() {
        return umpMoney;
    }

    public String getRemark() {
        return remark;
    }

    public TixianDrawVo getUserWithdrawal() {
        return userWithdrawal;
    }
}
