/*
 * Mutable choice row: setShowVal gives its label, setSel marks it, and sel stays false until set.
 */
package com.garvorix.siyang.model.response;

/** A beauty level choice of the video recorder. */
public class DycpubBeautVo {
    private String showVal;
    private boolean sel;

    public void setShowVal(String showVal) {
        this.showVal = showVal;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getShowVal() {
        return showVal;
    }

    public boolean isSel() {
        return sel;
    }
}
