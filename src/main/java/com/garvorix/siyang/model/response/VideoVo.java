/*
 * Every field has a setter, so the object can be filled locally, unlike the read-only answers
 * beside it.
 */
package com.garvorix.siyang.model.response;

/** A local video offered for publishing. */
public class VideoVo {
    private String path;
    private String thumbPath;
    /**
     * The length is a long, and this class does not fix its unit.
     */
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }
}
