package com.garvorix.siyang.model.response;

/** An entry of a share or action popup: label and icon resource. */
public class DymicShareVo {
    private String name;
    private int img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
