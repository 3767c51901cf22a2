package com.contrarywind.adapter;

/**
 * Replacement for the wheel library's WheelAdapter: the items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
