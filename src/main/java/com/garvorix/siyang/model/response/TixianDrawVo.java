package com.garvorix.siyang.model.response;

/** The account the user last withdrew to. */
public class TixianDrawVo {
    private String payeeAccount;
    private String payeeRealName;

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeRealName() {
        return payeeRealName;
    }
}
