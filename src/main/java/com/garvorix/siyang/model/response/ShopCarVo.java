/*
 * Mixes data read from the cart answer with two fields the app edits in place: sel for selection
 * and goodDesc for the buyer's note.
 */
package com.garvorix.siyang.model.response;

/** A cart line: goods, seller (userId), count and price; goodDesc is the buyer's note. */
public class ShopCarVo {
    /**
     * This is the cart line's id, which is separate from goodId, the id of the goods.
     */
    private int id;
    private String userId;
    private int goodId;
    /**
     * userName and icoImg belong with the seller, while goodName and icoImage belong with the
     * goods. The two image fields are separate and easy to confuse.
     */
    private String userName;
    private String icoImg;
    private String goodName;
    private String icoImage;
    /**
     * The unit price is a double, and this class holds no line total. A total such as 12.5 × 2 =
     * 25.0 is goodPrice times goodNum, worked out elsewhere.
     */
    private double goodPrice;
    private int goodNum;
    private String isStataus;
    private String goodDesc;
    /**
     * It starts false, and setSel is its only writer in this class.
     */
    private boolean sel;

    public int getId() {
        return id;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getUserId() {
        return userId;
    }

    public int getGoodId() {
        return goodId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getIcoImage() {
        return icoImage;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getIsStataus() {
        return isStataus;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public boolean isSel() {
        return sel;
    }
}
