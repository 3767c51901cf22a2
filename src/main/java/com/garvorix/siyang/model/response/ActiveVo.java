/*
 * Holds one event's data as read from the server, with setId as its only setter. It is
 * Serializable so it can be passed between screens in an Intent extra.
 */
package com.garvorix.siyang.model.response;

import java.io.Serializable;

/** An event (banner) opened in the web view; the share popup reads its id. */
public class ActiveVo implements Serializable {
    /**
     * Read by the share popup to identify the event.
     */
    private int id;
    private String banTitle;
    private String banContent;
    private String appImgUrl;
    private String isRun;
    /**
     * The page the web view loads for this event.
     */
    private String htmlUrl;
    private String isLogin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBanTitle() {
        return banTitle;
    }

    public String getBanContent() {
        return banContent;
    }

    public String getAppImgUrl() {
        return appImgUrl;
    }

    public String getIsRun() {
        return isRun;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getIsLogin() {
        return isLogin;
    }
}
