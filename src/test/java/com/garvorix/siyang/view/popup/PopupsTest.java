/*
 * Shows each popup on a bare Robolectric activity and clicks its buttons through the content view.
 * Every callback is recorded into calls, so the order and count of callbacks can be asserted
 * alongside whether the popup stayed open.
 */
package com.garvorix.siyang.view.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garvorix.siyang.view.WheelView;
import com.garvorix.suining.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    private Activity activity;
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list; entries
     * are appended in callback order.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void timePopupReportsThePickedYearAndMonthAndCloses() {
        TimePopup popup = new TimePopup(activity, new TimePopup.LiveCommentSendClick() {
            @Override
            public void onSendClick(TimePopup p, String year, String month, String day) {
                calls.add(year + "/" + month + "/" + day);
            }
        });
        popup.showReveal();
        WheelView years = popup.getContentView().findViewById(R.id.time_year_wv);
        WheelView months = popup.getContentView().findViewById(R.id.time_month_wv);
        // The year wheel opens on the current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), years.getSeletedItem());
        // Index 0 of the year wheel and index 2 of the month wheel are picked; the callback should
        // report them as the first year and month 03.
        years.setSeletion(0);
        months.setSeletion(2);

        popup.getContentView().findViewById(R.id.time_ok_tv).performClick();

        // The first year offered is nine years before the current one, so the expected text
        // depends on when the test runs.
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 9;
        assertEquals(1, calls.size());
        // Exactly one report arrives, with the month zero-padded and the day empty.
        assertEquals(firstYear + "/03/", calls.get(0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void updateAppPopupShowsItsTextsAndReportsEachButtonToItsOwnCallback() {
        // The version text and change text, shown in the two views checked below, come first, then
        // two button labels and the cancel and confirm callbacks.
        UpdateAppPopup popup = new UpdateAppPopup(activity, "2.0.1", "fixes", "later", "update",
                new UpdateAppPopup.CancelClick() {
                    @Override
                    public void onCancelClick(UpdateAppPopup p) {
                        calls.add("cancel");
                    }
                }, new UpdateAppPopup.ComitClick() {
                    @Override
                    public void onComitClick(UpdateAppPopup p) {
                        calls.add("ok");
                    }
                });
        popup.showReveal();
        assertEquals("2.0.1", ((TextView) popup.getContentView().findViewById(R.id.update_version_tv)).getText().toString());
        assertEquals("fixes", ((TextView) popup.getContentView().findViewById(R.id.update_content_tv)).getText().toString());

        // Each button calls only its own callback, in click order.
        popup.getContentView().findViewById(R.id.update_ok_tv).performClick();
        assertEquals("[ok]", calls.toString());
        popup.getContentView().findViewById(R.id.update_cancel_tv).performClick();
        assertEquals("[ok, cancel]", calls.toString());
    }

    @Test
    public void dialogPopupClosesOnCancelButLeavesConfirmToTheCaller() {
        // Arguments are the message, two button labels, and the cancel and confirm callbacks.
        DialogPopup popup = new DialogPopup(activity, "sure?", "no", "yes", new DialogPopup.CancelClick() {
            @Override
            public void onCancelClick(DialogPopup p) {
                calls.add("cancel");
            }
        }, new DialogPopup.ComitClick() {
            @Override
            public void onComitClick(DialogPopup p) {
                calls.add("ok");
            }
        });
        popup.showReveal();
        // Confirm reports but keeps the popup shown, leaving the caller to dismiss it; cancel
        // reports and closes.
        popup.getContentView().findViewById(R.id.dialog_ok_tv).performClick();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.dialog_cancel_tv).performClick();
        assertFalse(popup.isShowing());
        assertEquals("[ok, cancel]", calls.toString());
    }
}
