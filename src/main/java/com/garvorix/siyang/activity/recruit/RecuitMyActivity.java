/*
 * Shows posts fetched from one of two myList urls, with the adapter's reportType as the single
 * state that loading, switching and row opening all read. initView sets up the list and row taps,
 * and initData loads the first list. The switch icon flips the type, clears the rows and reloads.
 * Each load posts to the url for the current type and fills the rows only if the type is still the
 * same when the reply arrives.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.RecuitMangeAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.RecuitMangeRecuitVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's own posts with their review state: hiring posts (reportType 4) or seeker posts (5);
 * a row opens its manage detail.
 */
public class RecuitMyActivity extends BaseActivity {

    @Bind(R.id.my_rv)
    RecyclerView my_rv;
    @Bind(R.id.san_iv)
    ImageView sel_iv;
    @Bind(R.id.empty_tv)
    TextView empty_tv;

    private RecuitMangeAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recuit_mine);
        ButterKnife.bind(this);
        // The adapter starts with no rows, and its reportType at this point picks which list
        // initData fetches first.
        adapter = new RecuitMangeAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Only taps on a row's mask view open a detail; taps on other child views are
                // ignored.
                if (view.getId() == R.id.mask) {
                    // Type 4 opens MangeRecuitDtlActivity and any other type opens
                    // MangeJobDtlActivity, each with the row's id as recuit_id.
                    Class<?> dtl = adapter.getReportType() == 4 ? MangeRecuitDtlActivity.class : MangeJobDtlActivity.class;
                    startActivity(new Intent(RecuitMyActivity.this, dtl).putExtra("recuit_id", adapter.getData().get(position).getId()));
                }
            }
        });
        my_rv.setLayoutManager(new LinearLayoutManager(this));
        my_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        httpMyList();
    }

    private void httpMyList() {
        // The type is captured when the request is sent, so the reply can be checked against the
        // type in force when it arrives.
        final int reportType = adapter.getReportType();
        String url = reportType == 4 ? Constants.url_hrWork_myList : Constants.url_userApplyJob_myList;
        HttpUtils.okPost(this, url, null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // A result code other than "1" is shown as a toast and leaves the rows as they
                // were.
                if (!head.getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(RecuitMyActivity.this, head.getMsg());
                } else if (reportType == adapter.getReportType()) {
                    adapter.setNewData(JsonUtil.getObjectFromObject(vo.getRes_bd(), RecuitMangeRecuitVo.class).getList());
                    // The empty text shows only when the new list has no rows.
                    empty_tv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @OnClick({R.id.back, R.id.san_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else {
            // Sets the type to 5 when it is 4, and to 4 otherwise.
            adapter.setReportType(adapter.getReportType() == 4 ? 5 : 4);
            sel_iv.setBackgroundResource(adapter.getReportType() == 4 ? R.mipmap.news : R.mipmap.news_selection);
            // The old rows are cleared at once, so the previous type's posts are not shown while
            // the new list loads.
            adapter.setNewData(null);
            httpMyList();
        }
    }
}
