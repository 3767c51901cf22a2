/*
 * Read-only notice data. The date arrives already formatted as text and money is a string, so
 * parse it before doing arithmetic.
 */
package com.garvorix.siyang.model.response;

/** A system notice about a money change. */
public class SysChageVo {
    private String detailedDesc;
    private String createDateStr;
    private String money;

    public String getDetailedDesc() {
        return detailedDesc;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getMoney() {
        return money;
    }
}
