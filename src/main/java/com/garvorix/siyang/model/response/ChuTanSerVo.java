package com.garvorix.siyang.model.response;

import java.io.Serializable;
import java.util.List;

/** The goods picked while setting up a stall, carried from step to step. */
public class ChuTanSerVo implements Serializable {
    private List<MyGoodsVo> saleList;
    private List<MyGoodsVo> shouList;

    public List<MyGoodsVo> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<MyGoodsVo> saleList) {
        this.saleList = saleList;
    }

    public List<MyGoodsVo> getShouList() {
        return shouList;
    }

    public void setShouList(List<MyGoodsVo> shouList) {
        this.shouList = shouList;
    }
}
