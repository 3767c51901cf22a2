/*
 * Builds a full-screen share sheet whose five-column grid pairs each R.array.share_arr name with
 * the SHARE_IMGS icon at the same index. Tapping an entry's child view sends the popup, the view
 * and the entry's position to the caller's LiveCommentSendClick without closing the popup. The
 * cancel text and the backdrop dismiss it through onClick. showReveal places it at the bottom of
 * the activity's window.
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
import com.garvorix.siyang.adapter.DymicShareAdapter;
import com.garvorix.siyang.model.response.DymicShareVo;
import com.garvorix.siyang.view.GridItemDecoration;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share menu for a page: the app's share targets (R.array.share_arr, icons as in
 * LocSharePopup) in a grid of five; tapping one reports its position to the caller.
 */
public class DymicSharePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Span count for both the grid layout and its spacing decoration, so the two agree on where a
     * row ends.
     */
    private static final int COLUMNS = 5;

    /** Icon i goes with entry i of R.array.share_arr, as in LocSharePopup. */
    private static final int[] SHARE_IMGS = {R.mipmap.splash_con_img_two, R.mipmap.circle_of_friends,
            R.mipmap.my_set_btn, R.mipmap.my_up_bg, R.mipmap.iv_logo};

    /**
     * Held for showReveal's anchor, the activity's decor view.
     */
    private final Activity activity;

    /**
     * id and type name what is shared (the callers pass an activity id with "101", or "" with
     * "102"); the menu looks the same for each.
     */
    public DymicSharePopup(Activity activity, final LiveCommentSendClick sendClick, String id, String type) {
        super(activity);
        this.activity = activity;

        View contentView = View.inflate(activity, R.layout.popup_dymic_share, null);
        contentView.findViewById(R.id.dymic_share_cancel_tv).setOnClickListener(this);
        contentView.findViewById(R.id.dymic_share_bg).setOnClickListener(this);

        List<DymicShareVo> shareList = new ArrayList<>();
        String[] names = activity.getResources().getStringArray(R.array.share_arr);
        // The loop runs over the names, so share_arr may hold at most SHARE_IMGS.length (five)
        // entries. A sixth name would index past the icon array and throw.
        for (int i = 0; i < names.length; i++) {
            DymicShareVo vo = new DymicShareVo();
            vo.setName(names[i]);
            vo.setImg(SHARE_IMGS[i]);
            shareList.add(vo);
        }
        DymicShareAdapter adapter = new DymicShareAdapter(shareList);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position matches the index in share_arr, for example 1 for its second name.
                sendClick.onSendClick(DymicSharePopup.this, view, position);
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.dymic_share_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, COLUMNS));
        // Spacing is read in pixels from the library module's x20 and y84 dimens. The decoration
        // gets the same column count as the layout manager.
        recyclerView.addItemDecoration(new GridItemDecoration(COLUMNS,
                activity.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.x20),
                activity.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y84)));
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable keeps the window itself invisible, so only the inflated layout
        // shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(DymicSharePopup popup, View view, int position);
    }
}
