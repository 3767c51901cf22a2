/*
 * Shows the user's collected recruitment or job entries as a paged list with pull-to-refresh and
 * load-more, fetched from the collect-list endpoint. initView binds the views, registers with
 * EventBus and builds the adapter. Every reload goes through refreData: initData, a RefresVo
 * event, the mode toggle and (after its own reset) the pull-to-refresh. refreData resets to page
 * 1, bumps loadNo and derives collectType from selMode before httpRecuitList posts the request.
 * Answers carrying an older loadNo are dropped, so a stale reload cannot overwrite a newer list.
 * Header clicks are routed by onViewClicked, and the publish icon first asks the server for
 * bankStatus through httpIsBank.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.ralnoren.mylibrary.widget.IconText;
import com.garvorix.siyang.activity.home.person.ChatActivity;
import com.garvorix.siyang.activity.home.person.RealActivity;
import com.garvorix.siyang.adapter.RecuitManiAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.RecuitMainListVo;
import com.garvorix.siyang.model.response.RecuitMainVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RecuitCollActivity extends BaseActivity {

    @Bind(R.id.record_progressbar)
    RecyclerView recuit_rv;
    @Bind(R.id.jc_comm_tv)
    RecyclerView job_rv;
    @Bind(R.id.shou_til_tv)
    SwipeRefreshLayout srl;

    @Bind(R.id.loc_pank_ib)
    IconText main_it;
    @Bind(R.id.popup_back)
    IconText publish_it;
    @Bind(R.id.money_val_tv)
    IconText my_it;

    @Bind(R.id.fan_dtl_follow_btn)
    ConstraintLayout fan_zanwu_cl;

    @Bind(R.id.san_iv)
    ImageView sel_iv;


    private RecuitManiAdapter recuitAdapter;
    /**
     * Sent as count with every list request and also handed to openLoadMore, so the adapter and
     * the server work with the same page size.
     */
    private int pageSize = 10;
    /**
     * 1-based. refreData and the pull listener reset it to 1, load-more advances it, and a failed
     * later page rolls it back by one.
     */
    private int currPage = 1;

    private int selMode = 0;//收藏类型切换：0 对应 collectType 5，1 对应 collectType 6


    /**
     * Sent with every list request but assigned only in refreData, so a change to selMode reaches
     * the server only once refreData runs. The start value 5 matches selMode 0.
     */
    private int collectType = 5;

    private int loadNo;//每次从第1页重新加载加1，旧加载的回调不再处理

    /**
     * Any posted RefresVo reloads from page 1 in the current mode. With no threadMode given,
     * EventBus calls this on the posting thread.
     */
    @Subscribe
    public void refrehsData(RefresVo vo)
    {
        refreData();
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);

        initRecuitAdapter();

        // Must come after ButterKnife.bind, because it reads srl's layout params.
        initRvHeight();

    }

    @Override
    protected void initData() {
        refreData();
    }

    /**
     * Sets the refresh layout's height to the screen height minus the status bar and three fixed
     * dimensions (y118 and y100 twice). For example, a 1920 px screen, a 60 px status bar and
     * dimensions of 118, 100 and 100 px give 1542 px. setLayoutParams is needed so the changed
     * height is applied in a new layout pass.
     */
    public void initRvHeight(){
        ViewGroup.LayoutParams layoutParams=srl.getLayoutParams();
        layoutParams.height=getScrnHeight()-MeasureUtil.getStatusBarHeight(this)- getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y118)-getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y100)-getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y100);
        srl.setLayoutParams(layoutParams);
    }

    private void initRecuitAdapter()
    {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage=1;
                refreData();
            }
        });

        recuitAdapter=new RecuitManiAdapter(null);
        // Turns on load-more, so onLoadMoreRequested fires when the list is scrolled to its end.
        recuitAdapter.openLoadMore(pageSize,true);
        recuitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent. onError undoes this for pages
                // after 1, so the same page is asked for again later.
                currPage++;
                httpRecuitList(currPage);
            }
        });

        recuitAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly. The item's id travels to
                // either detail screen as the recuit_id extra.
                RecuitMainVo vo=recuitAdapter.getData().get(position);
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.mask: {//查看详情
                        // Mode 0 opens the recruitment detail screen and mode 1 the job detail
                        // screen, matching the collectType the list was loaded with.
                        intent = new Intent(RecuitCollActivity.this, selMode == 0 ? RecuitDtlActivity.class : JobDtlActivity.class);
                        intent.putExtra("recuit_id", vo.getId());
                        startActivity(intent);
                    }
                    break;
                    // Opens a one-to-one (C2C) chat with the entry's poster, using their user id
                    // as the conversation id and their user name as the title.
                    case R.id.real_tip_tv:
                        ChatInfo chatInfo=new ChatInfo();
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(vo.getUserId());
                        chatInfo.setChatName(vo.getUserName());
                        intent=new Intent(RecuitCollActivity.this, ChatActivity.class);
                        intent.putExtra("chat_info_vo", chatInfo);
                        startActivity(intent);

                        break;
                }

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recuit_rv.setLayoutManager(linearLayoutManager);
        recuit_rv.setAdapter(recuitAdapter);
    }


    /**
     * Every reload raises loadNo, so callbacks from earlier requests are ignored. For example, a
     * page-3 load-more is in flight with no = 2 when the user toggles the mode; loadNo becomes 3,
     * and when page 3 answers, 2 != 3, so it is discarded.
     */
    public void refreData() {
        currPage = 1;
        loadNo++;
        // Any selMode other than 0 or 1 leaves collectType at its last value.
        switch (selMode)
        {
            case 0:
                collectType=5;
                break;
            case 1:
                collectType=6;
                break;
        }

        httpRecuitList(currPage);
    }

    /**
     * The page number is a final parameter so the callback checks the page that was actually
     * requested, not the field, which load-more may have advanced meanwhile. An answer that comes
     * after a newer reload (refresh or type switch) has started is dropped.
     */
    private void httpRecuitList(final int currPage)
    {
        // Captures the reload generation at send time, so the callback can compare it with the
        // field once the answer arrives.
        final int no = loadNo;
        Map<String,Object> map = new HashMap<>();
        map.put("count",pageSize);
        map.put("page",currPage);
        map.put("collectType", collectType);
        HttpUtils.okPost(this, Constants.url_userCollect_collectList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("RecuitCollActivity",body);
                if (no != loadNo) {
                    return;
                }
                _ResponseVo vo= JsonUtil.getObject(body,_ResponseVo.class);
                _ResponseHeadVo head=vo.getRes_hd();
                // A res_code of "1" means success. Any other code shows the server's msg as a
                // toast and leaves the list untouched.
                if(head.getRes_code().equals("1")){
                    RecuitMainListVo listVo= JsonUtil.getObjectFromObject(vo.getRes_bd(),RecuitMainListVo.class);
                    // Page 1 replaces the list, ends the pull-to-refresh spinner and lets load-more
                    // start over. Later pages tell the adapter whether more pages can still be
                    // loaded.
                    if(currPage==1){
                        recuitAdapter.getData().clear();
                        recuitAdapter.notifyDataChangedAfterLoadMore(true);
                        srl.setRefreshing(false);
                    }else{
                        // The check uses the size from before this page is added. With a server
                        // total of 25, page 3 arrives while 20 items are shown; 20 < 25 keeps
                        // load-more on, and addAll then brings the list to 25.
                        if(recuitAdapter.getData().size()<listVo.getCount()){
                            recuitAdapter.notifyDataChangedAfterLoadMore(true);
                        }else{
                            recuitAdapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                    recuitAdapter.getData().addAll(listVo.getList());
                    recuitAdapter.notifyDataSetChanged();


                    // Hidden after every successful load, so recuit_rv is the only list shown.
                    job_rv.setVisibility(View.GONE);

                    if (recuitAdapter.getData().size() == 0)//列表为空时显示暂无数据
                    {
                        fan_zanwu_cl.setVisibility(View.VISIBLE);
                        recuit_rv.setVisibility(View.GONE);
                    }else{
                        fan_zanwu_cl.setVisibility(View.GONE);
                        recuit_rv.setVisibility(View.VISIBLE);
                    }

                }else{
                    ToastUtils.ToastMessage(RecuitCollActivity.this,head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (no != loadNo) {
                    return;
                }
                ToastUtils.ToastMessage(RecuitCollActivity.this, "请求失败，请检查网络");
                srl.setRefreshing(false);
                // A failed later page ends the loading row (true would ask again at once, over and
                // over while the network is down) and is asked again after a pull to refresh.
                if (currPage > 1) {
                    recuitAdapter.notifyDataChangedAfterLoadMore(false);
                    RecuitCollActivity.this.currPage--;
                }
            }
        });
    }


    /**
     * One handler serves every bound click id; the case taken is chosen by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.rv_notice,R.id.san_iv,R.id.popup_back,R.id.money_val_tv,R.id.loc_pank_ib})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rv_notice:
                // The search screen gets reportType 4 in recruitment mode and 5 in job mode.
                intent=new Intent(this,RecuitSearchListActivity.class);
                if(selMode==0) {
                    intent.putExtra("reportType",4);
                }else{
                    intent.putExtra("reportType",5);
                }
                startActivity(intent);
                break;
            case R.id.san_iv:
                // Each tap swaps the icon, flips selMode and reloads. refreData then turns the new
                // mode into collectType and discards any answers still pending for the old mode.
                if(selMode==0) {
                    sel_iv.setBackgroundResource(R.mipmap.news_selection);
                    selMode = 1;

                    refreData();
                }else{
                    sel_iv.setBackgroundResource(R.mipmap.news);
                    selMode=0;
                    refreData();
                }
                break;
            case R.id.popup_back:
                httpIsBank();

                break;
            case R.id.money_val_tv:
                intent=new Intent(this,RecuitMyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts an empty request. With a success code, a bankStatus of "1" opens RealActivity, and any
     * other value opens the job publish screen with reportType 4. If bankStatus is missing or the
     * body fails to parse, the exception is caught and printed, and no screen opens.
     */
    private void httpIsBank()
    {
        HashMap<String,Object> map=new HashMap<>();
        HttpUtils.okPost(this, Constants.url_hrWork_isBank, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("RecuitCollActivity",body);
                _ResponseVo vo= JsonUtil.getObject(body,_ResponseVo.class);
                _ResponseHeadVo head=vo.getRes_hd();
                if(head.getRes_code().equals("1")){
                    try{
                        Intent intent=null;
                        JSONObject jsonObject=new JSONObject(JsonUtil.getJsonString(vo.getRes_bd()));
                        String bankStatus=jsonObject.getString("bankStatus");
                        if(bankStatus.equals("1")){
                            intent=new Intent(RecuitCollActivity.this, RealActivity.class);
                            startActivity(intent);
                        }else{
                            intent=new Intent(RecuitCollActivity.this,RecuitJobPubActivity.class);
                            intent.putExtra("reportType",4);
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    ToastUtils.ToastMessage(RecuitCollActivity.this,head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(RecuitCollActivity.this, "请求失败，请检查网络");
                // Also stops the pull-to-refresh spinner, even though this request never starts
                // it.
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Unregistering lets EventBus drop its reference to the destroyed activity and stop delivering
     * RefresVo events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
