package com.example.dycpubpickerlib.bean;

/** One image the picker offers: its file, and when it was added (the picker sorts by it). */
public class ImageItem {
    public String path;
    public long addTime;
}
