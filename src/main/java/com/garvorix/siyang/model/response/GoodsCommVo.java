/*
 * One goods comment with its writer's profile, text, like data and nested CommentList replies.
 * There are no setters, so nothing here can be changed after the object is filled.
 */
package com.garvorix.siyang.model.response;

import java.util.List;

/** A comment on goods, with its replies. */
public class GoodsCommVo {
    private String userName;
    private String userRoles;
    private String icoImg;
    private String userSex;
    private String age;
    private String createDateStr;
    private String actionContent;
    /**
     * zanCount and isZan are ints and default to 0 when absent.
     */
    private int zanCount;
    private int isZan;
    /**
     * This is null when no replies were set, so callers must check it before iterating. Each entry
     * holds only a reply's writer name and text.
     */
    private List<CommentList> commentList;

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

    public String getActionContent() {
        return actionContent;
    }

    public int getZanCount() {
        return zanCount;
    }

    public int getIsZan() {
        return isZan;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }
}
