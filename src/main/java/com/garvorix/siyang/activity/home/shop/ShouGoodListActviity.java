package com.garvorix.siyang.activity.home.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.ShougouGoodAdapter;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;

import java.util.List;

/** Picks a good to buy at a stall among others' goods on sale: the pick goes out on EventBus (MyGoodsVo). */
public class ShouGoodListActviity extends SaleGoodListActviity {
    @Override
    protected String getTitleText() {
        return "选择收购商品";
    }

    @Override
    protected BaseQuickAdapter<MyGoodsVo> newAdapter(List<MyGoodsVo> data) {
        return new ShougouGoodAdapter(data);
    }

    @Override
    protected String url() {
        return Constants.URL_good_marketList;
    }
}
