package com.garvorix.siyang.model.response;

/** What sharing the user's place sends: image, thumbnail and text. */
public class LocShareVo {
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
}
