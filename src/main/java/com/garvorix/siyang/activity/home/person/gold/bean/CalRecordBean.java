package com.garvorix.siyang.activity.home.person.gold.bean;

import java.util.List;

/** The days on which sign-in gold was received (/userSign/receiveGoldDetail.json). */
public class CalRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One receipt; its date string starts "yyyy-MM-dd". */
    public static class ListBean {
        private String create_date_str;

        public String getCreate_date_str() {
            return create_date_str;
        }
    }
}
