/*
 * Binds job postings to rows of the popup_sex layout inside a swipe menu: a title with salary,
 * three detail lines, an optional selection button and a review-status button. Two adapter-wide
 * flags shape every row: reportType picks which fields fill the detail lines, and selVis shows or
 * hides the selection button. Their setters only store the value, so the list must be refreshed
 * after calling them.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.RecuitMangeRecuitVo;
import com.garvorix.suining.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class RecuitMangeAdapter extends BaseQuickAdapter<RecuitMangeRecuitVo.ListBean> {


    /**
     * Only 4 and 5 are handled in convert, and any other value leaves the three detail views
     * untouched.
     */
    private int reportType = 4;

    private boolean selVis = false;

    public RecuitMangeAdapter(List<RecuitMangeRecuitVo.ListBean> data) {
        super(R.layout.popup_sex, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecuitMangeRecuitVo.ListBean item) {

        //设置子控件的点击事件
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.item_left, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.real_tip_two_tv, new OnItemChildClickListener());

        SwipeMenuLayout swipeLayout = helper.getView(R.id.ship_tv);
        // Closing the swipe menu on each bind keeps a recycled row from appearing already swiped
        // open.
        swipeLayout.quickClose();


        helper.setText(R.id.recuit_educat_iv, item.getJobName() + "·" + item.getSalaryMoney());

        // Type 4 shows work experience, education and work place. Type 5 shifts them to job
        // status, work experience and education.
        switch (reportType) {
            case 4:
                helper.setText(com.google.zxing.R.id.text2, item.getWorkExperience());
                helper.setText(R.id.edit_pho_cl, item.getEducationExperience());
                helper.setText(R.id.city_tv, item.getWorkPlace());
                break;
            case 5:
                helper.setText(com.google.zxing.R.id.text2, item.getJobStatus());
                helper.setText(R.id.edit_pho_cl, item.getWorkExperience());
                helper.setText(R.id.city_tv, item.getEducationExperience());
                break;
        }

        // The reason text is cleared first so that only rejected postings (status "2") show a
        // reason. Otherwise a recycled row could keep another item's text.
        helper.setText(R.id.reason_arr_iv, "");

        ImageButton real_tip_two_tv = helper.getView(R.id.real_tip_two_tv);
        if (selVis) {
            real_tip_two_tv.setVisibility(View.VISIBLE);
        } else {
            real_tip_two_tv.setVisibility(View.GONE);
        }


        if (item.isSel()) {
            real_tip_two_tv.setImageResource(R.mipmap.dymic_city_sel);
        } else {
            real_tip_two_tv.setImageResource(R.mipmap.dymic_city_nor);
        }


        Button photo_view_back = helper.getView(R.id.photo_view_back);

        //0:审核中   1:已发布  2:未通过

        String status = item.getCheckStatus();

        // Statuses "0" and "2" disable the button and "1" enables it. A null status throws
        // NullPointerException, and an unlisted value keeps the text, background and enabled state
        // the view last had.
        switch (status) {
            case "0":
                photo_view_back.setText("审核中");
                photo_view_back.setBackgroundResource(R.drawable.shadow_right);
                photo_view_back.setEnabled(false);
                break;
            case "1":
                photo_view_back.setText("已发布");
                photo_view_back.setBackgroundResource(R.drawable.commit_btn_bg);
                photo_view_back.setEnabled(true);
                break;
            case "2":
                photo_view_back.setText("未通过");
                photo_view_back.setBackgroundResource(R.drawable.commit_btn_nor_bg);
                photo_view_back.setEnabled(false);
                helper.setText(R.id.reason_arr_iv, "未通过原因：" + item.getRefuseReason());
                break;
        }



    }

    public boolean isSelVis() {
        return selVis;
    }

    public void setSelVis(boolean selVis) {
        this.selVis = selVis;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
