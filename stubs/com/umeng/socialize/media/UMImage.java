package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's UMImage (a sharing service; not rebuilt): an image to share,
 * by URL, with a thumbnail and a description.
 */
public class UMImage {

    private final String imageUrl;
    private UMImage thumb;
    private String description;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "UMImage{" + imageUrl + ", " + description + (thumb != null ? ", thumb " + thumb.imageUrl : "") + "}";
    }
}
