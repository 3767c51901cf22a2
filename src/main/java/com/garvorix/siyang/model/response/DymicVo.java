package com.garvorix.siyang.model.response;

import java.io.Serializable;
import java.util.List;

/** A dynamics post; the image viewers read its images. */
public class DymicVo implements Serializable {
    private List<String> imgList;
    private int isCollect;

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
