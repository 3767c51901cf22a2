/*
 * Binds ShopCarVo entries to item_loc_rank order rows: user name, goods name, unit price, line
 * total, quantity, two images, and an editable note that writes back into the item. The EditText's
 * tag holds the watcher installed at the last bind. Each bind removes that watcher before setText
 * and installs a fresh one tied to the current item, so typing in a recycled row never changes an
 * earlier item. isShowTimeOut and timeOutCount are only stored for callers and are not read by
 * convert.
 */
package com.garvorix.siyang.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.MathUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ShopCarVo;
import com.garvorix.suining.R;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<ShopCarVo> {
    private boolean isShowTimeOut = true;
    private int timeOutCount = 0;

    public OrderAdapter(List<ShopCarVo> goodsVos) {
        super(R.layout.item_loc_rank, goodsVos);

    }


    @Override
    protected void convert(BaseViewHolder holder, ShopCarVo goodsVo) {
        ImageView ivHead = holder.getView(R.id.tv_huxing);
        //商品图片
        ImageView order_tv = holder.getView(R.id.order_tv);

        EditText ps_et = holder.getView(R.id.photo_iv);
        // A recycled row drops the watcher of the item it showed before and shows this item's note.
        ps_et.removeTextChangedListener((TextWatcher) ps_et.getTag());
        // The stored note is set before the new watcher is attached, so filling the field does not
        // write it back into the item. On a fresh view the tag is null and the removal above finds
        // nothing.
        ps_et.setText(goodsVo.getGoodDesc());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is never stored, so clearing the field keeps the last non-blank note.
                // Deleting "abc" one character at a time stores "ab", then "a", and the item keeps
                // "a".
                if (!StringUtils.isBlank(ps_et.getText().toString())) {
                    goodsVo.setGoodDesc(ps_et.getText().toString());
                }
            }
        };
        ps_et.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can detach it.
        ps_et.setTag(watcher);
        holder.setText(R.id.tv_hit_content, goodsVo.getUserName());
        //名称
        holder.setText(R.id.multi_mode, goodsVo.getGoodName());
        //价格
        holder.setText(R.id.order_num_cl, Html.fromHtml("¥<font><big>" + goodsVo.getGoodPrice() + "</big></font>"));
        // pho_rv shows the line total in two decimals, while order_num_cl shows the unit price. For
        // example, price 12.5 with goodNum 3 gives ¥37.50 against ¥12.5.
        holder.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + MathUtils.doubleToStringWith2(goodsVo.getGoodPrice() * goodsVo.getGoodNum()) + "</big></font>"));
        // The quantity appears twice, as "×3" beside the item and "共计3件" in the summary.
        holder.setText(R.id.optionspicker, "×" + goodsVo.getGoodNum());
        holder.setText(R.id.conven_dymic_rv, "共计" + goodsVo.getGoodNum() + "件");
        // The y20 dimension in pixels, truncated to int for RoundedCorners.
        float radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20); //圆角半径


        RoundedCorners roundedCorners = new RoundedCorners((int) radius);
        // getIcoImage() is the goods picture with rounded corners. getIcoImg() is the circular
        // head image in tv_huxing.
        Glide.with(BaseApplication.getContext()).load(goodsVo.getIcoImage()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(order_tv);
        Glide.with(BaseApplication.getContext()).load(goodsVo.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

    }

    public boolean isShowTimeOut() {
        return isShowTimeOut;
    }

    /**
     * The stored value is not read by convert, so setting it changes no row.
     */
    public void setShowTimeOut(boolean showTimeOut) {
        isShowTimeOut = showTimeOut;
    }

    public int getTimeOutCount() {
        return timeOutCount;
    }

    /**
     * The count is only stored here, and nothing in this adapter changes it.
     */
    public void setTimeOutCount(int timeOutCount) {
        this.timeOutCount = timeOutCount;
    }
}
