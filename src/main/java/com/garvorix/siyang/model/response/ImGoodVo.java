/*
 * One panel entry. setType and setSel are its only setters, so the entry's kind and picked state
 * can change while its name, price and images stay as set. otherImg is an int, unlike the three
 * goods strings.
 */
package com.garvorix.siyang.model.response;

/** An entry of the chat goods/extras panel: type 1 goods, 2 and 3 other actions. */
public class ImGoodVo {
    private int type;
    private String goodName;
    private String goodPrice;
    private String goodImg;
    private int otherImg;
    private boolean sel;

    public int getType() {
        return type;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public int getOtherImg() {
        return otherImg;
    }

    public boolean isSel() {
        return sel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
