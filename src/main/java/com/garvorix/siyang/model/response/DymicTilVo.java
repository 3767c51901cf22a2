package com.garvorix.siyang.model.response;

/** A dynamics filter tag and whether it is picked. */
public class DymicTilVo {
    private String til;
    private boolean selected;

    public void setTil(String til) {
        this.til = til;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTil() {
        return til;
    }

    public boolean isSelected() {
        return selected;
    }
}
