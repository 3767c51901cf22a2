package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.DarenVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

/**
 * Binds a DarenVo into a ranking row with the user name, role icon, avatar and like count. A medal
 * is shown only for the first three adapter positions, and a follow button reflects isFollow. The
 * mask and the follow button are reported to the host as child clicks. Because the rank comes from
 * the row position, reordering the list moves the medals with it.
 */
public class DarenAdapter extends BaseQuickAdapter<DarenVo> {


    public DarenAdapter(List<DarenVo> data) {
        super(R.layout.item_baitan2, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DarenVo item) {

        // The rank comes from the holder's current adapter position, not from any field of the
        // item. RecyclerView.NO_POSITION (-1) would become case 0 below and hide the medal.
        int layoutPosition = helper.getAdapterPosition();

        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());

        // face_image is the follow button (see btnFollow), so its click reaches the host as a
        // child click.
        helper.setOnClickListener(R.id.face_image, new OnItemChildClickListener());
        helper.setText(R.id.face_view_group, item.getUserName());


        ImageView ivRole = helper.getView(R.id.face_viewPager);

        // 用户角色图标
        Glide.with(BaseApplication.getContext())
                .load(UserUtil.getUserRoles(item.getUserRoles()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivRole);

        ImageView ivHead = helper.getView(R.id.face_indicator);
        Glide.with(BaseApplication.getContext())
                .load(item.getIcoImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);

        Button btnFollow = helper.getView(R.id.face_image);

        ImageView ivMedal = helper.getView(R.id.group_invite_member_list);
        // Position 0 maps to case 1 and the rank-one medal, and position 2 maps to the third
        // medal. Position 3 and beyond fall to default.
        switch (layoutPosition + 1){
            case 1:
                ivMedal.setVisibility(View.VISIBLE);
                ivMedal.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.daren_rank_one));
                break;
            case 2:
                ivMedal.setVisibility(View.VISIBLE);
                ivMedal.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.daren_rank_two));
                break;
            case 3:
                ivMedal.setVisibility(View.VISIBLE);
                ivMedal.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.daren_rank_thr));
                break;
            default:
                // INVISIBLE rather than GONE keeps the medal's space, so names stay aligned with
                // the top three rows.
                ivMedal.setVisibility(View.INVISIBLE);
                break;
        }


        // The like count is wrapped in text, so 12 displays as 获赞12次.
        helper.setText(R.id.voice_recording_view, "获赞"+item.getZanCount()+"次");
        btnFollow.setVisibility(View.VISIBLE);
        // Only isFollow 1 counts as followed; every other value shows the 关注 button with the
        // active background.
        if (item.getIsFollow() == 1) {
            btnFollow.setText("已关注");
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        } else {
            btnFollow.setText("关注");
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_btn_bg));
        }

    }


}
