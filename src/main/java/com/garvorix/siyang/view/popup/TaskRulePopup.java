/*
 * Builds a full-screen, centred popup for the rules layout. Its ok text reports to the caller with
 * a fixed position of 0 and leaves closing to the caller. A tap on the backdrop dismisses the
 * popup directly.
 */
package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvorix.suining.R;

/**
 * Shows the task centre's rules; its button reports position 0 to the caller.
 */
public class TaskRulePopup extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final LiveCommentSendClick sendClick;

    public TaskRulePopup(Activity activity, LiveCommentSendClick sendClick) {
        super(activity);
        this.activity = activity;
        this.sendClick = sendClick;

        View contentView = View.inflate(activity, R.layout.popup_task_rule, null);
        contentView.findViewById(R.id.rule_ok_tv).setOnClickListener(this);
        contentView.findViewById(R.id.rule_bg).setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rule_ok_tv) {
            // 0 is the only value sent, so the callback can't tell clicks apart by position. The
            // view argument is rule_ok_tv.
            sendClick.onSendClick(this, v, 0);
        } else {
            // Only rule_bg reaches this branch.
            dismiss();
        }
    }

    public void showReveal() {
        // Centred in the window, unlike the bottom-anchored menus.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface LiveCommentSendClick {
        void onSendClick(TaskRulePopup popup, View view, int position);
    }
}
