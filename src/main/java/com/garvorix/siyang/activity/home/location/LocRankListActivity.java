/*
 * Shows a paged rank list of users fetched by POST, and opens a listed user's profile when one of
 * them is tapped. initView inflates the layout, binds the views and sets up the adapter and
 * pull-to-refresh. initData and each refresh call httpList, whose success callback either replaces
 * the rows (page 1) or appends them, then switches between the list and the rank_zanwu_cl layout.
 * Each time the window gains focus, the list's height is set from rank_iv's measured height. The
 * callbacks share adapter, srl and the bound views, so httpList relies on initView having run.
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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.adapter.LocRankAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.LocRankListVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LocRankListActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.volume_progressbar)
    RecyclerView rank_rv;
    @Bind(R.id.shou_til_tv)
    SwipeRefreshLayout srl;

    @Bind(R.id.wave_iv)
    ImageView rank_zanwu_iv;
    @Bind(R.id.wallet_rv)
    ConstraintLayout rank_zanwu_cl;
    @Bind(com.google.zxing.R.id.progress_circular)
    ImageView rank_iv;
    private LocRankAdapter adapter;

    /**
     * Sent as the request's "count" field and given to openLoadMore as the page size.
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
        // The layout must be set and the fields bound before initAdapter, which uses srl and
        // rank_rv and would otherwise find them null.
        setContentView(R.layout.activity_loc_rank_list);
        ButterKnife.bind(this);
        initAdapter();
    }

    @Override
    protected void initData() {
        httpList(currPage);
    }

    /**
     * Sets the list's height to rank_iv's height minus the y288 dimension. For example, a 1600 px
     * image and a 300 px dimension give a 1300 px list. The cast requires rank_rv's parent to be a
     * ConstraintLayout.
     */
    public void initRvHigh() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rank_rv.getLayoutParams();
        params.height = rank_iv.getHeight() - getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y288);
        rank_rv.setLayoutParams(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views report zero height until layout has run, so the resize waits for window focus, and
        // it runs again each time focus returns.
        if (hasFocus) {
            initRvHigh();
        }
    }

    private void initAdapter() {
        srl.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resets the field so that paging starts over, and the request itself asks
                        // for page 1.
                        currPage = 1;
                        httpList(1);
                    }
                }
        );
        adapter = new LocRankAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row child with this id open a profile, and the row's userId is
                // passed under the "userId" extra.
                if (view.getId() == R.id.profile_icon_group) {
                    Intent intent = new Intent(LocRankListActivity.this, OtherPerInfoActivity.class);
                    intent.putExtra("userId", LocRankListActivity.this.adapter.getData().get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rank_rv.setLayoutManager(linearLayoutManager);
        rank_rv.setAdapter(adapter);
    }

    /**
     * The currPage parameter shadows the field, so the callbacks below test the page that was
     * requested, not the field's value when the reply arrives.
     */
    private void httpList(int currPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", pageSize);
        params.put("page", currPage);
        HttpUtils.okPost(this, Constants.URL_LOCATIONUSER_WEEKRANKLIST,
                params, new HttpUtils.OnPostCall() {

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.ToastMessage(LocRankListActivity.this, "请求失败，请检查网络");
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(String msg, Call call, Response response) {
                        Log.d("LocRankListActivity", msg);
                        _ResponseVo responseVo = JsonUtil.getObject(msg, _ResponseVo.class);
                        _ResponseHeadVo head = responseVo.getRes_hd();
                        // Only a head code of "1" counts as success. Any other code stops the
                        // spinner and shows the server's message.
                        if (head.getRes_code().equals("1")) {
                            LocRankListVo locRankListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), LocRankListVo.class);
                            // For page 1, load-more is switched on again and the old rows are
                            // cleared before the new ones are added below.
                            if (currPage == 1) {
                                adapter.openLoadMore(pageSize, true);
                                adapter.getData().clear();
                                srl.setRefreshing(false);
                            } else {
                                // The size is read before this page's rows are added, so it counts
                                // only earlier pages against the total. With a count of 25 and a
                                // page size of 10, page 2 compares 10 < 25 and page 3 compares 20
                                // < 25, so load-more stays on after both.
                                if (adapter.getData().size() < locRankListVo.getCount()) {
                                    adapter.notifyDataChangedAfterLoadMore(true);
                                } else {
                                    adapter.notifyDataChangedAfterLoadMore(false);
                                }
                            }
                            adapter.getData().addAll(locRankListVo.getList());
                            adapter.notifyDataSetChanged();
                            // An empty result after merging hides the list and shows rank_zanwu_cl
                            // instead.
                            if (adapter.getData().size() == 0) {
                                srl.setVisibility(View.GONE);
                                rank_zanwu_cl.setVisibility(View.VISIBLE);
                            } else {
                                srl.setVisibility(View.VISIBLE);
                                rank_zanwu_cl.setVisibility(View.GONE);
                            }
                        } else {
                            srl.setRefreshing(false);
                            ToastUtils.ToastMessage(LocRankListActivity.this, head.getMsg());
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
