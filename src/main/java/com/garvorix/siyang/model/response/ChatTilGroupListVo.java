package com.garvorix.siyang.model.response;

import java.util.List;

/** A page of online group members, with the total count. */
public class ChatTilGroupListVo {
    private int count;
    private List<ChatTilGroupVo> list;

    public int getCount() {
        return count;
    }

    public List<ChatTilGroupVo> getList() {
        return list;
    }
}
