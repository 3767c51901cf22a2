/*
 * Builds a vertical, centred tab button by inflating an icon-and-text layout into itself and
 * copying the XML attributes onto its two children. The one-argument constructor passes null
 * attributes, so a button made in code gets empty text and a hidden icon.
 */
package com.ralnoren.mylibrary.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoren.mylibrary.R;

/**
 * A tab button: an icon over a text (android:src, android:text, android:textColor,
 * android:textSize); selecting it selects both, so state_selected selectors switch their look.
 */
public class IconText extends LinearLayout {

    public IconText(Context context) {
        this(context, null);
    }

    public IconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.ic_icon_text, this);
        ImageView icon = findViewById(R.id.icon_text_iv);
        TextView text = findViewById(R.id.icon_text_tv);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconText);
        text.setText(a.getText(R.styleable.IconText_android_text));
        if (a.hasValue(R.styleable.IconText_android_textSize)) {
            // COMPLEX_UNIT_PX because the attribute is already resolved to pixels; the default SP
            // unit would scale it a second time.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.IconText_android_textSize, 0));
        }
        ColorStateList colors = a.getColorStateList(R.styleable.IconText_android_textColor);
        if (colors != null) {
            text.setTextColor(colors);
        }
        Drawable drawable = a.getDrawable(R.styleable.IconText_android_src);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        } else {
            // Without a src only the text shows, centred, with no empty icon space above it.
            icon.setVisibility(GONE);
        }
        a.recycle();
        // Clickable so that taps on the icon or the text reach this view's own listener.
        setClickable(true);
    }
}
