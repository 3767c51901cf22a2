/*
 * Builds a full-screen payment-method picker around a RadioGroup and shows it from the bottom of
 * the activity's window. On confirm, onClick maps the checked radio button to a status code and
 * reports it to the caller, leaving the popup open for the caller to close. The other listened
 * view, the backdrop, dismisses it.
 */
package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.garvorix.suining.R;

/**
 * Picks how to pay: Alipay (status 1, preselected) or WeChat (status 2); the confirm button
 * (R.id.pro_iv) reports the choice.
 */
public class PayWayPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Codes passed as the status argument of onSendClick.
     */
    private static final int STATUS_ALIPAY = 1;
    private static final int STATUS_WEIXIN = 2;

    private final Activity activity;
    private final LiveCommentSendClick sendClick;
    /**
     * Read only when confirm is tapped, so the choice sent is whatever is checked at that moment.
     */
    private final RadioGroup wayGroup;

    public PayWayPopup(Activity activity, LiveCommentSendClick sendClick) {
        super(activity);
        this.activity = activity;
        this.sendClick = sendClick;

        View contentView = View.inflate(activity, R.layout.popup_pay_way, null);
        wayGroup = contentView.findViewById(R.id.pay_way_rg);
        contentView.findViewById(R.id.pro_iv).setOnClickListener(this);
        contentView.findViewById(R.id.pay_way_bg).setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pro_iv) {
            // Any checked id other than the WeChat button maps to Alipay, including none checked
            // (-1). For example, with pay_way_wx_rb checked the caller gets 2.
            int status = wayGroup.getCheckedRadioButtonId() == R.id.pay_way_wx_rb ? STATUS_WEIXIN : STATUS_ALIPAY;
            sendClick.onSendClick(this, v, status);
        } else {
            // Only pay_way_bg reaches this branch.
            dismiss();
        }
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(PayWayPopup popup, View view, int status);
    }
}
