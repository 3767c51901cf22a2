package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** Profile data from a third-party sign-in, offered when the user sets up the profile. */
public class OpenLoginParVo implements Serializable {
    private String nickName;
    private String icoImg;
    private String userSex;

    public String getNickName() {
        return nickName;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getUserSex() {
        return userSex;
    }
}
