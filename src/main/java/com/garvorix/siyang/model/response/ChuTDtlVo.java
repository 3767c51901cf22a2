package com.garvorix.siyang.model.response;

import java.util.List;

/** The tickets a stall can use. */
public class ChuTDtlVo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One ticket: name, amount and expiry text, and whether it is picked. */
    public static class ListBean {
        private String tkName;
        private String tkMoneyStr;
        private String overDesc;
        private boolean sel;

        public String getTkName() {
            return tkName;
        }

        public String getTkMoneyStr() {
            return tkMoneyStr;
        }

        public String getOverDesc() {
            return overDesc;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
