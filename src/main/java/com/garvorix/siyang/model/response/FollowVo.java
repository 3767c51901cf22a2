/*
 * Profile of one user in follow and search lists, with two relation markers: isHu as a String and
 * isFollow as an int. Only isFollow can be changed, through its setter.
 */
package com.garvorix.siyang.model.response;

/** A user in follow and search lists; isFollow 1 when the user follows them. */
public class FollowVo {
    /**
     * The other user's id is named beiUserId here, where classes such as FanVo use userId, so code
     * reading ids must call getBeiUserId.
     */
    private String beiUserId;
    private String userName;
    private String userRoles;
    private String icoImg;
    private String userSex;
    private String age;
    private String district;
    private int realAreaId;
    private String isHu;
    private int isFollow;

    public String getBeiUserId() {
        return beiUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRoles() {
        return userRoles;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getAge() {
        return age;
    }

    public String getDistrict() {
        return district;
    }

    public int getRealAreaId() {
        return realAreaId;
    }

    public String getIsHu() {
        return isHu;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * This stores a follow or unfollow change in place. isHu is not updated with it, so after a
     * change the two markers may disagree.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
