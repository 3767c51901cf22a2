package com.garvorix.siyang.fragment.my.sale;

/** SaleMangeActivity's tab of orders to ship (or hand over at pickup). */
public class SaleFaHuoFragment extends SaleOrderFragment {

    @Override
    protected String type() {
        return "1";
    }
}
