package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Replacement for the flow layout's TagAdapter as the search screen uses it: makes one view per
 * item of the list it was built on; notifyDataChanged rebuilds the TagFlowLayout it is set on from
 * the list's current contents.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** Makes the view for one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
