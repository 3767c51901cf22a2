/*
 * Pairs the liker's profile fields with the liked post's content and cover, all kept as read-only
 * text.
 */
package com.garvorix.siyang.model.response;

/** A like notice: who liked which post. */
public class ZanVo {
    private String userId;
    private String userName;
    /**
     * This is text here, while SamDisVo and UserInfoVo keep userRoles as an int, so convert before
     * comparing across them.
     */
    private String userRoles;
    private String icoImg;
    private String userSex;
    private String age;
    private String createDateStr;
    /**
     * The content type is kept as text, so compare it by value.
     */
    private String contentType;
    private String coverUrl;
    private String actionContent;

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

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getActionContent() {
        return actionContent;
    }
}
