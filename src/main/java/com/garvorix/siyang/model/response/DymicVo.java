/*
 * Carries one post with its author, content, counters and the viewer's own flags. It is
 * Serializable, so it can go through Java serialization whole, which also needs the runtime list
 * held in imgList to be serializable. Only isFollow, isCollect and imgList have setters, so only
 * those can be changed after the object is filled.
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;
import java.util.List;

/** A dynamics post; the image viewers read its images. */
public class DymicVo implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String icoImg;
    private String userSex;
    private String age;
    private String userRoles;
    /** 1 video, 2 images, 3 text. */
    private int type;
    private String content;
    private String videoUrl;
    private String videoImg;
    private String createTime;
    private String cityName;
    /**
     * Distance is text here, unlike the int in ChatTilGroupVo and the double in LocRankVo.
     */
    private String distance;
    /**
     * The counters and isZan are ints with no setters, so a like or a new comment cannot be
     * recorded on this object.
     */
    private int countZan;
    private int countComm;
    private int countForward;
    private int isZan;
    private int isFollow;
    /**
     * This is null unless set, so the image viewers must check for null before reading it.
     * setImgList stores the given list itself, so later edits to that list show here.
     */
    private List<String> imgList;
    private int isCollect;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public String getUserRoles() {
        return userRoles;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    public int getCountZan() {
        return countZan;
    }

    public int getCountComm() {
        return countComm;
    }

    public int getCountForward() {
        return countForward;
    }

    public int getIsZan() {
        return isZan;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * This lets a follow change be kept on the object in place, so every holder of this same
     * object sees the new value.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
