/*
 * Read-only row of the local ranking with profile, area and distance. userRoles and realAreaId are
 * ints, so they default to 0 when unset.
 */
package com.garvorix.siyang.model.response;

/** A user in the local weekly ranking. */
public class LocRankVo {
    private String userId;
    private String userName;
    private int userRoles;
    private String icoImg;
    private String userSex;
    private String age;
    private int realAreaId;
    private String city;
    /**
     * This is a double, so display needs rounding; ChatTilGroupVo keeps its distance as an int.
     */
    private double distance;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRoles() {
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

    public int getRealAreaId() {
        return realAreaId;
    }

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return distance;
    }
}
