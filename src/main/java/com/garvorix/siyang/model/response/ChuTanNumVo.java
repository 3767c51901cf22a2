package com.garvorix.siyang.model.response;

/** A stall duration choice and whether it is picked. */
public class ChuTanNumVo {
    private String desc;
    private boolean selected;

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
