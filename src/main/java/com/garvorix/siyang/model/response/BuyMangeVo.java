/*
 * Holds one order with its goods. It is Serializable so SaleOrderFragment can pass it under the
 * extra "BuyMangeVo".
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;
import java.util.List;

/** An order as listed in order management, passed to the order screens. */
public class BuyMangeVo implements Serializable {
    private int orderId;
    /**
     * The price is kept as text.
     */
    private String totalPrice;
    private String statusName;
    private String takeCode;
    /**
     * SaleOrderFragment builds one list row per entry here.
     */
    private List<OdtlGoodOreder> goodOrder;

    public int getOrderId() {
        return orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public List<OdtlGoodOreder> getGoodOrder() {
        return goodOrder;
    }
}
