/*
 * Holds the profile and counters as read-only values. Every field has only a getter, so a changed
 * profile arrives as a newly filled object rather than through edits to this one.
 */
package com.garvorix.siyang.model.response;

/** The signed-in user's profile and counters (stored as JSON in "ralnoren_userInfoData"). */
public class UserInfoVo {
    private String userId;
    private String userName;
    private String userSex;
    private String userBirthday;
    /**
     * The phone number is kept as text, so leading zeros and a plus sign survive.
     */
    private String userMobile;
    private String userAdd;
    private String icoImg;
    /**
     * The role is an int, while its image and role text come separately as userRolesImg and
     * roleContent.
     */
    private int userRoles;
    private String userRolesImg;
    private String roleContent;
    private String isShow;
    /**
     * The distance and coordinates are strings, so parse earthLat and earthLng to numbers before
     * using them as a position.
     */
    private String distance;
    private String earthLat;
    private String earthLng;
    /**
     * The counters are ints and stay 0 when they are not filled.
     */
    private int countFans;
    private int countZan;
    private int countFollow;
    private int actionCount;
    private int goodCount;
    /**
     * Unlike the other counters, taskCount is a String.
     */
    private String taskCount;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public int getUserRoles() {
        return userRoles;
    }

    public String getUserRolesImg() {
        return userRolesImg;
    }

    public String getRoleContent() {
        return roleContent;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getDistance() {
        return distance;
    }

    public String getEarthLat() {
        return earthLat;
    }

    public String getEarthLng() {
        return earthLng;
    }

    public int getCountFans() {
        return countFans;
    }

    public int getCountZan() {
        return countZan;
    }

    public int getCountFollow() {
        return countFollow;
    }

    public int getActionCount() {
        return actionCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public String getTaskCount() {
        return taskCount;
    }
}
