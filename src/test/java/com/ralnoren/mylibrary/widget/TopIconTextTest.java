/*
 * Exercises TopIconText both as inflated from the Discover page layout and as built from a
 * hand-made attribute set. It checks that the icon is visible only while the item is selected, and
 * that a text size given in the layout reaches the text view.
 */
package com.ralnoren.mylibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvorix.suining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopIconTextTest {

    @Test
    public void inflatedFromLayoutShowsItsIconOnlyWhileSelected() {
        // The layout is inflated with the app theme applied, so its styled attributes resolve.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.fragment_found, null);
        // In this layout the first item starts unselected and the second selected, and each icon's
        // visibility follows that state.
        TopIconText loc = root.findViewById(R.id.loading);
        TopIconText dymic = root.findViewById(R.id.loadingIcon);

        assertEquals("附近", ((TextView) loc.findViewById(R.id.mTextView)).getText().toString());
        assertFalse(loc.getSelected());
        assertEquals(View.INVISIBLE, loc.findViewById(R.id.mImageView).getVisibility());
        assertTrue(dymic.getSelected());
        assertEquals(View.VISIBLE, dymic.findViewById(R.id.mImageView).getVisibility());

        loc.setSelected(true);
        dymic.setSelected(false);
        assertTrue(loc.getSelected());
        assertEquals(View.VISIBLE, loc.findViewById(R.id.mImageView).getVisibility());
        assertEquals(View.INVISIBLE, dymic.findViewById(R.id.mImageView).getVisibility());

        // The three-argument form with both flags false hides the icon, even though selected is
        // passed as true.
        loc.setSelected(true, false, false);
        assertEquals(View.INVISIBLE, loc.findViewById(R.id.mImageView).getVisibility());
    }

    @Test
    public void aTextSizeSetInTheLayoutSizesItsText() {
        // The size is given in px, and getTextSize reports pixels, so it reads exactly 30.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.Top_IT_text_size, "30px").build();
        TopIconText item = new TopIconText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs);
        assertEquals(30f, ((TextView) item.findViewById(R.id.mTextView)).getTextSize(), 0.01f);
    }
}
