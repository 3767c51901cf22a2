package com.garvorix.siyang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: rows of text, the one in the middle between two lines is selected;
 * dragging moves the rows and a drag that ends on another row reports it.
 */
public class WheelView extends View {

    private static final int SHOWN_ROWS = 5;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_OTHER = 0xFFAAAAAA;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int rowHeight;
    private int selectedIndex;
    private int indexAtDown;
    private float dragOffset;
    private float lastY;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(density);
    }

    /**
     * Replaces the rows. The selected position stays, moved onto the last row if the list is
     * now shorter; the listener is not told.
     */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        invalidate();
    }

    public int size() {
        return items.size();
    }

    /**
     * Selects the row at index (kept within the rows) and tells the listener.
     */
    public void setSeletion(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
        notifySelected();
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void notifySelected() {
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * SHOWN_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int reach = getHeight() / rowHeight / 2 + 1;
        for (int i = Math.max(0, selectedIndex - reach); i <= selectedIndex + reach && i < items.size(); i++) {
            float y = centerY + (i - selectedIndex) * rowHeight + dragOffset;
            textPaint.setColor(i == selectedIndex ? COLOR_SELECTED : COLOR_OTHER);
            canvas.drawText(items.get(i), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                indexAtDown = selectedIndex;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier rows into the middle, dragging up later ones.
                while (dragOffset > rowHeight / 2f && selectedIndex > 0) {
                    selectedIndex--;
                    dragOffset -= rowHeight;
                }
                while (dragOffset < -rowHeight / 2f && selectedIndex < items.size() - 1) {
                    selectedIndex++;
                    dragOffset += rowHeight;
                }
                // At either end the rows stop half a row past the middle.
                dragOffset = Math.max(-rowHeight / 2f, Math.min(rowHeight / 2f, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (selectedIndex != indexAtDown) {
                    notifySelected();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Told the selected row when a drag or setSeletion changes it.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
