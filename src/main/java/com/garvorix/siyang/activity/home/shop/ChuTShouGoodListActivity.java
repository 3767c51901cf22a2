/*
 * A screen where the user fills three slots of goods to sell, three slots of goods to buy, a
 * title, details and a location, then submits them or passes the buy list to the next screen.
 * initArgs reads the intent extras and the last place cached in SPUtils. initView binds the views,
 * registers with EventBus, starts the shared location service and builds both lists of placeholder
 * rows. Tapping a row stores its slot in selInd and opens a picker screen, and a MyGoodsVo that
 * later arrives over EventBus is written into that slot. Location fixes refresh the shown address,
 * the coordinates and the cache, and onDestroy releases both EventBus and the location listener.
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
import android.widget.ImageButton;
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

public class ChuTShouGoodListActivity extends BaseActivity {

    @Bind(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)
    EditText name_et;
    @Bind(R.id.download_iv)
    EditText dtl_et;
    @Bind(R.id.report_rv)
    RecyclerView sale_rv;
    @Bind(R.id.self_nickname_bar)
    RecyclerView shou_rv;
    @Bind(R.id.gift_bom_cl)
    TextView good_addr_tv;
    @Bind(R.id.bom_back_ib)
    ImageButton bom_back_ib;
    @Bind(R.id.my_nav_view)
    ImageButton next_ib;

    private ChuTanSaleAdapter saleAdapter;
    private ChuTanSaleAdapter shouAdapter;
    /**
     * Comes from the intent and alone decides, in nextEnable, whether the next button is enabled.
     */
    private boolean hasSale = false;

    /**
     * Sent to the server under the key "tbId".
     */
    String powerId;

    /**
     * The slot picked last: 0 to 2 are the sale rows and 3 to 5 the buy rows (position + 3), so
     * getGood can tell which adapter to update.
     */
    private int selInd = 0;

    /**
     * Passed on to ChuTTilActivity with the buy list attached.
     */
    private ChuTanSerVo chuSerVo;

    private String lat;    //纬度
    private String longit;    //经度
    private String district;

    /**
     * reqPermission asks for all of these in one batch under request code 100.
     */
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };
    private LocationService locationService;

    @Override
    protected void initArgs(Intent requestIntent) {
        hasSale = requestIntent.getBooleanExtra("hasSale", false);
        powerId = requestIntent.getStringExtra("powerId");
        chuSerVo = (ChuTanSerVo) requestIntent.getSerializableExtra("ChuTanSerVo");

        // These keys are the ones locListener writes, so the place found on an earlier visit shows
        // until a new fix arrives; empty strings stand when nothing has been saved.
        district = (String)SPUtils.get(this, "ralnoren_dist","");

        lat =  (String)SPUtils.get(ChuTShouGoodListActivity.this, "ralnoren_earthLat","");
        longit =  (String)SPUtils.get(ChuTShouGoodListActivity.this, "ralnoren_earthLng","");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ct_shou_good_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Shows the cached place at once; locListener replaces it when a fix arrives.
        good_addr_tv.setText(district);

        initLocation();

        initAdapter();
        // Sets the next button from hasSale before any goods are chosen.
        nextEnable();

    }

    /**
     * Swaps two entries in place in the list it is given; callers pass the adapters' own lists and
     * then notify them.
     */
    private static <E> void swap(List<E> a, int i, int j) {
        E tmp = a.get(i);
        a.set(i, a.get(j));
        a.set(j, tmp);
    }

    /**
     * Fills the slot in selInd with a picked good. If the good already sits in one of the three
     * slots of that list, the two slots swap so it never appears twice. For example, with sale ids
     * [7, -1, -1], selInd 2 and a good with id 7, oldSlot is 0 and the list becomes [-1, -1, 7].
     * Otherwise the good overwrites the slot.
     */
    @Subscribe
    public void getGood(MyGoodsVo goodsVo){
        if(selInd < 3) {
            int oldSlot = -1;
            // Scans exactly three rows, which initAdapter gives each list.
            for(int i=0;i<3;i++){
                if(saleAdapter.getData().get(i).getId() == goodsVo.getId()){
                    oldSlot = i;
                    break;
                }
            }
            if(oldSlot != -1){
                swap(saleAdapter.getData(), oldSlot, selInd);
                // A swap changes two rows, so the whole list is refreshed rather than one item.
                saleAdapter.notifyDataSetChanged();
            }else{
                saleAdapter.getData().set(selInd, goodsVo);
                saleAdapter.notifyItemChanged(selInd);
            }
        }else{
            int oldSlot = -1;
            for(int i=0;i<3;i++){
                if(shouAdapter.getData().get(i).getId() == goodsVo.getId()){
                    oldSlot = i;
                    break;
                }
            }
            if(oldSlot != -1){
                // selInd - 3 turns the combined index back into a row of the buy list; for
                // example, 4 becomes 1.
                swap(shouAdapter.getData(), oldSlot, selInd-3);
                shouAdapter.notifyDataSetChanged();
            }else{
                shouAdapter.getData().set(selInd - 3, goodsVo);
                shouAdapter.notifyItemChanged(selInd - 3);
            }
            nextEnable();
        }
    }

    /**
     * Each list starts with three placeholder rows of id -1, which httpAddGood skips and getGood
     * overwrites. The rows are only replaced or swapped, never added or removed, so every slot
     * keeps its position.
     */
    public void initAdapter() {
        List<MyGoodsVo> saleList = new ArrayList<>();
        for(int i=0;i<3;i++){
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
                    // Either child view of a row opens the sale picker; positions 0 to 2 map
                    // directly to selInd.
                    case R.id.fuwu_til_tv:
                    case R.id.gone:
                        selInd = position;
                        startActivity(new Intent(ChuTShouGoodListActivity.this, SaleGoodListActviity.class));
                        break;
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        sale_rv.setLayoutManager(llm);
        sale_rv.setAdapter(saleAdapter);

        List<MyGoodsVo> shouList = new ArrayList<>();
        for(int i=0;i<3;i++){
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
                    case R.id.fuwu_til_tv:
                    case R.id.gone:
                        // The offset of 3 makes getGood send the result to the buy list.
                        selInd = position+3;
                        startActivity(new Intent(ChuTShouGoodListActivity.this, ShouGoodListActviity.class));

                        break;
                }
            }
        });

        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        shou_rv.setLayoutManager(llm1);
        shou_rv.setAdapter(shouAdapter);
    }

    /**
     * Posts the chosen goods and the form fields. Only rows with a real id are sent, so an
     * untouched form sends two empty arrays.
     */
    private void httpAddGood(){
        List<Integer> shouIds = new ArrayList<>();
        List<Integer> saleIds = new ArrayList<>();
        for(MyGoodsVo vo : saleAdapter.getData()){
            if(vo.getId() != -1){
                saleIds.add(vo.getId());
            }
        }
        for(MyGoodsVo vo : shouAdapter.getData()){
            if(vo.getId() != -1){
                shouIds.add(vo.getId());
            }
        }

        Map<String, Object> params = new HashMap<>();
        // Buy rows go under buyIds and sale rows under saleIds, each as a JSON array string such
        // as [3,8].
        params.put("buyIds", JsonUtil.getJsonString(shouIds));
        params.put("saleIds", JsonUtil.getJsonString(saleIds));
        params.put("tbId", powerId);
        params.put("title", name_et.getText().toString());
        params.put("sellDetails", dtl_et.getText().toString());
        params.put("location", good_addr_tv.getText().toString());

        // These are the cached or latest coordinates, or empty strings when neither exists.
        params.put("lat", lat);
        params.put("lng", longit);
        HttpUtils.okPost(this, Constants.URL_buyAndSellGood_addGood, params, new HttpUtils.OnPostCall() {
            
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("ChuTGoodListActivity", result);
                _ResponseHeadVo res_hd = JsonUtil.getObject(result, _ResponseVo.class).getRes_hd();
                // Code "1" marks success: other listeners get a RefresVo on EventBus and this
                // screen closes. Any other code shows the server's message and keeps the form
                // open.
                if(res_hd.getRes_code().equals("1")) {
                    ToastShow(res_hd.getMsg());
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }else{
                    ToastUtils.ToastMessage(ChuTShouGoodListActivity.this, res_hd.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // The form stays filled, so the user can submit again.
                ToastUtils.ToastMessage(ChuTShouGoodListActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * The enabled state and the background image both follow hasSale, not the goods chosen.
     */
    public void nextEnable() {
        if (hasSale) {
            next_ib.setEnabled(true);
            next_ib.setBackgroundResource(R.mipmap.chutan_bom_next_sel_bg);
        } else {
            next_ib.setEnabled(false);
            next_ib.setBackgroundResource(R.mipmap.chutan_bom_next_nor_bg);
        }
    }

    public void reqPermission(){
        // Runtime permission requests exist only from Android 6.0 (API 23) onward; earlier
        // versions grant permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.needPermission(this, 100,permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the @PermissionSuccess or @PermissionFail
        // method registered for request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onPermissionGranted(){
        initLocation();
    }
    @PermissionFail(requestCode = 100)
    public void onPermissionDenied(){
    }

    public void initLocation(){
        // The service lives on the application object, so this screen adds a listener to it
        // instead of creating its own client.
        locationService = BaseApplication.getContext().locationService;
        //获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
        locationService.registerListener(locListener); //注册监听
        locationService.start();// 定位SDK
    }

    private BDAbstractLocationListener locListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix (any type but a GPS, network or offline one) carries no place, so the
            // cached one stays.
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation) {
                return;
            }
            // The coordinates are kept as strings because that is how they are cached in SPUtils
            // and sent as form values.
            lat = String.valueOf(location.getLatitude());
            longit = String.valueOf(location.getLongitude());
            String addr;
            // The short place description is preferred, and the full address is the fallback.
            if(!StringUtils.isBlank(location.getLocationDescribe())){
                addr = location.getLocationDescribe();
            }else{
                addr = location.getAddrStr();
            }

            // Saving the place here lets the next visit show it at once through initArgs.
            SPUtils.put(ChuTShouGoodListActivity.this, "ralnoren_dist",addr);
            SPUtils.put(ChuTShouGoodListActivity.this, "ralnoren_earthLat",lat);
            SPUtils.put(ChuTShouGoodListActivity.this, "ralnoren_earthLng",longit);
            good_addr_tv.setText(addr);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it EventBus would keep delivering goods to
        // this destroyed screen.
        EventBus.getDefault().unregister(this);
        // Releases the app-wide location service, which would otherwise keep this destroyed screen
        // and update its views and saved place on every later fix.
        locationService.unregisterListener(locListener);
        locationService.stop();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.bom_back_ib, R.id.my_nav_view, R.id.back, R.id.comit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.bom_back_ib:
                finish();
                break;
            case R.id.my_nav_view:
                Intent nextIntent = new Intent(this, ChuTTilActivity.class);
                // Hands over the adapter's own list, including rows that still hold id -1.
                chuSerVo.setShouList(shouAdapter.getData());
                nextIntent.putExtra("ChuTanSerVo", chuSerVo);
                startActivity(nextIntent);
                break;
            case R.id.comit_btn:
                httpAddGood();
                break;
        }
    }
}
