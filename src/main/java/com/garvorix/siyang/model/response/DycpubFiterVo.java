package com.garvorix.siyang.model.response;

/** A filter choice of the video recorder: name and preview image in the assets. */
public class DycpubFiterVo {
    private String mName;
    private String mAssetFilePath;
    private boolean sel;

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getmName() {
        return mName;
    }

    public String getmAssetFilePath() {
        return mAssetFilePath;
    }

    public boolean isSel() {
        return sel;
    }
}
