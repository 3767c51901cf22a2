/*
 * Read-only profile of one fan. isHu is a String code, so compare it with equals; FollowVo keeps
 * isHu the same way but adds an int isFollow.
 */
package com.garvorix.siyang.model.response;

/** A fan of the user; isHu "1" means they follow each other. */
public class FanVo {
    private String userId;
    private String userName;
    private String userRoles;
    private String icoImg;
    private String userSex;
    private String age;
    /**
     * The field uses snake_case, unlike createDateStr in CommVo, so its getter is
     * getCreate_date_str; renaming the field changes the getter name too.
     */
    private String create_date_str;
    private String isHu;

    public String getUserId() {
        return userId;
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

    public String getCreate_date_str() {
        return create_date_str;
    }

    public String getIsHu() {
        return isHu;
    }
}
