/*
 * Binds each ChuTDtlVo.ListBean ticket to a row showing its name, its over description and its
 * money with a yen sign. A check image is shown only while the item's isSel is true. Taps on the
 * mask view are passed to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.ChuTDtlVo;
import com.garvorix.suining.R;

import java.util.List;

public class ChuTicketAdapter extends BaseQuickAdapter<ChuTDtlVo.ListBean> {

    public ChuTicketAdapter(List<ChuTDtlVo.ListBean> data) {
        super(R.layout.item_active, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuTDtlVo.ListBean item) {
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());

        helper.setText(com.google.zxing.R.id.text2, item.getTkName());
        helper.setText(R.id.nsv, item.getOverDesc());

        ImageView checkImg = helper.getView(R.id.san_iv);

        // Visibility is set in both branches because a reused row may still show the check image
        // from another ticket.
        if (item.isSel()) {
            checkImg.setVisibility(View.VISIBLE);
        } else {
            checkImg.setVisibility(View.GONE);
        }

        // For example, a money string of "10" shows as ¥10 with the number in larger text.
        helper.setText(R.id.pho_rv, Html.fromHtml("&yen;<font><big>" + item.getTkMoneyStr()+"</big></font>"));
    }
}
