/*
 * Shows recommended-goods messages: the poster's name, the message text with up to three bracketed
 * parts coloured and made tappable, and an area badge. getSpannerText pairs the n-th "[" with the
 * n-th "]" and with the n-th goods id in the item's list. Tapping a linked part opens
 * GoodsDtlActivity with a MyGoodsVo that carries only that id. The text view needs
 * LinkMovementMethod, or its ClickableSpans never receive the tap.
 */
package com.garvorix.siyang.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.home.shop.GoodsDtlActivity;
import com.garvorix.siyang.model.response.GoodRecoVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

public class GoodRecAdapter extends BaseQuickAdapter<GoodRecoVo> {

    public GoodRecAdapter(List<GoodRecoVo> data) {
        super(R.layout.item_dymic_video,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodRecoVo item) {


        helper.setText(R.id.multi_mode,item.getUserName());
        TextView good_open_tv = helper.getView(R.id.good_open_tv);
        good_open_tv.setText(getSpannerText(item.getMsgContent(),item.getGoodArray()));

        //设置文字超链接
        good_open_tv.setMovementMethod(LinkMovementMethod.getInstance());


        ImageView area_iv = helper.getView(R.id.area_iv);
        String realAreaId = item.getRealAreaId();
        String img = "";
        // Only "1" and "2" give a badge picture; "0" and any other value keep the empty string.
        // realAreaId must not be null.
        if (realAreaId.equals("0")){
            img = "";
        }else if (realAreaId.equals("1")){
            img = "https://img.example/" +
                    "ageSex/areaId/local.png";
        }else if (realAreaId.equals("2")){
            img = "https://img.example/" +
                    "ageSex/areaId/noLocal.png";
        }
        Glide.with(BaseApplication.getContext())
                .load(img)
                .into(area_iv);
    }


    /**
     * 为前三段 [ ] 内容设置颜色和跳转商品详情的点击事件
     */
    public SpannableString getSpannerText(String contentText,List<String> listStr) {
        SpannableString spannableString = new SpannableString(contentText);
        // Slots for brackets that are never found stay at 0, so a text with only one pair gives
        // start 0 and end 0 for slots two and three: an empty range that colours nothing.
        int[] starts = new int[3];
        int[] ends = new int[3];
        //获取 "[" 的下标
        int indexStart = 0;
        for (int i = 0; i < starts.length; i++) {
            // Each search resumes one past the last "[" found, so "a[x]b[y]" gives starts 1 and 5.
            indexStart = contentText.indexOf("[", indexStart);
            if (indexStart == -1) break;
            //记录指定内容开始的位置
            starts[i] = indexStart;
            //记录本次查询过的指定内容开始的位置，用于下次查询
            indexStart += 1;
        }

        //获取 "]" 之后的下标
        int indexEnd = 0;
        for (int i = 0; i < ends.length; i++) {
            indexEnd = contentText.indexOf("]", indexEnd);
            if (indexEnd == -1) break;
            // The end is stored one past "]" because span ends are exclusive, so the brackets are
            // coloured too; for "a[x]b[y]" the ends are 4 and 8.
            indexEnd += 1;
            //记录指定内容结束的位置，也用于下次查询
            ends[i] = indexEnd;
        }
        //给每一个指定内容设置 点击事件
        for (int i = 0; i < starts.length; i++) {
            final int finalI = i;
            // A bracket pair past the goods list's end (a bracket in a name) links nowhere.
            if (listStr!=null && i < listStr.size()) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The id string is parsed only when tapped; Integer.valueOf throws
                        // NumberFormatException if it is not a whole number.
                        int id = Integer.valueOf(listStr.get(finalI));
                        MyGoodsVo vo = new MyGoodsVo();
                        vo.setId(id);
                        Intent intent = new Intent(mContext, GoodsDtlActivity.class);
                        intent.putExtra("MyGoodsVo",vo);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);  // 去除单击部分下划线
                    }
                };
                if (starts[i] <= ends[i]) {//开始位置大于结束位置时设置会崩溃
                    spannableString.setSpan(clickableSpan, starts[i], ends[i], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // The colour is applied even where no goods id exists for the pair, so those extra
            // bracketed parts look the same as the linked ones.
            if (starts[i] <= ends[i]) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF00DFC5"));
                spannableString.setSpan(colorSpan, starts[i], ends[i], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
