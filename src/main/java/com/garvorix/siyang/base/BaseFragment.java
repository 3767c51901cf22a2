package com.garvorix.siyang.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's fragment template: onCreateView reads the arguments (initArgs) and builds the view
 * (initView, which calls {@link #setContentView(int)}) and returns it; data loads (initData) once
 * the view is created.
 */
public abstract class BaseFragment extends Fragment {
    /** The fragment's view, set by {@link #setContentView(int)}. */
    protected View mView;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        initArgs(getArguments());
        initView(savedInstanceState);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /** Inflates the layout as the fragment's view. */
    protected void setContentView(int layout) {
        mView = mInflater.inflate(layout, mContainer, false);
    }

    protected abstract void initArgs(Bundle bundle);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();
}
