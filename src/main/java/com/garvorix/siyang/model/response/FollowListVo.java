package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of users (search results), with the total count. */
public class FollowListVo {
    private int count;
    private List<FollowVo> list;

    public int getCount() {
        return count;
    }

    public List<FollowVo> getList() {
        return list;
    }
}
