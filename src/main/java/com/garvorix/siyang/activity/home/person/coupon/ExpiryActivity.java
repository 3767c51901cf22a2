/*
 * Lists coupons requested from /ticket/mylist.json with tkState "3" and tkType "1", in pages of
 * pageCount entries. onCreate does all of the setup itself, loading page 1 before attaching the
 * refresh and click listeners. Pull-to-refresh reloads page 1, and load-more asks for the next
 * page until page reaches totalPage. Every successful response recomputes totalPage from the
 * server's count; page 1 replaces the shown data and later pages append to it. The delete view
 * posts /ticket/del.json and empties the list on success.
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

public class ExpiryActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.switch_camera)
    ConstraintLayout tilCl;
    @Bind(R.id.reply_rv)
    RecyclerView rvShixiao;
    @Bind(R.id.town_dtl_til)
    TextView tvDelAll;
    @Bind(com.ralnoren.mylibrary.R.id.textinput_error)
    TextView title;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.shenhe_stu_tv)
    SmartRefreshLayout smartRefresh;
    private MyCouponAdapter myCouponAdapter;
    /**
     * This is the last page requested, counted from 1.
     */
    private int page = 1;
    private int STATE_NORMAL = 1;
    private int STATE_REFRESH = 2;
    private int STATE_MORE = 3;
    private int STATE_FINISH = 4;
    private int state = STATE_NORMAL;
    /**
     * It starts at 1, so a load-more before any response arrives ends straight away with the
     * no-more-data toast.
     */
    private int totalPage = 1;
    /**
     * The page size is sent as "count" and is also the divisor when totalPage is derived.
     */
    private int pageCount = 10;
    /**
     * This is a scratch list that holds only the most recently received page.
     */
    private List<MyCouponEntity.ListBean> listData = new ArrayList<>();

    /**
     * Because it takes a MyCouponActivity, only that screen can launch this one through this
     * helper.
     */
    public static void start(MyCouponActivity context) {
        Intent intent=new Intent(context,ExpiryActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry);
        ButterKnife.bind(this);
        rvShixiao.setLayoutManager(new LinearLayoutManager(this));
        myCouponAdapter = new MyCouponAdapter(null,"3");
        rvShixiao.setAdapter(myCouponAdapter);
        page = 1;
        state = STATE_NORMAL;
        // The first request goes out before the refresh listeners exist, so its result is shown
        // without any refresh animation.
        getCouponList(page);
        freshData();
        setClick();

    }

    private void setClick(){
        back.setOnClickListener(this);
        tvDelAll.setOnClickListener(this);
    }

    private void freshData(){
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                state = STATE_NORMAL;
                getCouponList(page);
                // The refresh indicator closes after a fixed 1000 ms, whether or not the response
                // has arrived by then.
                refreshlayout.finishRefresh(1000);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMoreData();
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    private void loadMoreData(){
        // For example, with count 25 and 10 per page, totalPage is 3: the second load-more asks
        // for page 3, and the next one only shows the no-more-data toast.
        if( page < totalPage){
            // page is raised before the request is sent, and onError lowers it again if a later
            // page fails.
            page += 1;
            state = STATE_MORE;
            getCouponList(page);
        }else {
            state = STATE_FINISH;
            ToastUtils.ToastMessage(this,"没有更多数据了");
        }
    }

    /**
     * The page parameter shadows the field, and the callback compares against this captured value.
     * listData is cleared per request, so it holds only the page just received; the adapter gets
     * copies of it.
     */
    private void getCouponList(int page){
        listData.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(pageCount));
        params.put("tkState", "3");
        params.put("tkType", "1");
        HttpUtils.okPost(this, "/ticket/mylist.json", params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                Log.e("getCouponList",json);
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo headVo = vo.getRes_hd();
                if(headVo.getRes_code().equals("1")) {
                    MyCouponEntity bdVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), MyCouponEntity.class);
                    List<MyCouponEntity.ListBean> list =bdVo.getList();
                    double count = bdVo.getCount();
                    double pageCount = ExpiryActivity.this.pageCount;
                    // Worked example: 25 / 10 = 2.5, rounded half-up to 2.50, whose ceiling gives
                    // totalPage 3. A count of 0 gives totalPage 0, so every load-more takes the
                    // no-more-data branch.
                    double pageResult = count/pageCount;
                    BigDecimal b = new BigDecimal(pageResult);
                    double result = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
                    totalPage = (int)Math.ceil(result);
                    listData.addAll(list);
                    // Page 1 covers both the first load and pull-to-refresh, so either one
                    // replaces everything shown.
                    if(page == 1){//刷新
                        // a copy, so that clearing listData for the next page keeps the shown items
                        myCouponAdapter.setNewData(new ArrayList<>(listData));
                    }else {
                        myCouponAdapter.addData(listData);
                    }
                }else {
                    ToastUtils.ToastMessage(ExpiryActivity.this, headVo.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception ex) {
                // The toast text asks the user to check the network.
                ToastUtils.ToastMessage(ExpiryActivity.this,"请求失败，请检查网络");
                // A failed later page is asked again by the next load-more.
                if (page > 1) ExpiryActivity.this.page--;
            }
        });
    }

    private void delCouponList(){
        // The request is posted with no parameters, and on success both the local list and the
        // adapter are reset to empty.
        HttpUtils.okPost(this, "/ticket/del.json", null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                Log.e("getCouponList",json);
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo headVo = vo.getRes_hd();
                if(headVo.getRes_code().equals("1")) {
                    listData.clear();
                    myCouponAdapter.setNewData(new ArrayList<>(listData));
                }else {
                    ToastUtils.ToastMessage(ExpiryActivity.this, headVo.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception ex) {
                ToastUtils.ToastMessage(ExpiryActivity.this,"请求失败，请检查网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both ids are registered in setClick; any other id is ignored.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.town_dtl_til:
                delCouponList();
                break;
        }
    }

    /**
     * All three base hooks are left empty, because all of the setup happens in onCreate after
     * super.onCreate returns.
     */
    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
