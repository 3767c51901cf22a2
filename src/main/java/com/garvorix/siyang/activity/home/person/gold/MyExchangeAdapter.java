/*
 * Fills each exchange-record row from one ExchangeRecordList.ListBean. BaseQuickAdapter inflates
 * item_dymic_dtl for each row and calls convert with that row's item, which sets the name,
 * creation date and gold text, then has Glide load the record's image into the row's icon.
 */
package com.garvorix.siyang.activity.home.person.gold;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.activity.home.person.gold.bean.ExchangeRecordList;
import com.garvorix.suining.R;

import java.util.List;

public class MyExchangeAdapter extends BaseQuickAdapter<ExchangeRecordList.ListBean> {
    public MyExchangeAdapter( List<ExchangeRecordList.ListBean> data) {
        super(R.layout.item_dymic_dtl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordList.ListBean item) {
            helper.setText(R.id.town_dymic_rv,item.getTkName())
                    .setText(R.id.tv_current,item.getCreateDateStr())
                    .setText(R.id.tv_bills,String.valueOf(item.getTkGoldDesc()));
        ImageView ivIcon = helper.getView(R.id.iv_del_code);
        Glide.with(mContext).load(item.getTkImg()).into(ivIcon);
    }
}
