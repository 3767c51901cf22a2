/*
 * Fills one reply row inside a goods comment with the replier's name and reply text, and routes
 * taps on one child view to BaseQuickAdapter's item-child click handling. GoodsCommAdapter makes a
 * new instance for each comment, holding that comment's reply list.
 */
package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.CommentList;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 物品评论回复
 */
public class GoodsCommReplyAdapter extends BaseQuickAdapter<CommentList> {


    public GoodsCommReplyAdapter(List<CommentList> data) {
        super(R.layout.item_dymic_vo_more_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentList item) {
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());// 头像

        //设置昵称
        helper.setText(R.id.multi_mode, item.getUserName());
        //设置回复内容
        helper.setText(R.id.con_lr, item.getActionContent());
    }
}
