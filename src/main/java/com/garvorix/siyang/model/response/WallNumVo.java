/*
 * A mutable choice in which til is the label, num is the amount as an int and selected marks the
 * pick, all set through setters.
 */
package com.garvorix.siyang.model.response;

/** A top-up amount choice of the wallet. */
public class WallNumVo {
    private String til;
    private int num;
    /**
     * It defaults to false. Keeping only one choice selected is up to the code that toggles it.
     */
    private boolean selected;

    public String getTil() {
        return til;
    }

    public void setTil(String til) {
        this.til = til;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
