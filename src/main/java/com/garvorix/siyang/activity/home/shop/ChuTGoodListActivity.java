/*
 * Builds a buy-and-sell listing: three sale slots and three buy slots, a title, details and a
 * place, sent in one POST. initArgs reads the intent and the cached place, and initView binds
 * views, registers on the default EventBus, shows the cached place, starts location updates and
 * fills both lists with placeholders. Tapping a slot records its index in selInd and opens a goods
 * list screen. A MyGoodsVo later posted on the bus goes to getGood, which puts it into that slot.
 * The submit button calls httpAddGood, which on success posts RefresVo and closes the screen.
 * onDestroy undoes the bus and location registrations.
 */
package com.garvorix.siyang.activity.home.shop;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.adapter.ChuTanSaleAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.service.LocationService;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChuTGoodListActivity extends BaseActivity {

    @Bind(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)
    EditText name_et;
    @Bind(R.id.download_iv)
    EditText dtl_et;
    @Bind(R.id.report_rv)
    RecyclerView sale_rv;
    @Bind(R.id.self_nickname_bar)
    RecyclerView shou_rv;

    private ChuTanSaleAdapter saleAdapter;
    private ChuTanSaleAdapter shouAdapter;
    /**
     * Sent to the server as "tbId"; null if the intent has no "powerId" extra.
     */
    String powerId;
    private String district;
    private LocationService locationService;
    private String lat;
    private String longit;
    @Bind(R.id.gift_bom_cl)
    TextView good_addr_tv;
    /**
     * Slot of the last tapped row, 0 to 5: 0 to 2 index the sale list, 3 to 5 the buy list shifted
     * by three.
     */
    private int selInd = 0;

    @Override
    protected void initArgs(Intent intent) {
        powerId = intent.getStringExtra("powerId");
        // Each key defaults to an empty string when nothing is cached yet; locListener writes all
        // three as strings.
        district = (String) SPUtils.get(this, "ralnoren_dist", "");
        lat = (String) SPUtils.get(this, "ralnoren_earthLat", "");
        longit = (String) SPUtils.get(this, "ralnoren_earthLng", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ct_good_list);
        // Binding must come before the next lines, which use good_addr_tv and the two
        // RecyclerViews.
        ButterKnife.bind(this);
        // Needed for getGood to receive picked goods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        good_addr_tv.setText(district);
        // A fix may arrive after the cached place is shown and replace it.
        initLocation();
        initAdapter();
    }

    @Override
    protected void initData() {

    }

    /**
     * Exchanges two entries in place, e.g. [A, B, C] with i=1, j=2 becomes [A, C, B].
     */
    private static <E> void swap(List<E> a, int i, int j) {
        E t = a.get(i);
        a.set(i, a.get(j));
        a.set(j, t);
    }

    /**
     * If the picked good already sits in the same list, it is swapped into the tapped slot rather
     * than copied, so no id appears twice. Example: sale ids [5, -1, -1], tap slot 2, pick 5:
     * oldSlot is 0, giving [-1, -1, 5]. Picking 7 instead gives [5, -1, 7].
     */
    @Subscribe
    public void getGood(MyGoodsVo goodsVo) {
        int oldSlot = -1;
        if (selInd < 3) {
            // Three is the list length set in initAdapter; only set and swap touch the lists
            // afterwards, so it stays three.
            for (int i = 0; i < 3; i++) {
                if (goodsVo.getId() == saleAdapter.getData().get(i).getId()) {
                    oldSlot = i;
                    break;
                }
            }
            if (oldSlot != -1) {
                swap(saleAdapter.getData(), oldSlot, selInd);
                // A swap changes two rows, so the whole list is redrawn.
                saleAdapter.notifyDataSetChanged();
            } else {
                saleAdapter.getData().set(selInd, goodsVo);
                saleAdapter.notifyItemChanged(selInd);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                if (goodsVo.getId() == shouAdapter.getData().get(i).getId()) {
                    oldSlot = i;
                    break;
                }
            }
            if (oldSlot != -1) {
                // Subtracting 3 maps buy slots 3 to 5 back to list positions 0 to 2.
                swap(shouAdapter.getData(), oldSlot, selInd- 3);
                shouAdapter.notifyDataSetChanged();
            }  else {
                shouAdapter.getData().set(selInd- 3, goodsVo);
                shouAdapter.notifyItemChanged(selInd- 3);
            }

        }
    }

    /**
     * Each list starts with three placeholder goods whose id -1 marks an empty slot. getGood
     * replaces them, and httpAddGood skips them.
     */
    public void initAdapter() {
        List<MyGoodsVo> saleList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyGoodsVo myGoodsVo = new MyGoodsVo();
            myGoodsVo.setId(-1);
            myGoodsVo.setGoodName("添加售卖商品");
            saleList.add(myGoodsVo);
        }
        saleAdapter = new ChuTanSaleAdapter(saleList);
        saleAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fuwu_til_tv:
                    case R.id.gone:
                        // Stored before the screen opens, so getGood knows which slot the returned
                        // good fills.
                        selInd = position;
                        startActivity(new Intent(ChuTGoodListActivity.this, SaleGoodListActviity.class));
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sale_rv.setLayoutManager(linearLayoutManager);
        //设置适配器
        sale_rv.setAdapter(saleAdapter);


        List<MyGoodsVo> shouList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyGoodsVo myGoodsVo = new MyGoodsVo();
            myGoodsVo.setId(-1);
            myGoodsVo.setGoodName("添加收购商品");
            shouList.add(myGoodsVo);
        }
        shouAdapter = new ChuTanSaleAdapter(shouList);
        shouAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fuwu_til_tv:
                    case R.id.gone:
                        // The offset of 3 lets getGood tell a buy slot from a sale slot.
                        selInd = position + 3;
                        startActivity(new Intent(ChuTGoodListActivity.this, ShouGoodListActviity.class));
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        shou_rv.setLayoutManager(linearLayoutManager1);
        //设置适配器
        shou_rv.setAdapter(shouAdapter);
    }

    /**
     * Placeholder slots are skipped, so a list with no picks sends an empty array.
     */
    private void httpAddGood() {
        // For example, sale slots with ids 5, -1 and 7 give saleIds holding 5 and 7.
        List<Integer> buyIds = new ArrayList<>();
        List<Integer> saleIds = new ArrayList<>();
        for (MyGoodsVo item : saleAdapter.getData()) {
            if (item.getId() != -1) {
                saleIds.add(item.getId());
            }
        }
        for (MyGoodsVo item : shouAdapter.getData()) {
            if (item.getId() != -1) {
                buyIds.add(item.getId());
            }
        }
        Map map = new HashMap();
        // Each id list is sent as JSON text in one form field rather than as repeated fields.
        map.put("buyIds", JsonUtil.getJsonString(buyIds));
        map.put("saleIds", JsonUtil.getJsonString(saleIds));
        map.put("tbId", powerId);
        map.put("title", name_et.getText().toString());
        map.put("sellDetails", dtl_et.getText().toString());
        // Sends the place as shown, which is the cached place or the latest fix.
        map.put("location", good_addr_tv.getText().toString());
        map.put("lat", lat);
        map.put("lng", longit);
        HttpUtils.okPost(this, Constants.URL_buyAndSellGood_addGood, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("ChuTGoodListActivity", body);
                _ResponseVo _responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo res_hd = _responseVo.getRes_hd();
                // Code "1" marks success: the server message is shown, RefresVo tells subscribers
                // to refresh, and the screen closes. Any other code only shows the message and
                // keeps the input.
                if (res_hd.getRes_code().equals("1")) {
                    ToastShow(res_hd.getMsg());
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                } else {
                    ToastUtils.ToastMessage(ChuTGoodListActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or HTTP failure; the input is kept for another try.
                ToastUtils.ToastMessage(ChuTGoodListActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Asked for together under request code 100, which the annotated callbacks below match.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA};

    public void reqPermission() {
        // Before API 23 these permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionGen.needPermission(this, 100,
                    permissions
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for code 100 and its
        // outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onPermissionGranted() {
        // Starts location again once the location permissions are granted.
        initLocation();
    }

    @PermissionFail(requestCode = 100)
    public void onPermissionDenied() {

    }

    /**
     * Each good fix overwrites the cached keys read in initArgs, so the next opening of this screen
     * starts from this location.
     */
    private BDAbstractLocationListener locListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix (any type but a GPS, network or offline one) carries no place, so the
            // cached one stays.
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation) {
                return;
            }
            // The coordinates are replaced before the place text, and all three are saved together
            // below.
            lat = String.valueOf(location.getLatitude());
            longit = String.valueOf(location.getLongitude());
            String dist;
            // Prefers the short place description and falls back to the full address when it is
            // blank.
            if (!StringUtils.isBlank(location.getLocationDescribe())) {
                dist = location.getLocationDescribe();
            } else {
                dist = location.getAddrStr();
            }
            SPUtils.put(ChuTGoodListActivity.this, "ralnoren_dist", dist);
            SPUtils.put(ChuTGoodListActivity.this, "ralnoren_earthLat", lat);
            SPUtils.put(ChuTGoodListActivity.this, "ralnoren_earthLng", longit);
            good_addr_tv.setText(dist);
        }
    };

    /**
     * Uses the application-wide location service; the listener is registered before start so the
     * first fix is not missed.
     */
    public void initLocation() {
        locationService = BaseApplication.getContext().locationService;

        locationService.registerListener(locListener);

        locationService.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the app-wide location service, which would otherwise keep this destroyed screen
        // and update its views and saved place on every later fix.
        locationService.unregisterListener(locListener);
        locationService.stop();
    }

    /**
     * back leaves without sending; comit_btn sends the listing, and the screen closes only when
     * the server reports success.
     */
    @OnClick({R.id.back, R.id.comit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comit_btn:
                httpAddGood();
                break;
        }
    }
}
