package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Replacement for the image picker's ImageItem as the app uses it: one picked image, by its file
 * path.
 */
public class ImageItem implements Serializable {
    public String path;
}
