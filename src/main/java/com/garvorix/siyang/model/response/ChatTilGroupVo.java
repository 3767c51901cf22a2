/*
 * Holds one member row for the group lists that ChatTilGroupListVo pages. No setter or constructor
 * fills its fields, so any value left unset reads as null for the strings and 0 for the two ints.
 */
package com.garvorix.siyang.model.response;

/** A group member as shown in group lists. */
public class ChatTilGroupVo {
    private String userId;
    private String userName;
    private String icoImg;
    private String userRoles;
    private String userSex;
    private String userBirthday;
    private String district;
    /**
     * The distance here is an int, while LocRankVo holds a distance as a double and DymicVo holds
     * one as a String, so copying between them needs a conversion.
     */
    private int distance;
    private int realAreaId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getUserRoles() {
        return userRoles;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getDistrict() {
        return district;
    }

    public int getDistance() {
        return distance;
    }

    public int getRealAreaId() {
        return realAreaId;
    }
}
