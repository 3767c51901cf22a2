/*
 * Lays out a five-column grid of seven cells and checks the offsets GridItemDecoration hands out.
 * Worked numbers confirm that the column gap is shared evenly across cells and that only later
 * rows get the row gap.
 */
package com.garvorix.siyang.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridItemDecorationTest {

    @Test
    public void columnsShareTheGapEquallyAndLaterRowsGetTheRowGap() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 5));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // A fixed 50 px height keeps both rows inside the 1000 px list, so all seven cells
                // are laid out as children.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 7;
            }
        });
        // Five columns, a 10 px column gap and a 30 px row gap, as the expected offsets below bear
        // out.
        GridItemDecoration decoration = new GridItemDecoration(5, 10, 30);
        // Measuring and laying out creates the child views that getChildAt reads; before layout
        // the list has no children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 1000);

        Rect[] offsets = new Rect[7];
        for (int i = 0; i < 7; i++) {
            offsets[i] = new Rect();
            decoration.getItemOffsets(offsets[i], rv.getChildAt(i), rv, new RecyclerView.State());
        }
        assertEquals(0, offsets[0].left);
        assertEquals(0, offsets[4].right);
        // Four 10 px gaps across five columns cost 40 px, or 8 per cell. Column i gets left 2i and
        // right 8 minus 2i, so column 0 has 0 and 8, and column 4 has 8 and 0.
        for (int i = 0; i < 5; i++) {
            // every cell gives up the same width, and two neighbours together leave one gap
            assertEquals(8, offsets[i].left + offsets[i].right);
            if (i < 4) {
                assertEquals(10, offsets[i].right + offsets[i + 1].left);
            }
            assertEquals(0, offsets[i].top);
        }
        // Items 5 and 6 start the second row in columns 0 and 1, so they repeat those columns'
        // sides and add the 30 px row gap on top.
        assertEquals(new Rect(0, 30, 8, 0), offsets[5]);
        assertEquals(new Rect(2, 30, 6, 0), offsets[6]);
    }
}
