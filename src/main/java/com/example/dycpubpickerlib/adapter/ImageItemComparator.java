/*
 * Orders ImageItem objects by addTime, newest first: a larger addTime sorts earlier, and equal
 * times compare as equal.
 */
package com.example.dycpubpickerlib.adapter;

import com.example.dycpubpickerlib.bean.ImageItem;

import java.util.Comparator;

class ImageItemComparator implements Comparator<ImageItem> {
    @Override
    public int compare(ImageItem lhs, ImageItem rhs) {
        if (lhs.addTime > rhs.addTime) {
            return -1;
        } else if (lhs.addTime == rhs.addTime) {
            return 0;
        } else {
            return 1;
        }


    }
}
