package com.garvorix.siyang.fragment.my.sale;

/** SaleMangeActivity's tab of orders that carry a buyer's note (message). */
public class SaleLiuFragment extends SaleOrderFragment {

    @Override
    protected String type() {
        return "4";
    }
}
