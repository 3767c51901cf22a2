/*
 * Binds one message list row inside a SwipeMenuLayout, showing the title, picture, unread badge,
 * content and a friendly time. Items of msgType 2 get swiping, and their picture is the item's
 * image or, when that is blank, a default chosen by Tencent IM conversation type. Other items have
 * swiping off and show a fixed kind icon. Taps on the row body and on the delete and pin actions
 * go to item-child click handling.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.model.response.MsgContVo;
import com.garvorix.suining.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class MsgConteAdapter extends BaseQuickAdapter<MsgContVo> {

    public MsgConteAdapter(List<MsgContVo> data) {
        super(R.layout.lou_pan_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgContVo item) {

        helper.setOnClickListener(R.id.mask, new BaseQuickAdapter.OnItemChildClickListener());//左边
        helper.setOnClickListener(R.id.iv_bills, new BaseQuickAdapter.OnItemChildClickListener());//删除
        helper.setOnClickListener(R.id.item_left, new BaseQuickAdapter.OnItemChildClickListener());//置顶

        SwipeMenuLayout layout = helper.getView(R.id.ship_tv);
        // quickClose shuts any swipe menu left open on a reused row, so a newly bound item never
        // appears already swiped.
        layout.quickClose();

        //消息标题
        helper.setText(R.id.message, item.getTil());
        //头像
        ImageView taHead = helper.getView(R.id.media_actions);
        // Only message type 2 enables swiping and sets the avatar here; other types turn swiping
        // off and show the kinds' picture.
        if (item.getMsgType() == 2) {
            layout.setSwipeEnable(true);
            // A non-blank image address always wins, and only a blank one falls back to a default
            // picture.
            if (!StringUtils.isBlank(item.getImImg())) {
                Glide
                        .with(mContext)
                        .load(item.getImImg())
                        .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                        .into(taHead);
            }else{
                // TIMConversationType values are enum constants: C2C gets the default person
                // picture and Group gets the group picture.
                if(item.getType().equals(TIMConversationType.C2C)){
                    Glide
                            .with(mContext)
                            .load(R.mipmap.def_photo)
                            .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                            .into(taHead);
                }else if(item.getType().equals(TIMConversationType.Group)){
                    Glide
                            .with(mContext)
                            .load(R.drawable.conversation_group)
                            .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                            .into(taHead);
                }
            }
        } else {
            // A row bound before to a group keeps neither its swiping nor its picture.
            layout.setSwipeEnable(false);
            Glide.with(mContext).load(R.mipmap.msg_kind).into(taHead);
        }


        //未读条数
        TextView unread = helper.getView(R.id.masker);
        // 无未读时隐藏，超过99显示99+
        if (item.getCount() == 0) {
            unread.setVisibility(View.GONE);
            //消息内容
            helper.setText(R.id.masked, item.getContent());
        } else if (item.getCount() > 99) {
            // For example, a count of 150 shows 99+ and a count of 7 shows 7. The content text is
            // set the same way in all three branches.
            helper.setText(R.id.masker, "99+");
            unread.setVisibility(View.VISIBLE);
            //消息内容
            helper.setText(R.id.masked, item.getContent());
        } else {
            // Appending "" makes the count a String, so setText shows it as digits rather than
            // resolving an int as a resource id.
            helper.setText(R.id.masker, item.getCount() + "");
            unread.setVisibility(View.VISIBLE);
            //消息内容
            helper.setText(R.id.masked, item.getContent());
        }
        //时间
        helper.setText(R.id.message_sending_pb, CalendarUtil.friendly_time(item.getTime()));
    }
}
