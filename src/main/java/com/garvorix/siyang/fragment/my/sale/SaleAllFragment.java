package com.garvorix.siyang.fragment.my.sale;

/** SaleMangeActivity's tab of all the seller's orders. */
public class SaleAllFragment extends SaleOrderFragment {

    @Override
    protected String type() {
        return "0";
    }
}
