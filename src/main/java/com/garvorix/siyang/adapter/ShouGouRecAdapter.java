/*
 * Binds GoodRecoVo items into item_search rows: the user name, the message text with bracketed
 * goods made coloured and tappable, and an area icon. getSpannerText turns the message into a
 * SpannableString. Each bracketed segment, up to three of them, is paired with the good id at the
 * same index in the item's good list. Tapping a segment starts ShouGoodsDtlActivity with a
 * MyGoodsVo holding that id.
 */
package com.garvorix.siyang.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.home.shop.ShouGoodsDtlActivity;
import com.garvorix.siyang.model.response.GoodRecoVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

public class ShouGouRecAdapter extends BaseQuickAdapter<GoodRecoVo> {

    public ShouGouRecAdapter(List<GoodRecoVo> data) {
        super(R.layout.item_search, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodRecoVo item) {
        helper.setText(R.id.multi_mode, item.getUserName());



        TextView ecode_tv = helper.getView(R.id.good_open_tv);
        ecode_tv.setText(getSpannerText(item.getMsgContent(), item.getGoodArray()));
        // Without LinkMovementMethod the ClickableSpans from getSpannerText would not receive
        // taps.
        ecode_tv.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView area_iv = helper.getView(R.id.area_iv);
        String realAreaId = item.getRealAreaId();
        // A blank area id clears area_iv. "0" and any unknown id leave picUrl empty.
        if(!StringUtils.isBlank(realAreaId)){
            String picUrl = "";
            if(realAreaId.equals("0") ){
                picUrl = "";
            }else if(realAreaId.equals("1") ){
                picUrl = "https://images.example/ageSex/areaId/local.png";
            }else if(realAreaId.equals("2") ){
                picUrl = "https://images.example/ageSex/areaId/noLocal.png";
            }
            Glide.with(BaseApplication.getContext()).load(picUrl).into(area_iv);
        }else{
            Glide.with(BaseApplication.getContext()).clear(area_iv);
        }

    }

    /**
     * Scans twice: once for up to three "[" starts, once for up to three "]" ends, then pairs them
     * by order. For example, "a[x]b[y]" gives min {1,5,0} and max {4,8,0}, so spans cover "[x]"
     * and "[y]". The unfilled third slot stays 0..0 and its spans cover no characters.
     */
    public SpannableString getSpannerText(String regexedTitle, final List<String>  listStr) {
        SpannableString spannedTitle = new SpannableString(regexedTitle);
        // Fixed size of three, so a fourth bracketed segment is neither coloured nor clickable.
        int min[] = new int[3];
        int max[] = new int[3];
        int lastNum = 0;
        for (int i = 0; i < min.length; i++) {
            int index = regexedTitle.indexOf("[", lastNum);
            if (index == -1) {
                break;
            }
            min[i] = index;
            lastNum = index + 1;
        }

        lastNum = 0;
        for (int j = 0; j < max.length; j++) {
            int index = regexedTitle.indexOf("]", lastNum);
            if (index == -1) {
                break;
            }
            // Stores the index after "]", because the span end is exclusive; this lets the span
            // include the closing bracket.
            max[j] = index + 1;
            lastNum = index + 1;
        }
        for (int i = 0; i < min.length; i++) {




            //为TextView的文字设置监听
            if(listStr != null && i < listStr.size()){
                // The i-th bracket opens listStr.get(i), which must parse as an Integer when tapped.
                // A bracket past the list's end (a bracket in a name) opens nothing.
                int finalI = i;
                ClickableSpan clickHighlightSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Integer goodId = Integer.valueOf(listStr.get(finalI));
                        MyGoodsVo vo = new MyGoodsVo();
                        vo.setId(goodId);
                        Intent intent = new Intent(mContext, ShouGoodsDtlActivity.class);
                        intent.putExtra("MyGoodsVo", vo);
                        mContext.startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                };
                // Brackets are paired by count, not by nesting. A start after its end is skipped;
                // for example, "]a[" gives min 2 and max 1, so no span is set.
                if (min[i] <= max[i]) {
                    spannedTitle.setSpan(clickHighlightSpan, min[i], max[i], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }


            if (min[i] <= max[i]) {
                    // The colour is applied to every valid pair, even one that has no matching id
                    // and so cannot be tapped.
                    spannedTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00DFC5")), min[i], max[i], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return spannedTitle;
    }


}
