package com.garvorix.siyang.model.response;

/** A comment or reply notice in the message centre. */
public class CommVo {
    private String userName;
    private String userRoles;
    private String icoImg;
    private String userSex;
    private String age;
    private String actionContent;
    private String createDateStr;
    private String replyContentType;
    private String replyContent;
    private String coverUrl;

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
