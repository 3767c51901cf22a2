/*
 * Mutable bundle filled before a share. Each of its three strings has a setter and a getter, and
 * any one left unset reads as null.
 */
package com.garvorix.siyang.model.response;

/** What sharing the user's place sends: image, thumbnail and text. */
public class LocShareVo {
    /**
     * The field uses snake_case, so its accessors are getShare_img_url and setShare_img_url.
     */
    private String share_img_url;
    private String icoImg;
    private String distDesc;

    public String getShare_img_url() {
        return share_img_url;
    }

    public String getIcoImg() {
        return icoImg;
    }

    public String getDistDesc() {
        return distDesc;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setIcoImg(String icoImg) {
        this.icoImg = icoImg;
    }

    public void setDistDesc(String distDesc) {
        this.distDesc = distDesc;
    }
}
