package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** An order as listed in order management, passed to the order screens. */
public class BuyMangeVo implements Serializable {
    private int orderId;
    private String totalPrice;

    public int getOrderId() {
        return orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
