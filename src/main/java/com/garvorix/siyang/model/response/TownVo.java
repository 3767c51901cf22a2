/*
 * Read-only town data, in which the counts are ints while the follow state is a String.
 */
package com.garvorix.siyang.model.response;

/** A town page in Discover; isFollow "1" when followed. */
public class TownVo {
    private String townTitle;
    private String townImg;
    private int countFans;
    private int actionCount;
    private String followDesc;
    /**
     * Compare this with equals. When it is absent it stays null, and null equals no string.
     */
    private String isFollow;

    public String getTownTitle() {
        return townTitle;
    }

    public String getTownImg() {
        return townImg;
    }

    public int getCountFans() {
        return countFans;
    }

    public int getActionCount() {
        return actionCount;
    }

    public String getFollowDesc() {
        return followDesc;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
