/*
 * Binds a FondUserVo as a user tile with a role badge, a round avatar, the user's name and a
 * follow image button. Two views, the follow button among them, send taps to the adapter's
 * item-child click listener, and the button picture only changes when the row is bound again with
 * a new isFollow value.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.FondUserVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

public class FoudUserAdapter extends BaseQuickAdapter<FondUserVo> {

    public FoudUserAdapter(List<FondUserVo> data) {
        super(R.layout.fond_town_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           FondUserVo item) {
        helper.setOnClickListener(R.id.tv_gz,
                new OnItemChildClickListener());
        helper.setOnClickListener(R.id.fiter_cl,
                new OnItemChildClickListener());

        ImageView ivRole = helper.getView(R.id.tv_jianjie);
        Glide.with(BaseApplication.getContext())
                .load(UserUtil.getUserRoles(String.valueOf(item.getUserRoles())))
                .into(ivRole);

        ImageView imageView = helper.getView(R.id.tv_image_count);
        Glide.with(BaseApplication.getContext())
                .load(item.getIcoImg()+"?x-oss-process=style/f240")
                .apply(new RequestOptions()
                        .circleCrop())
                .into(imageView);

        helper.setText(R.id.tv_hit_content,
                item.getUserName());


        ImageButton imageButton = helper.getView(R.id.fiter_cl);
        // isFollow 1 takes the same picture the town card uses for a town whose isFollow is "1";
        // any other number takes the other picture.
        if (item.getIsFollow()==1){
            imageButton.setBackground(mContext.getResources()
                    .getDrawable(R.mipmap.fond_user_follow_nor));
        }else {
            imageButton.setBackground(mContext.getResources()
                    .getDrawable(R.mipmap.fond_user_follow_sel));
        }
    }

}
