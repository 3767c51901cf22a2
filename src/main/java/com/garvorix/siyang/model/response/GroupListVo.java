package com.garvorix.siyang.model.response;

import java.util.List;

/** The chat groups a user may join. */
public class GroupListVo {
    private List<GroupVo> list;

    public List<GroupVo> getList() {
        return list;
    }
}
