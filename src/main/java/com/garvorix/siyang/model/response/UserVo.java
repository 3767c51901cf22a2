package com.garvorix.siyang.model.response;

/** The answer of the user info request. */
public class UserVo {
    private UserInfoVo user;

    public UserInfoVo getUser() {
        return user;
    }
}
