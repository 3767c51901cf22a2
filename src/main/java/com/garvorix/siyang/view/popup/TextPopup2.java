/*
 * Builds a full-screen popup whose vertical RecyclerView lists the given strings and shows it from
 * the bottom of the activity's window. A tap on a row's child view reports the row's position in
 * items to the caller and leaves the popup open. The cancel text and the backdrop dismiss it. The
 * adapter is kept as a field, so setItemTextColor can restyle every row after construction.
 */
package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.TextPopupAdapter2;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A bottom list of the given texts with a cancel row; tapping a text reports its position.
 */
public class TextPopup2 extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    /**
     * Kept so setItemTextColor can reach it after the constructor.
     */
    private final TextPopupAdapter2 adapter;

    public TextPopup2(Activity activity, final LiveCommentSendClick sendClick, String[] items) {
        super(activity);
        this.activity = activity;

        View contentView = View.inflate(activity, R.layout.popup_text_list, null);
        contentView.findViewById(R.id.text_list_cancel_tv).setOnClickListener(this);
        contentView.findViewById(R.id.text_list_bg).setOnClickListener(this);

        // The array is copied into a new list, so later changes to items don't reach the adapter.
        adapter = new TextPopupAdapter2(new ArrayList<>(Arrays.asList(items)));
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position is the row's index in items, for example 0 for the first string.
                sendClick.onSendClick(TextPopup2.this, view, position);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.text_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Colours the texts of all rows.
     */
    public void setItemTextColor(int color) {
        // Stores the colour in the adapter. The full refresh below rebinds rows already on screen,
        // which would otherwise keep their old colour.
        adapter.setTextCol(color);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Cancel and backdrop both only dismiss.
        dismiss();
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(TextPopup2 popup, View view, int position);
    }
}
