/*
 * Shows the detail of one stall and lets its owner close it or a visitor chat with the owner.
 * initArgs reads the ShopHeadVo extra and the stored operId, and initView uses both, so it must
 * run after initArgs. initView binds the views, builds the sale and buy lists, and sets isMe when
 * the stall's userId matches operId. initData posts a details request; a reply with code "1" fills
 * sellVo, the header views and both lists, and starts protTimeRun, a countdown that closes the
 * screen when the end time is reached. onDestroy stops that countdown and unregisters from the
 * EventBus that initView registered with.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.home.person.ChatActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.adapter.TanweiAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.BuyAndSellGood;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.ShopHeadVo;
import com.garvorix.siyang.model.response.TanweiVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TanweiDtlActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated binder assigns them directly; they
     * stay null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.manage_btn)
    TextView more_tv;
    @Bind(com.google.zxing.R.id.text2)
    TextView time_tv;
    @Bind(R.id.order_tv)
    ImageView pho_iv;
    @Bind(R.id.multi_mode)
    TextView name_tv;
    @Bind(R.id.send)
    TextView shou_tan_tv;
    @Bind(R.id.good_add_tv)
    TextView title_tv;
    @Bind(R.id.name_iv)
    TextView num_tv;
    @Bind(R.id.def_ib)
    TextView desc_tv;
    @Bind(R.id.ll_setting)
    TextView loc_tv;
    @Bind(R.id.report_rv)
    RecyclerView sale_rv;
    @Bind(R.id.self_nickname_bar)
    RecyclerView shou_rv;
    @Bind(R.id.report_item_cl)
    TextView sale_no_tv;
    @Bind(R.id.selectable_contact_item)
    TextView shou_no_tv;

    /**
     * Comes from the launching intent. Its id keys both requests, and its userId decides isMe and
     * is the target of the profile and chat actions.
     */
    private ShopHeadVo shopHeadVo;
    private TanweiAdapter saleAdapter;
    private TanweiAdapter shouAdapter;
    private String operId;
    private boolean isMe=false;
    /**
     * Stays null until a details reply succeeds, which is why the chat and map clicks check it
     * first.
     */
    private BuyAndSellGood sellVo;

    /**
     * Created when the activity is constructed, so protTimeRun and the view updates it makes run
     * on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Re-posts itself every second while time remains, so only one tick is queued at a time as
     * long as it is started once.
     */
    private Runnable protTimeRun = new Runnable() {
        @Override
        public void run() {
            // Any result other than the "TimeOut" marker is shown as the remaining time.
            String ret = CalendarUtil.get_protect_time(sellVo.getEndTimeStr());
            if (ret.equals("TimeOut")){
                // Removing any queued copy before finishing keeps a pending tick from running
                // against the closing activity.
                handler.removeCallbacks(protTimeRun);
                finish();
            }else {
                time_tv.setText("出摊剩余时间："+ret);
                handler.postDelayed(protTimeRun,1000);
            }
        }
    };

    @Override
    protected void initArgs(Intent intent) {
        shopHeadVo = (ShopHeadVo) intent.getSerializableExtra("ShopHeadVo");
        // Falls back to an empty string when no operId has been stored.
        operId = (String) SPUtils.get(this,"operId","");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sys_msg_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setImmerSty(false,true);
        initAdapter();
        // getUserId must be non-null here, or equals throws before the layout is set up. The
        // countdown text is only visible to the owner.
        if (shopHeadVo.getUserId().equals(operId)){
            isMe = true;
            time_tv.setVisibility(View.VISIBLE);
        }else {
            isMe = false;
            time_tv.setVisibility(View.INVISIBLE);
        }
        // The same button ends the stall for the owner and opens a chat for anyone else;
        // onViewClicked branches on isMe in the same way.
        if (isMe){
            shou_tan_tv.setText("去收摊");
        }else {
            shou_tan_tv.setText("私聊");
        }
    }

    @Override
    protected void initData() {
        httpDetails();
    }

    public void initAdapter(){
        // Both adapters start without data and are filled in place through getData() once the
        // details arrive.
        saleAdapter = new TanweiAdapter(null);
        saleAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping either child view opens the goods detail for the sale item at that
                // position.
                switch (view.getId()){
                    case R.id.recuit_place_cl:
                    case R.id.order_tv:
                        Intent intent = new Intent(TanweiDtlActivity.this,GoodsDtlActivity.class);
                        intent.putExtra("MyGoodsVo",saleAdapter.getData().get(position));
                        startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sale_rv.setLayoutManager(linearLayoutManager);
        sale_rv.setAdapter(saleAdapter);

        shouAdapter = new TanweiAdapter(null);
        shouAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.recuit_place_cl:
                    case R.id.order_tv:
                        // Both cases open ShouGoodsDtlActivity; only the isShou extra differs,
                        // false for the owner and true for a visitor.
                        Intent intent = new Intent();
                        intent.putExtra("MyGoodsVo",shouAdapter.getData().get(position));
                        if (isMe){
                            intent.putExtra("isShou",false);
                            intent.setClass(TanweiDtlActivity.this, ShouGoodsDtlActivity.class);
                        }else {
                            intent.putExtra("isShou",true);
                            intent.setClass(TanweiDtlActivity.this, ShouGoodsDtlActivity.class);
                        }
                        startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        shou_rv.setLayoutManager(linearLayoutManager2);
        shou_rv.setAdapter(shouAdapter);
    }

    /**
     * A failed call does nothing, so the header and lists stay empty and the countdown never
     * starts.
     */
    private void httpDetails() {
        Map<String, Object> rq = new HashMap<>();
        rq.put("id", shopHeadVo.getId());
        HttpUtils.okPost(TanweiDtlActivity.this, Constants.URL_buyAndSellGood_details, rq, new HttpUtils.OnPostCall() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                Log.d("TanweiDtlActivity",s);
                _ResponseVo responseVo = JsonUtil.getObject(s,_ResponseVo.class);
                _ResponseHeadVo resHdVo = responseVo.getRes_hd();
                // Only code "1" counts as success; any other code shows the server's message as a
                // toast.
                if (resHdVo.getRes_code().equals("1")){
                    TanweiVo tanweiVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(),TanweiVo.class);
                    // sellVo must be assigned before initUserData, which reads it and starts the
                    // countdown.
                    sellVo =  tanweiVo.getBuyAndSellGood();
                    initUserData();
                    List<MyGoodsVo> salelist = sellVo.getSaleGoodList();
                    // An empty sale list shows its placeholder text instead of the list.
                    if (salelist.size()==0){
                        sale_no_tv.setVisibility(View.VISIBLE);
                    }else {
                        sale_no_tv.setVisibility(View.GONE);
                    }
                    // Every item gets the same right-hand label before the list is handed to the
                    // adapter.
                    for (MyGoodsVo vo:salelist){
                        vo.setRightStr("查看");
                    }
                    // The adapter's own list is cleared and refilled instead of being replaced, so
                    // a repeated reply does not append duplicates.
                    saleAdapter.getData().clear();
                    saleAdapter.getData().addAll(salelist);
                    saleAdapter.notifyDataSetChanged();

                    List<MyGoodsVo> shoulist = sellVo.getBuyGoodlist();
                    // The buy list follows the same placeholder, label and refill steps as the
                    // sale list.
                    if (shoulist.size()==0){
                        shou_no_tv.setVisibility(View.VISIBLE);
                    }else {
                        shou_no_tv.setVisibility(View.GONE);
                    }
                    for (MyGoodsVo vo:shoulist){
                        vo.setRightStr("查看");
                    }
                    shouAdapter.getData().clear();
                    shouAdapter.getData().addAll(shoulist);
                    shouAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.ToastMessage(TanweiDtlActivity.this,resHdVo.getMsg());
                }
            }
        });
    }

    /**
     * Ends the owner's stall on the server, using the same id as the details request.
     */
    private void httpEndRun() {
        Map<String, Object> rq = new HashMap<>();
        rq.put("id", shopHeadVo.getId());
        HttpUtils.okPost(TanweiDtlActivity.this, Constants.URL_buyAndSellGood_endRun, rq, new HttpUtils.OnPostCall() {
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {

            }

            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                Log.d("TanweiDtlActivity",s);
                _ResponseVo responseVo = JsonUtil.getObject(s,_ResponseVo.class);
                _ResponseHeadVo resHdVo = responseVo.getRes_hd();
                if (resHdVo.getRes_code().equals("1")){
                    // Posting RefresVo before finish lets other subscribers reload; this
                    // activity's own handler is still registered at this point but does nothing.
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }else {
                    ToastUtils.ToastMessage(TanweiDtlActivity.this,resHdVo.getMsg());
                }
            }
        });
    }

    public void initUserData(){
        // Glide uses the application context, so the circle-cropped avatar load is not tied to
        // this activity's lifecycle.
        Glide.with(BaseApplication.getContext()).load(sellVo.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pho_iv);
        name_tv.setText(sellVo.getUserName());
        title_tv.setText(sellVo.getShareTitle());
        // For example, a watch count of 12 is shown as "12" followed by the visitor-count text.
        num_tv.setText(sellVo.getWatchCount()+"人访问了该摊位");
        desc_tv.setText(sellVo.getSellDetails());
        loc_tv.setText(sellVo.getPositLocation());
        name_tv.setText(sellVo.getUserName());
        // Starts the countdown immediately instead of after one second.
        handler.post(protTimeRun);
    }

    @Subscribe
    public void getRefres(RefresVo vo){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued tick keeps the countdown from touching time_tv or calling finish
        // after the activity is destroyed.
        handler.removeCallbacks(protTimeRun);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The generated binder routes clicks on these five ids here; order_tv is the avatar view
     * pho_iv.
     */
    @OnClick({R.id.back, R.id.order_tv, R.id.manage_btn, R.id.send, R.id.ll_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_tv:
                // Opening the owner's profile needs only shopHeadVo, so it works before the
                // details have loaded.
                Intent intent = new Intent(TanweiDtlActivity.this,OtherPerInfoActivity.class);
                intent.putExtra("userId",shopHeadVo.getUserId());
                startActivity(intent);
                break;
            case R.id.send:
                // The owner ends the stall; visitors open a one-to-one chat keyed by the stall
                // owner's userId, once the detail (sellVo) has come with the owner's name.
                if (isMe){
                    httpEndRun();
                }else if (sellVo != null){
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(shopHeadVo.getUserId());
                    chatInfo.setChatName(sellVo.getUserName());
                    Intent chatIntent = new Intent(TanweiDtlActivity.this,ChatActivity.class);
                    chatIntent.putExtra("chat_info_vo",chatInfo);
                    startActivity(chatIntent);
                }
                break;
            case R.id.ll_record:
                // The place comes with the detail; there is none to show before it has arrived.
                if (sellVo == null) {
                    break;
                }
                Intent mapIntent = new Intent(TanweiDtlActivity.this, LocMapActivity.class);
                mapIntent.putExtra("lat", sellVo.getEarthLat());
                mapIntent.putExtra("longit", sellVo.getEarthLng());
                mapIntent.putExtra("distict", sellVo.getPositLocation());
                startActivity(mapIntent);
                break;
        }
    }
}
