/*
 * Binds job listings from RecuitMainVo to rows of item_online inside a swipe menu, showing job
 * name, salary, experience, education, place, poster name and a circular avatar. Three child views
 * report taps to the adapter's item-child click callback, and the isColl flag lets rows be swiped.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.RecuitMainVo;
import com.garvorix.suining.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class RecuitManiAdapter extends BaseQuickAdapter<RecuitMainVo> {

    private boolean isColl = false;

    public RecuitManiAdapter(List<RecuitMainVo> data) {
        super(R.layout.item_online, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, RecuitMainVo item) {

        //设置子控件的点击事件
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.real_tip_tv, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.item_left, new OnItemChildClickListener());


        SwipeMenuLayout swipeLayout = helper.getView(R.id.ship_tv);
        // The swipe menu is closed on every bind so recycled rows never start open.
        swipeLayout.quickClose();

        // Only a true flag touches the layout. When isColl is false, setEnabled is not called, so
        // the swipe layout keeps whatever enabled state it already had.
        if(isColl){
            swipeLayout.setEnabled(true);
        }

        //设置子控件的文本内容
        helper.setText(R.id.recuit_cl,  item.getJobName());
        helper.setText(R.id.recuit_age_cl,item.getSalaryMoney());


        helper.setText(com.google.zxing.R.id.text2, item.getWorkExperience());

        helper.setText(R.id.edit_pho_cl, item.getEducationExperience());

        helper.setText(R.id.city_tv,  item.getWorkPlace());

        helper.setText(R.id.multi_mode, item.getUserName());

        ImageView staff_photo_iv = helper.getView(R.id.order_tv);
        // The avatar load uses the adapter's own context, unlike the other image adapters, which
        // load through the application context.
        Glide.with(mContext).load(item.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(staff_photo_iv);

    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }
}
