package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** An order in detail, passed to the logistics screen. */
public class OrderDtlVo implements Serializable {
    private OdtlGoodOreder goodOrder;

    public OdtlGoodOreder getGoodOrder() {
        return goodOrder;
    }

    public void setGoodOrder(OdtlGoodOreder goodOrder) {
        this.goodOrder = goodOrder;
    }
}
