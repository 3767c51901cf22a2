/*
 * Binds ShopHeadVo items into rows of item_sale_head_goods2. convert reads the holder's adapter
 * position to pick one of six left margins, and applies that margin to both image views. It copies
 * the share title into two text views. It then hides both images and shows exactly one of them,
 * with an image chosen from isBuy and userSex. Taps on search_iv go to the adapter's item-child
 * click listener.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.R;
import com.garvorix.siyang.model.response.ShopHeadVo;

import java.util.List;

public class ShopHeadAdapter extends BaseQuickAdapter<ShopHeadVo> {


    /**
     * Dimension ids for the left margin of both images, indexed by position modulo 6, so the
     * pattern repeats every six rows; for example, position 7 gives index 1, which is x428.
     */
    private int[] marLeft = { R.dimen.x28,
            R.dimen.x428,
            R.dimen.x170,
            R.dimen.x460,
            R.dimen.x28,
            R.dimen.x344
            };

    public ShopHeadAdapter(List<ShopHeadVo> datas) {
        super(com.garvorix.suining.R.layout.item_sale_head_goods2, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHeadVo item) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(com.garvorix.suining.R.id.search_iv, new OnItemChildClickListener());

        int sel = position%6;
        ImageView group_member_bar = helper.getView(com.garvorix.suining.R.id.group_member_bar);
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams)
                group_member_bar.getLayoutParams();
        // Converts the dimension to whole pixels. The same value is given to the second image, so
        // the two images line up at the same x offset.
        mLayoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(
                marLeft[sel]);
        group_member_bar.setLayoutParams(mLayoutParams);

        ImageView group_member_del_check = helper.getView(com.garvorix.suining.R.id.group_member_del_check);
        ConstraintLayout.LayoutParams mLayoutParams1 = (ConstraintLayout.LayoutParams)
                group_member_del_check.getLayoutParams();
        mLayoutParams1.leftMargin = mContext.getResources().getDimensionPixelSize(
                marLeft[sel]);
        group_member_del_check.setLayoutParams(mLayoutParams1);



        helper.setText(com.garvorix.suining.R.id.loc_pho_dis_iv, item.getShareTitle());
        helper.setText(com.garvorix.suining.R.id.video_dymic_dtl_distance_tv, item.getShareTitle());

        // Both images are hidden first so a recycled row keeps nothing from its last item; the
        // branches below then make exactly one of them visible.
        group_member_bar.setVisibility(View.GONE);
        group_member_del_check.setVisibility(View.GONE);

        // When isBuy is "1", userSex picks which image view shows. Otherwise group_member_bar
        // always shows, and userSex only picks its picture.
        if(item.getIsBuy().equals("1")){
            if(item.getUserSex().equals("1")){
                group_member_bar.setVisibility(View.VISIBLE);
                group_member_bar.setImageResource(com.garvorix.suining.R.mipmap.refresh_loading04);
            }else{
                group_member_del_check.setVisibility(View.VISIBLE);
                group_member_del_check.setImageResource(com.garvorix.suining.R.mipmap.refresh_loading05);
            }

        }else{
            if(item.getUserSex().equals("1")){
                group_member_bar.setVisibility(View.VISIBLE);
                group_member_bar.setImageResource(com.garvorix.suining.R.mipmap.recuit_sel_bg);
            }else {
                group_member_bar.setVisibility(View.VISIBLE);
                group_member_bar.setImageResource(com.garvorix.suining.R.mipmap.refresh_head_arrow);
            }
        }
    }
}
