/*
 * Carries one comment or reply notice with the writer's profile, the comment text, a reply and a
 * cover image URL. Every field is a String with only a getter, so an absent value reads as null.
 */
package com.garvorix.siyang.model.response;

/** A comment or reply notice in the message centre: the writer (userId) and the post (dymicId). */
public class CommVo {
    private String userId;
    private String dymicId;
    private String userName;
    private String userRoles;
    private String icoImg;
    private String userSex;
    /**
     * Age is held as text, as in DymicVo and FanVo, so any numeric check needs parsing first.
     */
    private String age;
    private String actionContent;
    private String createDateStr;
    /**
     * This is a String code with no values defined in this class, so compare it with equals.
     */
    private String replyContentType;
    private String replyContent;
    private String coverUrl;

    public String getUserId() {
        return userId;
    }

    public String getDymicId() {
        return dymicId;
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

    public String getActionContent() {
        return actionContent;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public String getReplyContentType() {
        return replyContentType;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
