package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of users at the same distance (nearby), with the total count. */
public class SamDisListVo {
    private int count;
    private List<SamDisVo> list;

    public int getCount() {
        return count;
    }

    public List<SamDisVo> getList() {
        return list;
    }
}
