package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of recruitment entries, with the total count. */
public class RecuitMainListVo {
    private int count;
    private List<RecuitMainVo> list;

    public int getCount() {
        return count;
    }

    public List<RecuitMainVo> getList() {
        return list;
    }
}
