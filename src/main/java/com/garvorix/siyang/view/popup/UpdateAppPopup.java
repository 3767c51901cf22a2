/*
 * Builds a full-screen, centred dialog from the caller's version number, notes and two button
 * labels. The cancel and ok texts each go to their own callback along with the popup. Neither
 * branch dismisses it, so each callback has to close it. The popup is focusable but doesn't set
 * outside-touch dismissal and has no backdrop listener.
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
 * Offers a new app version: its number and notes, with a cancel and a confirm button that report
 * to the caller, who closes the popup.
 */
public class UpdateAppPopup extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final CancelClick cancelClick;
    private final ComitClick comitClick;

    /**
     * cancel and ok are the button labels. Both callbacks must be non-null, since onClick calls
     * whichever one matches the tapped view.
     */
    public UpdateAppPopup(Activity activity, String versionNum, String content, String cancel, String ok,
                          CancelClick cancelClick, ComitClick comitClick) {
        super(activity);
        this.activity = activity;
        this.cancelClick = cancelClick;
        this.comitClick = comitClick;

        View contentView = View.inflate(activity, R.layout.popup_update_app, null);
        ((TextView) contentView.findViewById(R.id.update_version_tv)).setText(versionNum);
        ((TextView) contentView.findViewById(R.id.update_content_tv)).setText(content);
        TextView cancelTv = contentView.findViewById(R.id.update_cancel_tv);
        cancelTv.setText(cancel);
        TextView okTv = contentView.findViewById(R.id.update_ok_tv);
        okTv.setText(ok);
        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so only the two texts registered above lead to a callback. Any
        // other id does nothing.
        if (v.getId() == R.id.update_cancel_tv) {
            cancelClick.onCancelClick(this);
        } else if (v.getId() == R.id.update_ok_tv) {
            comitClick.onComitClick(this);
        }
    }

    public void showReveal() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface CancelClick {
        void onCancelClick(UpdateAppPopup popup);
    }

    public interface ComitClick {
        void onComitClick(UpdateAppPopup popup);
    }
}
