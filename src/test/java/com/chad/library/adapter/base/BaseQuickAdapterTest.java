package com.chad.library.adapter.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The BaseQuickAdapter replacement binds rows, reports child clicks by position and asks for pages. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private RecyclerView recyclerView;
    private NameAdapter adapter;
    private int loadRequests;

    /** Shows a name in text1 and a click target in text2. */
    static class NameAdapter extends BaseQuickAdapter<String> {
        NameAdapter() {
            super(android.R.layout.simple_list_item_2, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).setText(android.R.id.text2, "open " + item);
            helper.setOnClickListener(android.R.id.text2, new OnItemChildClickListener());
        }
    }

    @Before
    public void setUp() {
        recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        adapter = new NameAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRequests++;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
    }

    @Test
    public void bindsItemsAndReportsChildClickWithPosition() {
        adapter.getData().addAll(Arrays.asList("ann", "bob", "cid"));
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("bob", ((TextView) recyclerView.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        final int[] clicked = {-1, 0};
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
                clicked[1] = view.getId();
            }
        });
        recyclerView.getChildAt(2).findViewById(android.R.id.text2).performClick();
        assertEquals(2, clicked[0]);
        assertEquals(android.R.id.text2, clicked[1]);
    }

    @Test
    public void asksForNextPageOnlyFromAFullPageUntilTheLastPage() {
        adapter.openLoadMore(3, true);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        layout();
        assertEquals("fewer rows than a page: no load", 0, loadRequests);

        adapter.getData().add("c");
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(1, loadRequests);
        layout();
        assertEquals("one request while loading", 1, loadRequests);

        adapter.notifyDataChangedAfterLoadMore(true);
        adapter.getData().addAll(Arrays.asList("d", "e", "f"));
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(6);
        layout();
        assertEquals(2, loadRequests);

        adapter.notifyDataChangedAfterLoadMore(false);
        layout();
        assertEquals(6, adapter.getItemCount());
        assertEquals(2, loadRequests);
    }
}
