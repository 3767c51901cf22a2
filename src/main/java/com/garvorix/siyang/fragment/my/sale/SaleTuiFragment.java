package com.garvorix.siyang.fragment.my.sale;

/** SaleMangeActivity's tab of orders in after-sale (refunds). */
public class SaleTuiFragment extends SaleOrderFragment {

    @Override
    protected String type() {
        return "3";
    }
}
