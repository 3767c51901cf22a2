/*
 * Read-only notice text and a date already formatted as a string; nothing here parses either.
 */
package com.garvorix.siyang.model.response;

/** A system notice. */
public class SysMsgVo {
    private String noticeContent;
    private String createDateStr;

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }
}
