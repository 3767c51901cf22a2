package com.example.dycpubpickerlib.bean;

/** One picked image; the picker sorts these by addTime. */
public class ImageItem {
    public long addTime;
}
