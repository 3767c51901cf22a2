/*
 * Builds a full-screen popup that lists the caller's entries in a RecyclerView grid and shows it
 * from the bottom of the activity's window. A tap on an entry's child view goes to the caller's
 * LiveCommentSendClick with the popup, the view and the entry's position in entries. The popup
 * stays open after that tap, so the callback decides whether to dismiss it. The close text and the
 * backdrop both dismiss it through onClick.
 */
package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.DymicAddAdapter;
import com.garvorix.siyang.model.response.DymicShareVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * The publish menu: the given entries in a grid of the given column count; tapping one reports
 * its position.
 */
public class DymicAddPuopup extends PopupWindow implements View.OnClickListener {

    /**
     * Kept for showReveal, which anchors the popup to this activity's decor view.
     */
    private final Activity activity;

    public DymicAddPuopup(Activity activity, final LiveCommentSendClick sendClick, List<DymicShareVo> entries,
                          int columns) {
        super(activity);
        this.activity = activity;

        View contentView = View.inflate(activity, R.layout.popup_dymic_add, null);
        contentView.findViewById(R.id.dymic_add_close_tv).setOnClickListener(this);
        contentView.findViewById(R.id.dymic_add_bg).setOnClickListener(this);

        DymicAddAdapter adapter = new DymicAddAdapter(entries);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes entries, for example 0 for the first entry.
                sendClick.onSendClick(DymicAddPuopup.this, view, position);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.dymic_add_rv);
        // columns is the span count and must be at least 1, which GridLayoutManager requires. For
        // example, 4 columns with six entries gives a row of four and a row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, columns));
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
        // Filling the screen lets dymic_add_bg act as a backdrop around the panel, and a tap on it
        // closes the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // The close text and the backdrop are the only views listened to here, and both just
        // dismiss.
        dismiss();
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(DymicAddPuopup popup, View view, int position);
    }
}
