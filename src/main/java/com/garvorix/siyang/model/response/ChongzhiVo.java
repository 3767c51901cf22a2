/*
 * Holds one bill entry for ChongzhiListVo. The amount in money is text, so summing entries needs
 * parsing first. detailedState is a String, so its codes must be compared with equals, not ==.
 */
package com.garvorix.siyang.model.response;

/** One account entry: detailedState "1" income, "2" expense. */
public class ChongzhiVo {
    private int id;
    private String moneyType;
    private String money;
    private String detailedState;
    private String detailedDesc;
    private String createDateStr;
    private String icoImg;

    public int getId() {
        return id;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getMoney() {
        return money;
    }

    public String getDetailedState() {
        return detailedState;
    }

    public String getDetailedDesc() {
        return detailedDesc;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getIcoImg() {
        return icoImg;
    }
}
