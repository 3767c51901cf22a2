/*
 * Shows the refund details of one sold order. initArgs takes the order passed in the intent,
 * initView binds the views, shows that order's total right away and prepares a three-column photo
 * grid, and initData requests the refund details by order id. When the request succeeds, the
 * server's images, explanation, reason and total replace what was shown. Tapping a photo opens an
 * image viewer with a shared-element transition from that thumbnail, using the image list from the
 * same response.
 */
package com.garvorix.siyang.activity.home.person.sale;

import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.DymicImgDtlActivity;
import com.garvorix.siyang.adapter.OrderDtlImgAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.SaleOrderTuiDtlVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.GridItemDecoration;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SaleOrderTuiDtlActivity extends BaseActivity {
    @Bind(R.id.comit_btn)
    ImageButton comit_btn;
    @Bind(R.id.other_cl)
    RecyclerView pho_rv;
    @Bind(R.id.mLLBottom)
    TextView money_tol_tv;
    @Bind(R.id.mIconYh)
    TextView money_desc_tv;
    @Bind(R.id.mIconTxt)
    EditText explain_et;
    @Bind(R.id.qq_tv)
    TextView reason_val_tv;
    /**
     * Read from the "BuyMangeVo" extra; initView and httpRefusedDetails both dereference it, so
     * the extra must be present.
     */
    private BuyMangeVo mangeVo;
    private OrderDtlImgAdapter adapter;
    /**
     * Set only when the details request succeeds; the photo grid gets its items from the same
     * response, so a photo tap can only happen once this is set.
     */
    private SaleOrderTuiDtlVo.GoodOrderBean goodOrderBean;

    @Override
    protected void initArgs(Intent intent) {
        mangeVo = (BuyMangeVo) intent.getSerializableExtra("BuyMangeVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sale_mange);
        ButterKnife.bind(this);
        // Shows the total from the passed order before the server answers; httpRefusedDetails
        // overwrites both texts with the server's figure.
        money_tol_tv.setText("\uFFE5"+mangeVo.getTotalPrice());
        money_desc_tv.setText("\u6700\u591A\uFFE5"+mangeVo.getTotalPrice());
        initAdapter();
    }

    @Override
    protected void initData() {
        httpRefusedDetails();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void initAdapter() {
        // Three columns; GridItemDecoration gets the same column count and the x6 dimension for
        // both of its spacing values.
        GridLayoutManager photoGridLayoutManager = new GridLayoutManager(this, 3);
        pho_rv.setLayoutManager(photoGridLayoutManager);
        pho_rv.addItemDecoration(new GridItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.x6), getResources().getDimensionPixelSize(R.dimen.x6)));
        // Starts with no items; images are appended once the details response arrives.
        adapter = new OrderDtlImgAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pop_menu_label:

                        // The tapped child itself carries this id, so the lookup returns that
                        // thumbnail, which becomes the shared element.
                        final ImageView dymic_img_iv = view.findViewById(R.id.pop_menu_label);
                        DymicVo mDymicsBean = new DymicVo();
                        // The viewer gets the whole image list and the tapped position, so it
                        // opens on the image that was tapped.
                        mDymicsBean.setImgList(goodOrderBean.getImgList());
                        Intent intent = new Intent(SaleOrderTuiDtlActivity.this, DymicImgDtlActivity.class);
                        intent.putExtra("dymicVo", mDymicsBean);
                        intent.putExtra("position", position);
                        intent.putExtra("showZhuan", false);

                        /**
                         * 允许后台Activity回调前台Activity中被覆盖的Shared Element
                         */
                        setExitSharedElementCallback(new SharedElementCallback() {
                            @Override
                            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                                super.onMapSharedElements(names, sharedElements);
                                // The transition name put here must match the one passed to
                                // makeSceneTransitionAnimation below, or the return animation
                                // finds no view.
                                if (dymic_img_iv != null) {
                                    sharedElements.put("dymic_img_share_trans", dymic_img_iv);
                                }
                            }
                        });
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(SaleOrderTuiDtlActivity.this, dymic_img_iv, "dymic_img_share_trans").toBundle());
                        break;
                }
            }
        });
        pho_rv.setAdapter(adapter);
    }

    private void httpRefusedDetails(){
        Map<String, Object> map = new HashMap<>();
        // The order id comes from the order passed in the intent.
        map.put("orderId", mangeVo.getOrderId());
        HttpUtils.okPost(this, Constants.url_sellGood_refusedDetails, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call c,Response r) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    // The body is parsed into SaleOrderTuiDtlVo and only its goodOrder part is
                    // kept for the views and photo taps.
                    goodOrderBean = JsonUtil.getObjectFromObject(vo.getRes_bd(), SaleOrderTuiDtlVo.class).getGoodOrder();
                    // Images are appended rather than replacing the list, so the grid holds one
                    // copy of each image only as long as this runs once per adapter.
                    adapter.getData().addAll(goodOrderBean.getImgList());
                    adapter.notifyDataSetChanged();
                    explain_et.setText(goodOrderBean.getRefusedExplain());
                    reason_val_tv.setText(goodOrderBean.getRefusedReason());
                    // Server figures replace the ones taken from the intent in initView.
                    money_tol_tv.setText("\uFFE5"+goodOrderBean.getTotalPrice());
                    money_desc_tv.setText("\u6700\u591A\uFFE5"+goodOrderBean.getTotalPrice());
                } else {
                    ToastUtils.ToastMessage(SaleOrderTuiDtlActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call c, Response re,Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
