package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of the local weekly ranking, with the total count. */
public class LocRankListVo {
    private int count;
    private List<LocRankVo> list;

    public int getCount() {
        return count;
    }

    public List<LocRankVo> getList() {
        return list;
    }
}
