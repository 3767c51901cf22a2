/*
 * Builds a listing of up to three goods to sell and three to buy, plus a title, details and a
 * place, and posts it to the server. Each RecyclerView starts with three placeholder slots whose
 * id is -1. Tapping a slot records its index in selInd and opens a goods list screen; any
 * MyGoodsVo that later arrives over EventBus in getGood is written into that slot. The place text
 * starts from cached preferences read in initArgs, and locListener refreshes it from the app's
 * location service. Submit collects the non-placeholder ids and the form text into one POST; on
 * success it posts a RefresVo event and closes.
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
import com.garvorix.siyang.model.response.ChuTanSerVo;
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

public class ChuTSaleGoodListActivity extends BaseActivity {

    /**
     * Read from the launching intent's "powerId" extra, sent as tbId on submit, and passed on to
     * ChuTShouGoodListActivity.
     */
    String powerId;
    @Bind(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)    // 商品名
    EditText name_et;
    @Bind(R.id.download_iv)                    // 详情
    EditText dtl_et;
    @Bind(R.id.report_rv)           // 出售
    RecyclerView sale_rv;
    @Bind(R.id.self_nickname_bar)   // 收购
    RecyclerView shou_rv;
    @Bind(R.id.gift_bom_cl)
    TextView good_addr_tv;             // 地点

    private ChuTanSaleAdapter saleAdapter;
    private ChuTanSaleAdapter shouAdapter;
    /**
     * Set by the item click listeners in initAdapter before a goods list screen opens, and read by
     * getGood when a good arrives.
     */
    private int selInd = 0;
    /**
     * Sent to ChuTShouGoodListActivity as the "hasSale" extra; getGood sets it each time a good is
     * placed in the sale list.
     */
    private boolean hasSale = false;

    /**
     * These start as the cached values from initArgs and are overwritten by each good location
     * fix; lat and longit are sent on submit, while district only seeds the address text.
     */
    private String lat, longit, district;

    /**
     * Requested under request code 100 by reqPermission; PermissionGen then calls
     * onPermissionGranted or onPermissionDenied, matched by that code.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
    };

    public void reqPermission() {
        // Only API 23 and up asks at run time; on older versions permissions are granted at
        // install and nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionGen.needPermission(this, 100, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionGen, which dispatches it to the @PermissionSuccess
        // or @PermissionFail method with the same request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onPermissionGranted() {
        initLocation();
    }

    @PermissionFail(requestCode = 100)
    public void onPermissionDenied() {
    }

    /**
     * Set from the application-wide instance in initLocation; onDestroy uses it to unregister and
     * stop, so initLocation must have run before the activity is destroyed.
     */
    private LocationService locationService;
    /**
     * Every good fix overwrites these fields and the cached keys that initArgs reads, so the next
     * opening of this screen starts from this place.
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
            // Kept as strings to match the cached preference values and the form fields
            // httpAddGood sends.
            lat = String.valueOf(location.getLatitude());
            longit = String.valueOf(location.getLongitude());
            String locationDescribe;
            // Prefers the short place description and falls back to the full address when the
            // description is null or blank.
            if (!StringUtils.isBlank(location.getLocationDescribe())) {
                locationDescribe = location.getLocationDescribe();
            } else {
                locationDescribe = location.getAddrStr();
            }
            SPUtils.put(ChuTSaleGoodListActivity.this, "ralnoren_dist", locationDescribe);
            SPUtils.put(ChuTSaleGoodListActivity.this, "ralnoren_earthLat", lat);
            SPUtils.put(ChuTSaleGoodListActivity.this, "ralnoren_earthLng", longit);
            good_addr_tv.setText(locationDescribe);
        }
    };

    public void initLocation() {
        locationService = BaseApplication.getContext().locationService;
        //注册监听
        locationService.registerListener(locListener);
        // Once started, fixes arrive on locListener until onDestroy unregisters it and stops the
        // service.
        locationService.start();
    }

    @Override
    protected void initArgs(Intent intent) {
        // Each cached value defaults to an empty string when its key has never been saved, so a
        // first launch shows an empty place and submits empty lat and lng until a fix arrives.
        powerId = intent.getStringExtra("powerId");
        district = (String) SPUtils.get(this, "ralnoren_dist", "");
        lat = (String) SPUtils.get(this, "ralnoren_earthLat", "");
        longit = (String) SPUtils.get(this, "ralnoren_earthLng", "");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binder requires every bound
        // view to exist; registering with EventBus here lets goods posted later reach getGood.
        setContentView(R.layout.activity_ct_sale_good_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Shows the cached place at once; the first good location fix replaces it.
        good_addr_tv.setText(district);

        initLocation();

        initAdapter();
    }

    /**
     * Exchanges two entries in place; callers pass the adapter's own list, so they must notify the
     * adapter afterwards.
     */
    private static <E> void swap(List<E> list, int from, int to) {
        E tmp = list.get(from);
        list.set(from, list.get(to));
        list.set(to, tmp);
    }

    // selInd 0-2 refers to the sale list, 3-5 to the purchase list
    @Subscribe
    public void getGood(MyGoodsVo vo) {
        // Example: the user tapped sale slot 1 (selInd 1) and picks a good already in slot 2. The
        // loop finds oldSlot 2, and the swap moves that good to slot 1 and the previous slot-1
        // entry to slot 2, so a good never appears twice. A good not yet present replaces slot 1,
        // and only that row is redrawn. The scan over indices 0 to 2 relies on initAdapter
        // creating exactly three slots, which are only ever replaced.
        if (selInd < 3) {
            int oldSlot = -1;
            for (int j = 0; j < 3; j++) {
                if (saleAdapter.getData().get(j).getId() == vo.getId()) {
                    oldSlot = j;
                    break;
                }
            }
            if (oldSlot != -1) {
                // A swap changes two rows, so the whole list is refreshed.
                swap(saleAdapter.getData(), oldSlot, selInd);
                saleAdapter.notifyDataSetChanged();
            } else {
                saleAdapter.getData().set(selInd, vo);
                saleAdapter.notifyItemChanged(selInd);
            }
            if (saleAdapter.getData().size() > 0) {
                hasSale = true;
            } else {
                hasSale = false;
            }
        } else {
            int oldSlot = -1;
            for (int j = 0; j < 3; j++) {
                if (shouAdapter.getData().get(j).getId() == vo.getId()) {
                    oldSlot = j;
                    break;
                }
            }
            if (oldSlot != -1) {
                // Purchase slots sit at selInd minus 3; for example, selInd 4 means shou list
                // position 1.
                swap(shouAdapter.getData(), oldSlot, selInd - 3);
                shouAdapter.notifyDataSetChanged();
            } else {
                shouAdapter.getData().set(selInd - 3, vo);
                shouAdapter.notifyItemChanged(selInd - 3);
            }
        }
    }

    public void initAdapter() {
        // Each list starts with three placeholders whose id -1 marks an empty slot. httpAddGood
        // skips these, and getGood only replaces entries, so each list keeps three slots.
        List<MyGoodsVo> saleList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyGoodsVo vo = new MyGoodsVo();
            vo.setId(-1);
            vo.setGoodName("添加售卖商品");
            saleList.add(vo);
        }
        saleAdapter = new ChuTanSaleAdapter(saleList);
        saleAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.gone:
                    case R.id.fuwu_til_tv:
                        // Only the child views gone and fuwu_til_tv open the goods list screen;
                        // selInd must be set before starting it, because the chosen good arrives
                        // later through getGood.
                        selInd = position;
                        startActivity(new Intent(ChuTSaleGoodListActivity.this, SaleGoodListActviity.class));
                        break;
                }
            }
        });
        LinearLayoutManager saleManager = new LinearLayoutManager(this);
        saleManager.setOrientation(LinearLayoutManager.VERTICAL);
        sale_rv.setLayoutManager(saleManager);
        sale_rv.setAdapter(saleAdapter);

        List<MyGoodsVo> shouList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyGoodsVo vo = new MyGoodsVo();
            vo.setId(-1);
            vo.setGoodName("添加收购商品");
            shouList.add(vo);
        }
        shouAdapter = new ChuTanSaleAdapter(shouList);
        shouAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.gone:
                    case R.id.fuwu_til_tv:
                        // Offset by 3 so that getGood can tell a purchase slot from a sale slot
                        // using this one field.
                        selInd = position + 3;
                        startActivity(new Intent(ChuTSaleGoodListActivity.this, ShouGoodListActviity.class));
                        break;
                }
            }
        });
        LinearLayoutManager shouManager = new LinearLayoutManager(this);
        shouManager.setOrientation(LinearLayoutManager.VERTICAL);
        shou_rv.setLayoutManager(shouManager);
        shou_rv.setAdapter(shouAdapter);
    }

    @Override
    protected void initData() {
    }

    private void httpAddGood() {
        // Example: sale slots with ids 5, -1 and 8 give saleIds [5, 8], and an untouched list
        // gives an empty list. Both id lists are sent as JSON strings, the rest of the form as
        // plain text.
        List<Integer> buyIds = new ArrayList<>();
        List<Integer> saleIds = new ArrayList<>();
        for (MyGoodsVo vo : saleAdapter.getData()) {
            if (vo.getId() != -1) saleIds.add(vo.getId());
        }
        for (MyGoodsVo vo : shouAdapter.getData()) {
            if (vo.getId() != -1) buyIds.add(vo.getId());
        }

        Map<String, Object> args = new HashMap<String, Object>();
        args.put("buyIds", JsonUtil.getJsonString(buyIds));
        args.put("saleIds", JsonUtil.getJsonString(saleIds));
        args.put("tbId", powerId);
        args.put("title", name_et.getText().toString());
        args.put("sellDetails", dtl_et.getText().toString());
        args.put("location", good_addr_tv.getText().toString());
        // lat and lng are empty strings if no place was ever cached or located.
        args.put("lat", lat);
        args.put("lng", longit);
        HttpUtils.okPost(this, Constants.URL_buyAndSellGood_addGood, args, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("ChuTGoodListActivity", body);
                _ResponseVo responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                // A res_code of "1" means success: show the server message, post RefresVo and
                // close. Any other code shows the server's message and keeps the form open for
                // another try.
                if (res_hd.getRes_code().equals("1")) {
                    ToastShow(res_hd.getMsg());
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                } else {
                    ToastUtils.ToastMessage(ChuTSaleGoodListActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network or HTTP failure the form stays filled, so the user can submit
                // again.
                ToastUtils.ToastMessage(ChuTSaleGoodListActivity.this, "请求失败，请检查网络");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops goods posted after this screen is gone from being delivered to it.
        EventBus.getDefault().unregister(this);
        // Releases the app-wide location service, which would otherwise keep this destroyed screen
        // and update its views and saved place on every later fix.
        locationService.unregisterListener(locListener);
        locationService.stop();
    }

    @OnClick({R.id.back, R.id.my_nav_view,
            R.id.comit_btn, R.id.cancel_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and cancel both close without sending anything, discarding what was entered.
            case R.id.back:
                finish();
                break;
            case R.id.cancel_ib:
                finish();
                break;
            case R.id.my_nav_view:
                // Passes the current sale slots (placeholders included), hasSale and powerId on to
                // ChuTShouGoodListActivity.
                Intent nextIntent = new Intent(this, ChuTShouGoodListActivity.class);
                ChuTanSerVo vo = new ChuTanSerVo();
                vo.setSaleList(saleAdapter.getData());
                nextIntent.putExtra("hasSale", hasSale);
                nextIntent.putExtra("powerId", powerId);
                nextIntent.putExtra("ChuTanSerVo", vo);
                startActivity(nextIntent);
                break;
            case R.id.comit_btn:
                httpAddGood();
                break;
        }
    }
}
