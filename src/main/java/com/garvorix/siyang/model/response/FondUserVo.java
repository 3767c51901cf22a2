/*
 * Read-only card of one recommended user. userRoles is an int here while DarenVo and FollowVo hold
 * it as a String, so the two cannot be compared directly.
 */
package com.garvorix.siyang.model.response;

/** A recommended user in Discover. */
public class FondUserVo {
    private int userRoles;
    private String icoImg;
    private String userName;
    private int isFollow;
    private String userId;

    public int getUserRoles() {
        return userRoles;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getUserId() {
        return userId;
    }
}
