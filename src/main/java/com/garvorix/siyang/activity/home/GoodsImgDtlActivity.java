/*
 * Pages through a list of image URLs, one ImageView per page, starting at a chosen index, with a
 * 1-based "n/total" counter under them. The list arrives wrapped in a DymicVo extra, which start()
 * builds from any list of URLs. The property and shop screens open a single picture through
 * start().
 */
package com.garvorix.siyang.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image viewer: the images of the dymicVo extra, one page each, opening at the position extra, with
 * "n/total" under them.
 */
public class GoodsImgDtlActivity extends BaseActivity {

    ViewPager img_vp;
    TextView img_num_tv;

    private List<String> imgList;
    private int position;

    /** Opens the images in the viewer at position (the extras ConvenPerActivity puts). */
    public static void start(Context context, List<String> imgs, int position) {
        // The URLs travel inside a DymicVo, so this screen reads the same extras as the post
        // viewer. Copying them into an ArrayList gives the DymicVo its own list.
        DymicVo dymicVo = new DymicVo();
        dymicVo.setImgList(new ArrayList<>(imgs));
        context.startActivity(new Intent(context, GoodsImgDtlActivity.class).putExtra("dymicVo", dymicVo).putExtra("position", position));
    }

    @Override
    protected void initArgs(Intent intent) {
        // start() always puts the dymicVo extra; position defaults to 0 when it is absent.
        imgList = ((DymicVo) intent.getSerializableExtra("dymicVo")).getImgList();
        position = intent.getIntExtra("position", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_img_dtl);
        img_vp = findViewById(R.id.img_vp);
        img_num_tv = findViewById(R.id.img_num_tv);
        img_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is created when the pager needs it and removed in destroyItem.
                ImageView page = new ImageView(GoodsImgDtlActivity.this);
                container.addView(page);
                Glide.with(GoodsImgDtlActivity.this).load(imgList.get(position)).into(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        img_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, page 2 of 5 shows 3/5.
                img_num_tv.setText((position + 1) + "/" + imgList.size());
            }
        });
        img_vp.setCurrentItem(position);
        // Set directly, because onPageSelected is not called when the start page is already the
        // current one.
        img_num_tv.setText((position + 1) + "/" + imgList.size());
    }

    @Override
    protected void initData() {
    }
}
