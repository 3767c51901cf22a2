package com.garvorix.siyang.activity.home.person.gold.bean;

/** The user's gold balance (/userGold/umpGold.json) and the page that explains it. */
public class MyGoldBean {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
