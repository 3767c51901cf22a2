/*
 * Collects a stall's title, details, duration and optional coupon, then posts the stall together
 * with the ids of the goods passed in ChuTanSerVo and the location stored in preferences. initView
 * builds two selectable lists: durations from HOURS with the first one preselected, and coupons
 * that initData loads. httpAddGood reads both selections from the adapters' data at submit time.
 * On success it posts RefresVo so subscribed screens reload, then returns to MainActivity.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.adapter.ChuTanNumAdapter;
import com.garvorix.siyang.adapter.ChuTicketAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ChuTDtlVo;
import com.garvorix.siyang.model.response.ChuTanNumVo;
import com.garvorix.siyang.model.response.ChuTanSerVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The last step of setting up a stall (extra ChuTanSerVo, the goods picked to sell and to buy): its
 * title and details, how long it runs (ChuTanNumAdapter), a coupon to use (ChuTicketAdapter), then
 * the stall is submitted.
 */
public class ChuTTilActivity extends BaseActivity {
    /**
     * Index i of numAdapter's data stands for HOURS[i], which httpAddGood relies on; the grid's
     * column count is this array's length.
     */
    private static final int[] HOURS = {2, 4, 8};

    @Bind(R.id.shop_title_tv)
    TextView title_tv;
    @Bind(R.id.til_title_et)
    EditText name_et;
    @Bind(R.id.til_dtl_et)
    EditText dtl_et;
    @Bind(R.id.til_num_rv)
    RecyclerView num_rv;
    @Bind(R.id.til_ticket_rv)
    RecyclerView ticket_rv;

    private ChuTanSerVo chuSerVo;
    private ChuTanNumAdapter numAdapter;
    private ChuTicketAdapter ticketAdapter;

    @Override
    protected void initArgs(Intent intent) {
        chuSerVo = (ChuTanSerVo) intent.getSerializableExtra("ChuTanSerVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chut_til);
        ButterKnife.bind(this);
        title_tv.setText("出摊信息");
        List<ChuTanNumVo> nums = new ArrayList<>();
        for (int h : HOURS) {
            ChuTanNumVo vo = new ChuTanNumVo();
            vo.setDesc(h + "小时");
            // nums is empty only on the first pass, so only the 2-hour entry starts selected.
            vo.setSelected(nums.isEmpty());
            nums.add(vo);
        }
        numAdapter = new ChuTanNumAdapter(nums);
        numAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped row becomes selected and all others are cleared, so
                // exactly one duration is always selected.
                for (int i = 0; i < numAdapter.getData().size(); i++) {
                    numAdapter.getData().get(i).setSelected(i == position);
                }
                numAdapter.notifyDataSetChanged();
            }
        });
        num_rv.setLayoutManager(new GridLayoutManager(this, HOURS.length));
        num_rv.setAdapter(numAdapter);

        // Starts empty; initData's response fills it.
        ticketAdapter = new ChuTicketAdapter(new ArrayList<ChuTDtlVo.ListBean>());
        ticketAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row flips and every other row is cleared, so zero or one coupon is
                // selected. For example, tapping an already selected coupon at position 1 leaves
                // none selected.
                for (int i = 0; i < ticketAdapter.getData().size(); i++) {
                    ChuTDtlVo.ListBean t = ticketAdapter.getData().get(i);
                    t.setSel(i == position && !t.isSel());
                }
                ticketAdapter.notifyDataSetChanged();
            }
        });
        ticket_rv.setLayoutManager(new LinearLayoutManager(this));
        ticket_rv.setAdapter(ticketAdapter);
    }

    /** The user's coupons that are still valid. */
    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page of at most 20 coupons is requested; no further pages are loaded.
        map.put("tkState", 1);
        map.put("page", 1);
        map.put("count", 20);
        HttpUtils.okPost(this, "/ticket/mylist.json", map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getRes_hd().getRes_code().equals("1")) {
                    // When res_code is not "1", nothing is shown and the coupon list stays empty.
                    ticketAdapter.setNewData(JsonUtil.getObjectFromObject(vo.getRes_bd(), ChuTDtlVo.class).getList());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Returns the ids as a JSON array string, skipping id -1. For example, ids 5, -1 and 9 give
     * [5,9]; a null list serialises as an empty array.
     */
    private static String ids(List<MyGoodsVo> goods) {
        List<Integer> ids = new ArrayList<>();
        for (MyGoodsVo vo : goods == null ? new ArrayList<MyGoodsVo>() : goods) {
            if (vo.getId() != -1) {
                ids.add(vo.getId());
            }
        }
        return JsonUtil.getJsonString(ids);
    }

    private void httpAddGood() {
        Map<String, Object> map = new HashMap<>();
        // Requires the ChuTanSerVo extra; chuSerVo is null without it.
        map.put("saleIds", ids(chuSerVo.getSaleList()));
        map.put("buyIds", ids(chuSerVo.getShouList()));
        map.put("title", name_et.getText().toString());
        map.put("sellDetails", dtl_et.getText().toString());
        // Location and coordinates come from preferences saved elsewhere; each defaults to an
        // empty string when absent.
        map.put("location", SPUtils.get(this, "ralnoren_dist", ""));
        map.put("lat", SPUtils.get(this, "ralnoren_earthLat", ""));
        map.put("lng", SPUtils.get(this, "ralnoren_earthLng", ""));
        // Maps the selected row back to its hour count through the shared index; for example, with
        // the second row selected, hours is 4.
        for (int i = 0; i < HOURS.length; i++) {
            if (numAdapter.getData().get(i).isSelected()) {
                map.put("hours", HOURS[i]);
            }
        }
        // tkName is left out when no coupon is selected; the click handler allows at most one.
        for (ChuTDtlVo.ListBean t : ticketAdapter.getData()) {
            if (t.isSel()) {
                map.put("tkName", t.getTkName());
            }
        }
        // The fields are sent as typed; nothing is checked on the client first.
        HttpUtils.okPost(this, Constants.URL_buyAndSellGood_addGood, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    ToastShow(head.getMsg());
                    // Posted before leaving, so screens subscribed to RefresVo, such as
                    // AddrActivity and GoodManageActivity, reload their lists.
                    EventBus.getDefault().post(new RefresVo());
                    Intent main = new Intent(ChuTTilActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
                    // MainActivity and hands it this intent instead of creating a new instance.
                    main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(main);
                    finish();
                } else {
                    ToastUtils.ToastMessage(ChuTTilActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * The generated ViewBinder wires both ids to this method.
     */
    @OnClick({R.id.back, R.id.til_comit_btn})
    public void onViewClicked(View view) {
        // Any view other than back is the submit button.
        if (view.getId() == R.id.back) {
            finish();
        } else {
            httpAddGood();
        }
    }
}
