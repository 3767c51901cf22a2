/*
 * Binds plain strings into item_shop_trad rows. The first row gets a corner drawable and every
 * other row a white background. All rows use one text colour that callers can change.
 */
package com.garvorix.siyang.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.suining.R;

import java.util.List;

public class TextPopupAdapter2 extends BaseQuickAdapter<String> {

    /**
     * Shared colour for every row, applied on each bind. A setTextCol call affects only rows bound
     * after it, until the list is refreshed.
     */
    private int textCol = Color.parseColor("#333333");


    public TextPopupAdapter2(List<String> data) {
        super(R.layout.item_shop_trad, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.search_btn, new OnItemChildClickListener());

        TextView search_et = helper.getView(R.id.search_et);

        // Both branches set a background, so a recycled view that was row 0 loses its corner
        // drawable.
        if(position == 0){
            search_et.setBackground(mContext.getResources().getDrawable(R.drawable.popup_bom_corner_bg));
        }else{
            search_et.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        search_et.setTextColor(textCol);
        search_et.setText(item);


    }

    public int getTextCol() {
        return textCol;
    }

    public void setTextCol(int textCol) {
        this.textCol = textCol;
    }
}
