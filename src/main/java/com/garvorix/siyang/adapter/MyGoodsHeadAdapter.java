/*
 * Binds MyGoodsVo items to item_goods_comm_reply rows that take one of three forms chosen by
 * getShowType(): "0" is an open-a-slot prompt with a monthly price, "1" is a service row with its
 * remaining-days state, and any other value is a goods card. Each bind first hides every optional
 * part, then shows the parts of its form, so recycled rows keep nothing from earlier items. Two
 * shared flags steer all rows. isMe gates the click targets, renewal state and status labels.
 * showAddBtn, together with isMe, shows the add button at position 2 only. Both flags are read on
 * each bind, so changes appear only after rows are rebound.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

public class MyGoodsHeadAdapter extends BaseQuickAdapter<MyGoodsVo> {

    private boolean isMe = true;
    /**
     * 是否显示添加按钮
     */
    private boolean showAddBtn = false;


    public MyGoodsHeadAdapter(List<MyGoodsVo> goodsVos) {
        super(R.layout.item_goods_comm_reply, goodsVos);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyGoodsVo goodsVo) {
        // This adapter position drives both the add button and the rank background. If it is
        // RecyclerView.NO_POSITION (-1), neither applies.
        int position = holder.getAdapterPosition();
        // Click targets for editing and renewal are registered only in the owner's view. go_look
        // below is registered for every viewer.
        if (isMe) {
            holder.setOnClickListener(R.id.good_head_rv, new OnItemChildClickListener());
            holder.setOnClickListener(R.id.fuwu_til_tv, new OnItemChildClickListener());
            holder.setOnClickListener(R.id.add_good_btn, new OnItemChildClickListener());
            holder.setOnClickListener(com.google.zxing.R.id.text2, new OnItemChildClickListener());
            holder.setOnClickListener(R.id.dis_tv, new OnItemChildClickListener());
            holder.setOnClickListener(R.id.task_nsv, new OnItemChildClickListener());
        }
        holder.setOnClickListener(R.id.go_look, new OnItemChildClickListener());
        //showType: 0开通信息位，1服务信息位，其他为商品信息位
        ConstraintLayout rl_good = holder.getView(R.id.good_head_rv);
        ConstraintLayout good_look = holder.getView(R.id.go_look);
        ConstraintLayout fuwu_look = holder.getView(R.id.fuwu_til_tv);
        ConstraintLayout task_rl = holder.getView(R.id.task_nsv);

        // All three form containers are hidden first, so exactly one is shown after the showType
        // check.
        fuwu_look.setVisibility(View.GONE);
        rl_good.setVisibility(View.GONE);
        good_look.setVisibility(View.GONE);

        Button add_good = holder.getView(R.id.add_good_btn);

        add_good.setVisibility(View.GONE);

        // With isMe and showAddBtn both true, only the row at adapter position 2 shows the button,
        // whatever its showType.
        if (isMe && showAddBtn && position==2) {
            add_good.setVisibility(View.VISIBLE);
        } else {
            add_good.setVisibility(View.GONE);
        }



        TextView pho_p = holder.getView(R.id.good_iv);
        TextView nel_ps_ps = holder.getView(R.id.good_good_cl);
        ImageView good_head = holder.getView(R.id.good_item_cl);


        TextView ps_ps = holder.getView(com.google.zxing.R.id.text2);
        ImageView order_tv = holder.getView(R.id.order_tv);

        task_rl.setVisibility(View.GONE);
        ps_ps.setVisibility(View.GONE);
        ConstraintLayout direct = holder.getView(R.id.direct);
        direct.setVisibility(View.GONE);
        // getShowType() is compared as a string and must not be null, since equals is called on
        // it.
        if (goodsVo.getShowType().equals("0")) {

            // The open price is joined into the text as it stands, so an open price of 30 gives
            // "该商品位 ¥30/月".
            pho_p.setText("该商品位 ¥" + goodsVo.getOpenPrice() + "/月");
            nel_ps_ps.setText("点击开通");
            rl_good.setVisibility(View.VISIBLE);
            // Only positions 0 to 2 get a rank background. Later positions have none, also in a
            // recycled view.
            good_head.setBackground(null);
            switch (position) {
                case 0:
                    good_head.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_cir_two));
                    break;
                case 1:
                    good_head.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_one));
                    break;
                case 2:
                    good_head.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_thr));
                    break;
                default:
                    break;
            }

        } else if (goodsVo.getShowType().equals("1")) {
            // The day count picks one of three states. 0 shows the renewal panel. Any value up to
            // 7, including negatives, shows the expiring label. Anything above 7 shows the
            // validity label.
            fuwu_look.setVisibility(View.VISIBLE);
            //续费规定
            if (goodsVo.getDay() == 0) {

                task_rl.setVisibility(View.VISIBLE);
            } else if (goodsVo.getDay() <= 7) {
                //快到期:续费
                holder.setText(com.google.zxing.R.id.text2, "快到期:续费");
                ps_ps.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_sam_dis_go_lock));
                ps_ps.setVisibility(View.VISIBLE);
            } else {
                // For example, getDay() of 30 gives "有效期:30天" on the loc_rank_two background.
                holder.setText(com.google.zxing.R.id.text2, "有效期:" + goodsVo.getDay() + "天");
                ps_ps.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_two));
                ps_ps.setVisibility(View.VISIBLE);
            }


        } else {
            // Goods card form. Its shipping label uses the same rule as MyGoodsAdapter: getIsMail
            // "0" means free shipping, and any other value means not free.
            good_look.setVisibility(View.VISIBLE);
            if (goodsVo.getIsMail().equals("0")) {
                holder.setText(R.id.follow_iv, "包邮");
            } else {
                holder.setText(R.id.follow_iv, "不包邮");
            }

            // Line breaks are removed so the name shows on one line. getGoodName() must not be
            // null.
            holder.setText(R.id.multi_mode, goodsVo.getGoodName().replace("\n", ""));
            //价格
            holder.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + goodsVo.getGoodPrice() + "</big></font>"));

            task_rl.setVisibility(View.GONE);
            ps_ps.setVisibility(View.GONE);
            // Non-owner rows keep both renewal parts hidden. Owner rows follow the same day rules
            // as the service form.
            if (isMe) {
                if (goodsVo.getDay() == 0) {
                    task_rl.setVisibility(View.VISIBLE);
                } else if (goodsVo.getDay() <= 7) {
                    //快到期:续费
                    holder.setText(com.google.zxing.R.id.text2, "快到期:续费");
                    ps_ps.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_sam_dis_go_lock));
                    ps_ps.setVisibility(View.VISIBLE);
                } else {

                    holder.setText(com.google.zxing.R.id.text2, "有效期:" + goodsVo.getDay() + "天");
                    ps_ps.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_two));
                    ps_ps.setVisibility(View.VISIBLE);
                }
            }

            // The pixel size is truncated to int for RoundedCorners, as in the other adapters.
            float radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20); //圆角半径


            RoundedCorners roundedCorners = new RoundedCorners((int) radius);
            // This row uses the w2h1 style suffix, where MyGoodsAdapter uses f240.
            Glide.with(BaseApplication.getContext()).load(goodsVo.getGoodImg() + "?x-oss-process=style/w2h1").apply(RequestOptions.bitmapTransform(roundedCorners)).into(order_tv);
            TextView follow_iv = holder.getView(R.id.sixin_iv);
            // The status label stays hidden unless the viewer is the owner and the code is 0 to 5.
            follow_iv.setVisibility(View.GONE);
            if (isMe) {
                //商品状态 0审核中、1上架、2下架、3已删除、4强制下架、5失效
                switch (goodsVo.getGoodStatus()) {
                    case 0:
                        holder.setText(R.id.sixin_iv, "审核中");
                        follow_iv.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.setText(R.id.sixin_iv, "上架");
                        follow_iv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // Codes 2, 3 and 4 all hide the renewal panel again, even when getDay() of
                        // 0 revealed it above, and show direct instead. In MyGoodsAdapter only
                        // code 3 does this.
                        task_rl.setVisibility(View.GONE);
                        holder.setText(R.id.sixin_iv, "下架");
                        follow_iv.setVisibility(View.VISIBLE);
                        direct.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        task_rl.setVisibility(View.GONE);
                        holder.setText(R.id.sixin_iv, "已删除");
                        follow_iv.setVisibility(View.VISIBLE);
                        direct.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        task_rl.setVisibility(View.GONE);
                        holder.setText(R.id.sixin_iv, "强制下架");
                        follow_iv.setVisibility(View.VISIBLE);
                        direct.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        // Code 5 only labels the row and leaves the renewal panel as the day check
                        // set it.
                        holder.setText(R.id.sixin_iv, "失效");
                        follow_iv.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

        }

    }

    public boolean isShowAddBtn() {
        return showAddBtn;
    }

    /**
     * This is read per bind, so the button moves in or out of view only after position 2 is
     * rebound.
     */
    public void setShowAddBtn(boolean showAddBtn) {
        this.showAddBtn = showAddBtn;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean flag) {
        isMe = flag;
    }
}
