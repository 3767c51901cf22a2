package com.garvorix.siyang.model.response;

/** One home banner: image, title, and the page it opens (isLogin "1" adds the user id). */
public class BannerVo {
    private int id;
    private String webImgUrl;
    private String banTitle;
    private String htmlUrl;
    private String isLogin;

    public int getId() {
        return id;
    }

    public String getWebImgUrl() {
        return webImgUrl;
    }

    public String getBanTitle() {
        return banTitle;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getIsLogin() {
        return isLogin;
    }
}
