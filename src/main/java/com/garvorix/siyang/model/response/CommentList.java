package com.garvorix.siyang.model.response;

/** A reply under a goods comment. */
public class CommentList {
    private String userName;
    private String actionContent;

    public String getUserName() {
        return userName;
    }

    public String getActionContent() {
        return actionContent;
    }
}
