package com.garvorix.siyang.model.response;

/** The answer of the notification settings request. */
public class NotifySetOutVo {
    private NotifySetVo noticeSet;

    public NotifySetVo getNoticeSet() {
        return noticeSet;
    }
}
