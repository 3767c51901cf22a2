/*
 * Supplies the pages of a guide pager. Each page is inflated from one layout, takes its background
 * from the array by position, and shows either the sun and frame images or, on the last page, the
 * home image. Taps on the sun or home image go to the single listener set through
 * setConstraintClickListener. That listener has to be set before any tap, because both handlers
 * call it without a null check.
 */
package com.garvorix.siyang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvorix.suining.R;

/**
 * Guide pager with four pages. pageBackgrounds supplies both the page count and each page's
 * background.
 */
public class GuiderAdapter extends PagerAdapter {
    private Context context;

    /**
     * Entry order is page order, and the entry at index 3 backs the page that shows the home image
     * instead of the sun and frame.
     */
    private int [] pageBackgrounds = {R.mipmap.ic_dymic_tab, R.mipmap.ic_dymic_tab_select
            , R.mipmap.ic_effective_card, R.mipmap.ic_enter};

    public GuiderAdapter(Context context) {
        this.context = context;
    }

    private OnConstraintClickListener constraintClickListener;

    public OnConstraintClickListener getConstraintClickListener() {
        return constraintClickListener;
    }

    public void setConstraintClickListener(OnConstraintClickListener constraintClickListener) {
        this.constraintClickListener = constraintClickListener;
    }

    @Override
    public int getCount() {
        // The count is the length of pageBackgrounds, 4. instantiateItem indexes that array by
        // position, so positions stay within 0 to 3.
        return pageBackgrounds != null ? pageBackgrounds.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so a page matches its
        // key only by identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view that instantiateItem added stops the container from keeping pages the
        // pager has dropped.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With a null parent the view is not attached during inflation, and container.addView
        // below attaches it exactly once.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_exchange, null);
        // 背景
        ImageView ivBg = view.findViewById(R.id.notify_til_tv);

        // 太阳
        ImageView ivSun = view.findViewById(R.id.sun);

        ImageView ivFrame = view.findViewById(R.id.horizontal_bar);// 弹幕框
        ImageView ivHome = view.findViewById(R.id.home_content);


        ivBg.setBackgroundResource(pageBackgrounds[position]);
        // Position 3, the last of the four pages, hides the sun and frame and shows home. Every
        // other position shows the sun and frame and hides home.
        if(position == 3){
            ivSun.setVisibility(View.GONE);
            ivFrame.setVisibility(View.GONE);// 弹幕框
            ivHome.setVisibility(View.VISIBLE);
        }else{
            ivSun.setVisibility(View.VISIBLE);
            ivFrame.setVisibility(View.VISIBLE);
            ivHome.setVisibility(View.GONE);
        }


        // 点击
        ivSun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sun and the home image call the same callback with no arguments, so the
                // listener cannot tell which image or page was tapped.
                constraintClickListener.onConstraintClick();
            }
        });

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constraintClickListener.onConstraintClick();
            }
        });

        container.addView(view);


        return view;
    }

    public interface OnConstraintClickListener
    {
        public void onConstraintClick();
    }

}
