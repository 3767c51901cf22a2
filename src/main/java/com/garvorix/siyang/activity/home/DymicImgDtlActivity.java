/*
 * Pages through the image URLs of a post that arrives whole as a Serializable extra, starting at
 * the given index, and keeps a 1-based "n/total" counter in step with the page. Each page is a
 * plain ImageView built on demand and loaded by Glide. The forward button shows only when the
 * caller asks for it. It posts the post's id to the forward endpoint and reports the result as a
 * toast; nothing on this screen changes the post.
 */
package com.garvorix.siyang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.utils.ActivityUtil;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Image viewer (extras dymicVo, position, showZhuan): the post's images to swipe through, opened
 * at the tapped one; with showZhuan, a forward button that forwards the post.
 */
public class DymicImgDtlActivity extends BaseActivity {

    private DymicVo dymicVo;
    private int position;
    /**
     * A caller that passes no showZhuan extra gets false, which hides the forward button.
     */
    private boolean showZhuan;
    private ViewPager img_dtl_vp;
    private TextView img_dtl_num_tv;

    @Override
    protected void initArgs(Intent intent) {
        // The post arrives already loaded; this screen makes no detail request.
        dymicVo = (DymicVo) intent.getSerializableExtra("dymicVo");
        position = intent.getIntExtra("position", 0);
        showZhuan = intent.getBooleanExtra("showZhuan", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dymic_img_dtl);
        img_dtl_vp = findViewById(R.id.img_dtl_vp);
        img_dtl_num_tv = findViewById(R.id.img_dtl_num_tv);
        // Shared-element transitions match views by this name, so a caller that animates into this
        // screen must give its view the same name.
        ViewCompat.setTransitionName(img_dtl_vp, "dymic_img_share_trans");
        // The adapter, the counter and the page listener all read this one list.
        final List<String> imgs = dymicVo.getImgList();
        img_dtl_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the ImageView itself, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // A fresh ImageView is built each time the pager needs the page again, and Glide
                // loads the image into it.
                ImageView iv = new ImageView(DymicImgDtlActivity.this);
                Glide.with(DymicImgDtlActivity.this).load(imgs.get(index)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Pairs with the addView in instantiateItem, so only the pages the pager keeps
                // stay in the container.
                container.removeView((View) object);
            }
        });
        img_dtl_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The index is 0-based and the counter 1-based: page 0 of 3 shows 1/3.
                img_dtl_num_tv.setText((index + 1) + "/" + imgs.size());
            }
        });
        img_dtl_vp.setCurrentItem(position);
        // Also set directly, because onPageSelected does not fire when the start page is already
        // current, as position 0 is.
        img_dtl_num_tv.setText((position + 1) + "/" + imgs.size());

        View zhuan = findViewById(R.id.img_dtl_zhuan_iv);
        zhuan.setVisibility(showZhuan ? View.VISIBLE : View.GONE);
        zhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpForward();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void httpForward() {
        // When goLoginActivity returns true, nothing is sent.
        if (ActivityUtil.getInstance().goLoginActivity(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Uses the id inside the passed post; this screen has no separate id extra.
        params.put("dymicId", dymicVo.getId());
        HttpUtils.okPost(this, Constants.URL_dymic_forward, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(result, _ResponseVo.class).getRes_hd();
                // Code "1" shows the success toast, and anything else shows the server's message.
                ToastUtils.ToastMessage(DymicImgDtlActivity.this, head.getRes_code().equals("1") ? "转发成功" : head.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
