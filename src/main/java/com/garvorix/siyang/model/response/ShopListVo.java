package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** A market entry passed to its web page; groupId is its chat group. */
public class ShopListVo implements Serializable {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
