/*
 * Binds floor labels into item_shop_trad_dtl rows, and highlights the row whose position equals
 * selFloor. Taps on the label go to the adapter's item-child click listener. Callers change
 * selFloor through setSelFloor, and the highlight moves only after the rows are bound again.
 */
package com.garvorix.siyang.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 商圈广场详情标题
 */

public class TradTilAdapter extends BaseQuickAdapter<String> {

    /**
     * Position of the highlighted row, compared with the holder's adapter position; row 0 is
     * highlighted by default.
     */
    private int selFloor = 0;


    public TradTilAdapter(List<String> data) {
        super(R.layout.item_shop_trad_dtl, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.tixian_til_tv, new OnItemChildClickListener());
        // Appends "F" to the label; for example, "3" shows as "3F".
        helper.setText(R.id.tixian_til_tv, item+"F");

        TextView tixian_til_tv = helper.getView(R.id.tixian_til_tv);
        // The selected row is white and every other row is #f6f6f6. Both are set on each bind so
        // recycled rows stay correct.
        if(position == selFloor){
            tixian_til_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            tixian_til_tv.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }

    }

    public int getSelFloor() {
        return selFloor;
    }

    public void setSelFloor(int selFloor) {
        this.selFloor = selFloor;
    }
}
