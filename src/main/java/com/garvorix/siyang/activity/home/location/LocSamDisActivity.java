/*
 * Shows a paged list of users returned by a POST request, with pull-to-refresh, loading of further
 * pages on scroll, and opening a listed user's profile on tap. initView binds the views and builds
 * the adapter. initData, refresh and the load-more listener all go through httpList, and its
 * callbacks share currPage, adapter and srl. On success, page 1 replaces the rows and later pages
 * are appended; then the list or user_zanwu_cl is shown depending on whether any rows exist.
 */
package com.garvorix.siyang.activity.home.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.adapter.SamDisAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.SamDisListVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LocSamDisActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.volume_progressbar)
    RecyclerView user_rv;
    @Bind(R.id.shou_til_tv)
    SwipeRefreshLayout srl;

    @Bind(R.id.wallet_rv)
    ConstraintLayout user_zanwu_cl;

    private SamDisAdapter adapter;

    /**
     * Sent as "count" with each request and used as the load-more page size.
     */
    private int pageSize = 10;
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen before initAdapter, because initAdapter uses srl and user_rv.
        setContentView(R.layout.activity_loc_sam_dis);
        ButterKnife.bind(this);
        initAdapter();
    }

    @Override
    protected void initData() {
        httpList(currPage);
    }

    private void initAdapter() {
        srl.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currPage = 1;
                        httpList(1);
                    }
                }
        );
        adapter = new SamDisAdapter(null);
        // Load-more is on from the start, so scrolling to the end can request page 2 without a
        // refresh first.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is advanced before the request so that it names the page being
                // fetched.
                currPage++;
                httpList(currPage);
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row child with this id open a profile, and the row's userId is
                // passed under the "userId" extra.
                if (view.getId() == R.id.page_title) {
                    Intent intent = new Intent(LocSamDisActivity.this, OtherPerInfoActivity.class);
                    intent.putExtra("userId", LocSamDisActivity.this.adapter.getData().get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        user_rv.setLayoutManager(linearLayoutManager);
        user_rv.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field, so the callbacks see the page that was requested even if
     * the field changes meanwhile.
     */
    private void httpList(int currPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", pageSize);
        params.put("page", currPage);
        HttpUtils.okPost(this, Constants.URL_LOCATIONUSER_EQUALLIST,
                params, new HttpUtils.OnPostCall() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The rows stay as they were. A failed next page steps the page back and
                        // ends load-more, which a refresh switches on again.
                        ToastUtils.ToastMessage(LocSamDisActivity.this, "请求失败，请检查网络");
                        srl.setRefreshing(false);
                        // This test reads the requested page captured from the parameter, while
                        // the decrement goes to the field through LocSamDisActivity.this. For
                        // example, a failed page 3 leaves the field at 2.
                        if (currPage > 1) {
                            LocSamDisActivity.this.currPage--;
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        Log.d("LocSamDisActivity", msg);
                        _ResponseVo responseVo = JsonUtil.getObject(msg, _ResponseVo.class);
                        _ResponseHeadVo head = responseVo.getRes_hd();
                        // Only a head code of "1" is treated as success. Any other code stops the
                        // spinner and shows the server's message.
                        if (head.getRes_code().equals("1")) {
                            SamDisListVo samDisListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), SamDisListVo.class);
                            // Page 1 clears old rows and reopens load-more, which an earlier
                            // failure or the last page may have closed.
                            if (currPage == 1) {
                                adapter.getData().clear();
                                srl.setRefreshing(false);
                                adapter.openLoadMore(pageSize, true);
                            } else {
                                // The size is taken before this page's rows are added. With a
                                // count of 25 and a page size of 10, page 2 sees 10 < 25 and page
                                // 3 sees 20 < 25, so load-more stays on.
                                if (adapter.getData().size() < samDisListVo.getCount()) {
                                    adapter.notifyDataChangedAfterLoadMore(true);
                                } else {
                                    adapter.notifyDataChangedAfterLoadMore(false);
                                }
                            }
                            adapter.getData().addAll(samDisListVo.getList());
                            adapter.notifyDataSetChanged();
                            // Zero rows after merging hides the list and shows user_zanwu_cl.
                            if (adapter.getData().size() == 0) {
                                srl.setVisibility(View.GONE);
                                user_zanwu_cl.setVisibility(View.VISIBLE);
                            } else {
                                srl.setVisibility(View.VISIBLE);
                                user_zanwu_cl.setVisibility(View.GONE);
                            }
                        } else {
                            srl.setRefreshing(false);
                            ToastUtils.ToastMessage(LocSamDisActivity.this, head.getMsg());
                        }
                    }
                }
        );
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
