/*
 * Both fields have setters, so a reasons list can be built locally and sel toggled as the user
 * picks.
 */
package com.garvorix.siyang.model.response;

/** A report reason and whether it is picked. */
public class RecuitJubaoVo {
    private String content;
    /**
     * It defaults to false, so a new reason starts unpicked.
     */
    private boolean sel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
