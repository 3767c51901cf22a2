/*
 * A compound view that inflates a layout holding a label, an icon, a flag view and a background
 * container, then reads styled attributes for text, size, colors and initial selection. Selection
 * is the central state. setSelected stores it, updates the View's own selected state, and animates
 * text color, background color and text scale over 200 ms. The icon is shown only while selected.
 * The one-argument override sends framework calls through the animated path, so selection set from
 * outside also animates. The colors read in init stay in fields and are reused on every later
 * change.
 */
package com.ralnoren.mylibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoren.mylibrary.Animation.AnimationBuilder;
import com.ralnoren.mylibrary.Animation.ViewAnimator;
import com.ralnoren.mylibrary.R;

public class TopIconText extends RelativeLayout {
    public final static int DEFAULT_TEXT_SIZE = 9;
    public final static int DEFAULT_TEXT_COLOR = 0xff404040;
    /**
     * A color of 0 is fully transparent, so without these attributes the background stays clear in
     * both states.
     */
    public final static int DEFAULT_SELECTED_COLOR = 0;
    public final static int DEFAULT_UNSELECTED_COLOR = 0;
    private String text;
    private float textSize;
    private int textSelectedColor;// 选择时 文字颜色
    private int textUnselectedColor;// 不选择时 文字颜色
    /**
     * Mirrors View's selected state and is updated together with it in setSelected(boolean,
     * boolean, boolean).
     */
    private boolean selected;
    private int selectedColor;// 选择时 背景颜色
    private int unselectedColor;// 不选择时 背景颜色
    private int padding;
    private int mIconHeight;

    private ConstraintLayout mRelativeLayout;
    private ImageView mImageView;
    private View mFlag;
    private TextView mTextView;

    public TopIconText(Context context) {
        this(context, null);
    }

    public TopIconText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selected = false;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.ic_top_context, this);

        mTextView = view.findViewById(R.id.mTextView);
        mImageView = view.findViewById(R.id.mImageView);
        mFlag = view.findViewById(R.id.mFlag);
        mRelativeLayout = view.findViewById(R.id.mRelativeLayout);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopIconText);
        text = a.getString(R.styleable.TopIconText_Top_IT_text);
        // Pixel size, or 0 when the attribute is missing.
        textSize = a.getDimensionPixelSize(R.styleable.TopIconText_Top_IT_text_size, 0);
        textSelectedColor = a.getColor(R.styleable.TopIconText_Top_IT_text_selected_color, DEFAULT_TEXT_COLOR);
        textUnselectedColor = a.getColor(R.styleable.TopIconText_Top_IT_text_unselected_color, DEFAULT_TEXT_COLOR);
        selected = a.getBoolean(R.styleable.TopIconText_Top_IT_selected, false);
        selectedColor = a.getColor(R.styleable.TopIconText_Top_IT_selected_color, DEFAULT_SELECTED_COLOR);
        unselectedColor = a.getColor(R.styleable.TopIconText_Top_IT_unselected_color, DEFAULT_UNSELECTED_COLOR);

        mTextView.setText(text);
        // Without the attribute (0) the layout's own text size stays.
        if (textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Applies the initial state with animation and icon, because the one-argument override is
        // used. recycle comes after all reads, since the fields hold the values from then on.
        setSelected(selected);
        a.recycle();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // Unlike init, which sets pixels, this uses TextView's default unit, scaled sp.
        mTextView.setTextSize(size);
    }

    public void setIcon(int id) {
        mImageView.setImageResource(id);
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * The argument is ignored. Each call flips the current state and animates the change.
     */
    public void toggle(boolean toggled) {
        setSelected(!selected);
    }

    public void setFlag(boolean flag) {
        if (flag) {
            mFlag.setVisibility(VISIBLE);
        } else {
            mFlag.setVisibility(GONE);
        }
    }

    /**
     * Overrides View.setSelected, so a framework call also animates and shows the icon; the view's
     * own selected state follows too.
     */
    @Override
    public void setSelected(boolean select) {
        setSelected(select, true, true);
    }

    public void setSelected(boolean select, boolean animated, boolean showIcon) {
        // Keeps View's own selected state, and the drawable states that depend on it, in step with
        // the field.
        super.setSelected(select);
        selected = select;
        if (selected) {
            if (animated) {
                // Half the measured size. It is 0 before the first layout pass, for example when
                // called from the constructor through init.
                int width = mTextView.getMeasuredWidth() / 2;
                int height = mTextView.getMeasuredHeight() / 2;
                if (width == 0 || height == 0) {
                    // Before measurement there is no text size to pivot on, so the x32 and y44
                    // dimensions serve as the pivot instead.
                    ViewAnimator.animate(mTextView)
                            .textColor(textUnselectedColor, textSelectedColor)
                            .andAnimate(mRelativeLayout)
                            .backgroundColor(unselectedColor, selectedColor)
                            .andAnimate(mTextView)
                            .pivotX(getResources().getDimensionPixelSize(R.dimen.x32))
                            .pivotY(getResources().getDimensionPixelSize(R.dimen.y44))
                            .scale(1, 1.2f, 1.2f)
                            .duration(200).start();
                } else {
                    // Pivots at the horizontal centre and bottom edge of the text, so the enlarged
                    // text stays anchored at its base.
                    ViewAnimator.animate(mTextView)
                            .textColor(textUnselectedColor, textSelectedColor)
                            .andAnimate(mRelativeLayout)
                            .backgroundColor(unselectedColor, selectedColor)
                            .andAnimate(mTextView)
                            .pivotX(mTextView.getMeasuredWidth() / 2)
                            .pivotY(mTextView.getMeasuredHeight())
                            .scale(1, 1.2f, 1.2f)
                            .duration(200).start();
                }

            }

            // With showIcon false the icon is INVISIBLE rather than GONE, so it still takes its
            // space and the layout does not shift.
            if (showIcon) {
                mImageView.setVisibility(VISIBLE);
            } else {
                mImageView.setVisibility(INVISIBLE);
            }
        } else {
            // Deselection always animates and ignores the animated flag. Because the from and to
            // values are equal, the colors go straight to the unselected ones while the scale
            // returns to 1.
            ViewAnimator.animate(mTextView)
                    .textColor(textUnselectedColor, textUnselectedColor)
                    .andAnimate(mRelativeLayout)
                    .backgroundColor(unselectedColor, unselectedColor)
                    .andAnimate(mTextView)
                    .scale(1, 1)
                    .duration(200).start();
            mImageView.setVisibility(INVISIBLE);
        }

    }

    public void setPadding(int padding) {
    }

}
