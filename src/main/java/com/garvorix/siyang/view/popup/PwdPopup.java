package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvorix.suining.R;

/**
 * Asks for the payment password for an amount. Both buttons (confirm R.id.popup_til_tv, cancel
 * R.id.video_duration_tv) report the typed password to the caller, who closes the popup.
 */
public class PwdPopup extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final LiveCommentSendClick sendClick;
    private final TextView titleTv;
    private final EditText pwdEt;

    /**
     * type is the caller's kind of payment ("0" from the withdrawal screen); the popup looks the
     * same for every kind. money is the amount shown.
     */
    public PwdPopup(Activity activity, LiveCommentSendClick sendClick, String type, String money) {
        super(activity);
        this.activity = activity;
        this.sendClick = sendClick;

        View contentView = View.inflate(activity, R.layout.popup_pwd, null);
        titleTv = contentView.findViewById(R.id.pwd_title_tv);
        ((TextView) contentView.findViewById(R.id.pwd_money_tv)).setText("¥" + money);
        pwdEt = contentView.findViewById(R.id.pwd_et);
        contentView.findViewById(R.id.popup_til_tv).setOnClickListener(this);
        contentView.findViewById(R.id.video_duration_tv).setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void onClick(View v) {
        sendClick.onSendClick(this, v, pwdEt.getText().toString());
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(PwdPopup popup, View view, String pwd);
    }
}
