/*
 * Read-only card of one featured user. zanCount and isFollow are ints that default to 0, and
 * userRoles is a String here but an int in FondUserVo.
 */
package com.garvorix.siyang.model.response;

/** A featured user (daren) in Discover. */
public class DarenVo {
    private String userName;
    private String userRoles;
    private String icoImg;
    private int zanCount;
    /**
     * This flag has no setter, so a follow change cannot be written back to this object, unlike in
     * FollowVo and DymicVo.
     */
    private int isFollow;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public String getUserRoles() {
        return userRoles;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public int getZanCount() {
        return zanCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getUserId() {
        return userId;
    }
}
