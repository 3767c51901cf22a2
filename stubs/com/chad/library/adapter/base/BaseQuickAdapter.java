package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the 1.9-era BaseQuickAdapter API that the app's adapters use: a RecyclerView
 * adapter built from one item layout and a list (constructor (layoutResId, data), abstract
 * convert, getData, setNewData, addData, protected mContext), child clicks registered through
 * BaseViewHolder.setOnClickListener(id, new OnItemChildClickListener()) and reported to an
 * OnRecyclerViewItemChildClickListener with the item position, and paged loading
 * (openLoadMore(pageSize, enable), setOnLoadMoreListener, setLoadingView,
 * notifyDataChangedAfterLoadMore(boolean)): once the list holds at least pageSize items and more
 * is enabled, a loading row follows the items and binding it asks the listener for the next page.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private int pageSize = -1;
    private boolean nextLoadEnable;
    private boolean loadingMore;
    private View loadingView;
    private RequestLoadMoreListener loadMoreListener;
    private OnRecyclerViewItemChildClickListener childClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one item into its row. */
    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        loadingMore = false;
        notifyDataSetChanged();
    }

    /** Pages hold pageSize items; enable says whether a next page may be asked for. */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        this.nextLoadEnable = enable;
        this.loadingMore = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /** Ends the current page load; isNextLoad false means the last page has come. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        this.nextLoadEnable = isNextLoad;
        this.loadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        this.childClickListener = listener;
    }

    private boolean isLoadMore() {
        return nextLoadEnable && pageSize != -1 && loadMoreListener != null && mData.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? LOADING_VIEW : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            FrameLayout holderView = new FrameLayout(mContext);
            holderView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View footer = loadingView != null ? loadingView : new ProgressBar(mContext);
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            holderView.addView(footer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(holderView);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            if (!loadingMore && isLoadMore()) {
                loadingMore = true;
                loadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        convert(holder, mData.get(position));
    }

    /** Asked for the next page when the loading row shows. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Told which registered child view of which item was clicked. */
    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Click listener that a row registers on a child view; reports the click with the row's position. */
    public class OnItemChildClickListener implements View.OnClickListener {

        BaseViewHolder holder;

        @Override
        public void onClick(View v) {
            if (childClickListener != null && holder != null) {
                childClickListener.onItemChildClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
            }
        }
    }
}
