/*
 * Inflates a tip layout with one text and cancel and confirm labels, and routes both buttons and
 * the background view to a single onClick. showReveal shows it full-window and focusable, centred
 * over the activity's decor view. Cancel dismisses before calling CancelClick. A background tap
 * only dismisses. Confirm just calls ComitClick, which has to dismiss the popup.
 */
package com.garvorix.siyang.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvorix.suining.R;

/**
 * A centred question with a cancel and a confirm button; cancel closes it, confirm is left to
 * the caller.
 */
public class DialogPopup extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final CancelClick cancelClick;
    private final ComitClick comitClick;

    public DialogPopup(Activity activity, String content, String cancel, String ok,
                       CancelClick cancelClick, ComitClick comitClick) {
        super(activity);
        this.activity = activity;
        this.cancelClick = cancelClick;
        this.comitClick = comitClick;

        View contentView = View.inflate(activity, R.layout.popup_dialog_tip, null);
        ((TextView) contentView.findViewById(R.id.dialog_content_tv)).setText(content);
        TextView cancelTv = contentView.findViewById(R.id.dialog_cancel_tv);
        // Unlike DialogContetPopup, the cancel button stays visible here even when its label is
        // empty.
        cancelTv.setText(cancel);
        TextView okTv = contentView.findViewById(R.id.dialog_ok_tv);
        okTv.setText(ok);
        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        contentView.findViewById(R.id.dialog_bg).setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Filling the window lets the dialog_bg view take taps around the dialog and close it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel_tv) {
            dismiss();
            // Runs after dismiss, so a null cancelClick throws only once the popup has already
            // closed.
            cancelClick.onCancelClick(this);
        } else if (id == R.id.dialog_ok_tv) {
            // The popup stays open; the callback receives it and decides when to dismiss.
            comitClick.onComitClick(this);
        } else if (id == R.id.dialog_bg) {
            dismiss();
        }
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface CancelClick {
        void onCancelClick(DialogPopup popup);
    }

    public interface ComitClick {
        void onComitClick(DialogPopup popup);
    }
}
