package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of account entries (bills), with the total count. */
public class ChongzhiListVo {
    private int count;
    private List<ChongzhiVo> list;

    public int getCount() {
        return count;
    }

    public List<ChongzhiVo> getList() {
        return list;
    }
}
