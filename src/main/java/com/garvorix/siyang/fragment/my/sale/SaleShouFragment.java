package com.garvorix.siyang.fragment.my.sale;

/** SaleMangeActivity's tab of shipped orders the buyer has yet to receive. */
public class SaleShouFragment extends SaleOrderFragment {

    @Override
    protected String type() {
        return "2";
    }
}
