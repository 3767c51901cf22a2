/*
 * Holds the seven notification switches as strings. Every switch has a getter and a setter, so any
 * switch can be flipped in place on the object that NotifySetOutVo returns. An unset switch reads
 * as null, so a test written as "1".equals(value) treats it as off.
 */
package com.garvorix.siyang.model.response;

/** The notification switches, each "1" on or "0" off. */
public class NotifySetVo {
    private String actionZan;
    private String actionComment;
    /**
     * The field is spelled actionFoucs, so its accessors are getActionFoucs and setActionFoucs;
     * renaming the field changes both.
     */
    private String actionFoucs;
    private String actionZhuan;
    private String privateLetter;
    private String actionUser;
    /**
     * goodMsg follows the same "1"/"0" rule as the other six switches.
     */
    private String goodMsg;

    public String getActionZan() {
        return actionZan;
    }

    public void setActionZan(String actionZan) {
        this.actionZan = actionZan;
    }

    public String getActionComment() {
        return actionComment;
    }

    public void setActionComment(String actionComment) {
        this.actionComment = actionComment;
    }

    public String getActionFoucs() {
        return actionFoucs;
    }

    public void setActionFoucs(String actionFoucs) {
        this.actionFoucs = actionFoucs;
    }

    public String getActionZhuan() {
        return actionZhuan;
    }

    public void setActionZhuan(String actionZhuan) {
        this.actionZhuan = actionZhuan;
    }

    public String getPrivateLetter() {
        return privateLetter;
    }

    public void setPrivateLetter(String privateLetter) {
        this.privateLetter = privateLetter;
    }

    public String getActionUser() {
        return actionUser;
    }

    public void setActionUser(String actionUser) {
        this.actionUser = actionUser;
    }

    public String getGoodMsg() {
        return goodMsg;
    }

    public void setGoodMsg(String goodMsg) {
        this.goodMsg = goodMsg;
    }
}
