package com.garvorix.siyang.model.response;

/** A local video offered for publishing. */
public class VideoVo {
    private String thumbPath;
    private long duration;

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }
}
