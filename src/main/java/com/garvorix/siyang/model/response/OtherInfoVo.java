package com.garvorix.siyang.model.response;

import java.util.List;

/** A user's profile as the profile request answers it: the user, whether the caller follows them, their posts and goods. */
public class OtherInfoVo {
    private UserInfoVo user;
    private int isFollow;
    private List<DymicVo> dymicList;
    private List<MyGoodsVo> goodList;

    public UserInfoVo getUser() {
        return user;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public List<DymicVo> getDymicList() {
        return dymicList;
    }

    public List<MyGoodsVo> getGoodList() {
        return goodList;
    }
}
