/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more. initView binds the
 * views, installs an empty adapter, requests page 1 and then hooks the refresh listeners; every
 * request goes through getCouponList, which posts the page number and size and, on a good answer,
 * recomputes totalPage from the reported count. page and totalPage are shared between the
 * listeners and the response callback: loadMoreData advances page only while it is below
 * totalPage, and a failed later page steps it back.
 */
package com.garvorix.siyang.activity.home.person.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.coupon.bean.MyCouponEntity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyCouponActivity extends BaseActivity {
    @Bind(R.id.img_dtl_zan_iv)
    ImageButton ivBack;//返回按钮
    @Bind(com.ralnoren.mylibrary.R.id.textinput_error)
    TextView title;//标题
    @Bind(R.id.tv_collect)
    TextView tvExpired;//失效
    @Bind(R.id.switch_camera)
    ConstraintLayout tilCl;
    @Bind(R.id.replay_cl)
    RecyclerView rvKaquan;//卡券列表
    @Bind(R.id.shenhe_stu_tv)
    SmartRefreshLayout smartRefresh;

    /**
     * 1-based number of the page last requested; raised before a load-more request and reset to 1
     * on refresh.
     */
    private int page = 1;
    private MyCouponAdapter myCouponAdapter;
    private int STATE_NORMAL = 1;//正常请求数据状态
    private int STATE_REFRESH = 2;//下拉刷新状态
    private int STATE_MORE = 3;//上拉加载更多状态
    private int STATE_FINISH = 4;//上拉加载完毕
    private int state = STATE_NORMAL;
    /**
     * Starts at 1, so a load-more before any answer finds no further page; replaced by each
     * successful response.
     */
    private int totalPage = 1;//总页数
    private int pageCount = 10;//每页数据
    private List<MyCouponEntity.ListBean> listData = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_my_coupon);
        // Binding must follow setContentView, since the binder looks the views up in the content
        // just set, and rvKaquan and smartRefresh are used right after.
        ButterKnife.bind(this);
        rvKaquan.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; type "1" makes convert use the first of its two row images.
        myCouponAdapter = new MyCouponAdapter(null, "1");
        rvKaquan.setAdapter(myCouponAdapter);
        page = 1;
        state = STATE_NORMAL;
        getCouponList(page);
        freshData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initArgs(Intent bundle) {
    }


    @OnClick({R.id.img_dtl_zan_iv, R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dtl_zan_iv:
                finish();
                break;
            case R.id.tv_collect:
                ExpiryActivity.start(this);
                break;
        }
    }

    private void loadMoreData() {
        // Example: with totalPage 3, two load-mores fetch pages 2 and 3; a third shows a toast and
        // sets the finished state.
        if (page < totalPage) {
            page++;
            state = STATE_MORE;
            getCouponList(page);
        } else {
            state = STATE_FINISH;
            ToastUtils.ToastMessage(this, "没有更多数据了");
        }
    }

    private void freshData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                state = STATE_NORMAL;
                getCouponList(page);
                // The header closes after a fixed 1000 ms delay, whether or not the request has
                // answered by then; load-more does the same below.
                refreshLayout.finishRefresh(1000);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void getCouponList(int page) {
        // Cleared before each request so that listData holds only the items of the page being
        // answered, which the success branch then hands to the adapter.
        listData.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(pageCount));
        map.put("tkState", "1");
        map.put("tkType", "");
        HttpUtils.okPost(this, "/ticket/mylist.json", map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.e("getCouponList", result);
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = object.getRes_hd();
                // Only a head code of "1" counts as success; any other code shows the server's
                // message and leaves the list and totalPage unchanged.
                if (res_hd.getRes_code().equals("1")) {
                    MyCouponEntity objectFromObject = JsonUtil.getObjectFromObject(object.getRes_bd(), MyCouponEntity.class);
                    List<MyCouponEntity.ListBean> list = objectFromObject.getList();
                    double count = objectFromObject.getCount();
                    // Example: count 25 gives 2.5, which ceil rounds up, so totalPage is 3; a count
                    // of 20 gives 2, and a count of 0 gives totalPage 0.
                    double re_data = count / pageCount;
                    // Rounding to two places before ceil means a quotient such as 2.004 becomes
                    // 2.00 and gives 2 pages rather than 3.
                    double pageNum = new BigDecimal(re_data).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    double ceil = Math.ceil(pageNum);
                    totalPage = (int) ceil;
                    listData.addAll(list);
                    // This page is the parameter, not the field, so an answer for page 1 replaces
                    // all items and an answer for any later page appends.
                    if (page == 1) {
                        // a copy, so that clearing listData for the next page keeps the shown items
                        myCouponAdapter.setNewData(new ArrayList<>(listData));
                    } else {
                        myCouponAdapter.addData(listData);
                    }
                } else {
                    ToastUtils.ToastMessage(MyCouponActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The adapter's items are left as they were; a failed later page is asked again by
                // the next load-more.
                ToastUtils.ToastMessage(MyCouponActivity.this, "请求失败，请检查网络");
                // Here too page is the parameter: the field goes back by one only when a page
                // after the first failed.
                if (page > 1) MyCouponActivity.this.page--;
            }
        });

    }
}
