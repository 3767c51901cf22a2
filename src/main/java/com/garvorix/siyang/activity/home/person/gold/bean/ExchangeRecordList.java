package com.garvorix.siyang.activity.home.person.gold.bean;

import java.util.List;

/** The user's gold exchange records. */
public class ExchangeRecordList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One exchange record: what was exchanged, when, and for how much gold. */
    public static class ListBean {
        private String tkName;
        private String createDateStr;
        private String tkGoldDesc;
        private String tkImg;

        public String getTkName() {
            return tkName;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getTkGoldDesc() {
            return tkGoldDesc;
        }

        public String getTkImg() {
            return tkImg;
        }
    }
}
