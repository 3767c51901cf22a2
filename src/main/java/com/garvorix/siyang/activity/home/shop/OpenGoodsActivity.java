/*
 * Shows three purchasable tiers, lets the user pick one, and pays for it with gold or with cash.
 * httpList posts for the tier list and stores it in goodListVo, then fills in the prices and
 * balance and calls setGoodSel. setGoodSel enlarges the card at index and, once goodListVo exists,
 * fills the detail rows and the state of the cash button for that tier. The card clicks change
 * index between a cleanGoodsCl reset and a setGoodSel call. The two open buttons do nothing until
 * goodListVo is loaded, and each payment request sends the selected tier's id. After a successful
 * payment the screen reloads the list and starts GoodAddActivity.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintLayout.LayoutParams;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MathUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.WalletActivity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.OpenGoodListVo;
import com.garvorix.siyang.model.response.OpenGoodVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.DialogPopup;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenGoodsActivity extends BaseActivity {

    /**
     * The three tier cards. setGoodSel enlarges the selected one and cleanGoodsCl shrinks all of
     * them back.
     */
    @Bind(R.id.good_con_et)
    ConstraintLayout good_one_goods_cl; //第一个开通
    @Bind(R.id.good_posit_cl)
    ConstraintLayout good_two_goods_cl;//第二个开通
    @Bind(R.id.good_name_cl)
    ConstraintLayout good_thr_goods_cl;//第三个开通

    /**
     * Badges above the cards. cleanGoodsCl hides all three and setGoodSel shows only the one for
     * index.
     */
    @Bind(R.id.nav_coll)
    ImageView one_top_bom_iv;
    @Bind(R.id.tv_empty)
    ImageView two_top_bom_iv;
    @Bind(R.id.successIcon)
    ImageView thr_top_bom_iv;

    /**
     * Price texts filled by httpList. Their width is fixed at x90 until their card is selected.
     */
    @Bind(R.id.good6)
    TextView good_money_one_tv;
    @Bind(R.id.good8)
    TextView good_money_two_tv;
    @Bind(R.id.good7)
    TextView good_money_thr_tv;
    @Bind(R.id.good_stu_iv)
    View goods_line_v;

    @Bind(R.id.good_one_goods_cl)
    TextView good_tip_tip_tv; //开通提示语

    @Bind(R.id.iv_gold)
    TextView jbgm_til_tv;
    @Bind(R.id.iv_goods_manger)
    TextView jbgm_val_tv;

    @Bind(R.id.fan_dtl_til_tv)
    TextView fbsp_val_tv;

    @Bind(R.id.shop_top_yezi_iv)
    TextView spqx_val_tv;

    @Bind(R.id.shou_no_tv)
    TextView spzyq_val_tv;

    @Bind(R.id.shop_pindao_iv)
    TextView spbg_val_tv;

    @Bind(R.id.wuliu_rl)
    TextView zsql_til_tv;
    @Bind(R.id.wuliu_rv)
    TextView zsql_val_tv;

    @Bind(R.id.next_lr)
    TextView open_ye_tv; //余额
    @Bind(R.id.next_iv)
    ImageButton open_open_ib;//开通按钮
    @Bind(R.id.next_ib)
    ImageButton open_jinbi_open_ib;//开通按钮

    @Bind(R.id.good_dtl_rv)
    ImageView good_one_iv;
    @Bind(R.id.good_posit_iv)
    ImageView good_two_iv;
    @Bind(R.id.good_name_tv)
    ImageView good_thr_iv;

    /**
     * Besides picking the card, index is used as the position in goodListVo.getList() and is
     * compared with getOpenId() to decide whether the cash button is enabled.
     */
    private int index = 0; //0第一个按钮，1第二个按钮 2-第三个按钮
    /**
     * Stays null until httpList succeeds; the two open buttons check it first. It is replaced on
     * every later successful reload.
     */
    private OpenGoodListVo goodListVo;

    @Override
    protected void initArgs(Intent intent) {
        // Falls back to 0 when the extra is absent. The value is not range-checked here and later
        // indexes the tier list directly.
        index = intent.getIntExtra("index", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up every view in
        // it and fails on a missing id.
        setContentView(R.layout.activity_on_line);

        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy. upDymicVo gives the class the @Subscribe method
        // EventBus needs before registration is accepted.
        EventBus.getDefault().register(this);

        // Starts every card at its unselected size. The card at the starting index is enlarged
        // only when httpList succeeds and calls setGoodSel.
        cleanGoodsCl();
    }

    @Override
    protected void initData() {
        // The only initial request. If it fails, goodListVo stays null and both open buttons stay
        // inert.
        httpList();
    }


    /**
     * The binder wires the same six ids to this method, and each case below is chosen by
     * view.getId().
     */
    @OnClick({R.id.back, R.id.good_con_et, R.id.good_posit_cl, R.id.good_name_cl, R.id.next_iv, R.id.next_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.good_con_et:
                // The reset must come before the new index is applied; otherwise the previously
                // selected card would stay enlarged next to the new one.
                cleanGoodsCl();
                index = 0;
                setGoodSel();
                break;
            case R.id.good_posit_cl:
                cleanGoodsCl();
                index = 1;
                setGoodSel();
                break;
            case R.id.good_name_cl:
                cleanGoodsCl();
                index = 2;
                setGoodSel();
                break;
            case R.id.next_ib:
                // Until httpList has loaded goodListVo there is no tier to open.
                if (goodListVo == null) {
                    break;
                }
                // The gold path charges straight away; only the cash path below asks for
                // confirmation first.
                httpOpenPaygold();
                break;
            case R.id.next_iv:
                if (goodListVo == null) {
                    break;
                }
                String desStr;
                // The word in the confirm dialog follows the tier's isOpen flag: "1" asks to renew
                // (续费), any other value asks to open (开通).
                if (goodListVo.getList().get(index).getIsOpen().equals("1")) {
                    desStr = "续费";
                } else {
                    desStr = "开通";
                }

                // The cancel callback does nothing. Confirm dismisses the dialog and then sends
                // the cash request for the tier at index.
                new DialogPopup(OpenGoodsActivity.this, "确认是否" + desStr, "取消", "确定", new DialogPopup.CancelClick() {
                    @Override
                    public void onCancelClick(DialogPopup dialog) {

                    }
                }, new DialogPopup.ComitClick() {
                    @Override
                    public void onComitClick(DialogPopup dialog) {
                        dialog.dismiss();
                        httpPaymoney();
                    }
                }).showReveal();
                break;
            default:
                break;
        }
    }

    /**
     * Returns every card to the unselected state: cards become x196 by y148, price texts get a
     * fixed x90 width, tier icons become y24 by y22, and all badges are hidden. setGoodSel only
     * enlarges, so each selection change needs this reset first.
     */
    public void cleanGoodsCl() {
        LayoutParams lp = (LayoutParams) good_one_goods_cl.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.x196);
        lp.height = getResources().getDimensionPixelSize(R.dimen.y148);
        good_one_goods_cl.setLayoutParams(lp);

        LayoutParams lp1 = (LayoutParams) good_two_goods_cl.getLayoutParams();
        lp1.width = getResources().getDimensionPixelSize(R.dimen.x196);
        lp1.height = getResources().getDimensionPixelSize(R.dimen.y148);
        good_two_goods_cl.setLayoutParams(lp1);

        LayoutParams lp2 = (LayoutParams) good_thr_goods_cl.getLayoutParams();
        lp2.width = getResources().getDimensionPixelSize(R.dimen.x196);
        lp2.height = getResources().getDimensionPixelSize(R.dimen.y148);
        good_thr_goods_cl.setLayoutParams(lp2);

        LayoutParams lp3 = (LayoutParams) good_money_one_tv.getLayoutParams();
        lp3.width = getResources().getDimensionPixelSize(R.dimen.x90);
        good_money_one_tv.setLayoutParams(lp3);

        LayoutParams lp4 = (LayoutParams) good_money_two_tv.getLayoutParams();
        lp4.width = getResources().getDimensionPixelSize(R.dimen.x90);
        good_money_two_tv.setLayoutParams(lp4);

        LayoutParams lp5 = (LayoutParams) good_money_thr_tv.getLayoutParams();
        lp5.width = getResources().getDimensionPixelSize(R.dimen.x90);
        good_money_thr_tv.setLayoutParams(lp5);

        LayoutParams lp6 = (LayoutParams) good_one_iv.getLayoutParams();
        lp6.width = getResources().getDimensionPixelSize(R.dimen.y24);
        lp6.height = getResources().getDimensionPixelSize(R.dimen.y22);
        good_one_iv.setLayoutParams(lp6);

        LayoutParams lp7 = (LayoutParams) good_two_iv.getLayoutParams();
        lp7.width = getResources().getDimensionPixelSize(R.dimen.y24);
        lp7.height = getResources().getDimensionPixelSize(R.dimen.y22);
        good_two_iv.setLayoutParams(lp7);

        LayoutParams lp8 = (LayoutParams) good_thr_iv.getLayoutParams();
        lp8.width = getResources().getDimensionPixelSize(R.dimen.y24);
        lp8.height = getResources().getDimensionPixelSize(R.dimen.y22);
        good_thr_iv.setLayoutParams(lp8);

        one_top_bom_iv.setVisibility(View.INVISIBLE);
        two_top_bom_iv.setVisibility(View.INVISIBLE);
        thr_top_bom_iv.setVisibility(View.INVISIBLE);

    }

    /**
     * 设置页面的样式
     */
    public void setGoodSel() {
        // Starting from the first card keeps selCl non-null even if index is outside 0 to 2.
        View selCl = good_one_goods_cl;
        switch (index) {
            case 0:
                selCl = good_one_goods_cl;
                break;
            case 1:
                selCl = good_two_goods_cl;
                break;
            case 2:
                selCl = good_thr_goods_cl;
                break;
        }

        // The selected card grows to x262 by y196, compared with x196 by y148 for unselected
        // cards.
        LayoutParams lp = (LayoutParams) selCl.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.x262);
        lp.height = getResources().getDimensionPixelSize(R.dimen.y196);
        selCl.setLayoutParams(lp);

        // Before httpList has loaded the list only the card is enlarged; httpList calls this again
        // with the same index once it has. index is used directly as the list position (0 to 2).
        if (goodListVo == null) {
            return;
        }
        // Needs a list with an entry at index; for index 2 the list must hold at least three
        // entries.
        OpenGoodVo goodVo = goodListVo.getList().get(index);

        switch (index) {
            case 0:
                //金币购买
                jbgm_til_tv.setVisibility(View.VISIBLE);
                jbgm_val_tv.setVisibility(View.VISIBLE);
                jbgm_val_tv.setText(goodVo.getOpenGold() + "金币");

                // WRAP_CONTENT removes the fixed x90 width so the selected price can take as much
                // room as its text needs. The icon grows from y24 by y22 to y32 by y30.
                LayoutParams lp3 = (LayoutParams) good_money_one_tv.getLayoutParams();
                lp3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                good_money_one_tv.setLayoutParams(lp3);

                LayoutParams lp8 = (LayoutParams) good_one_iv.getLayoutParams();
                lp8.width = getResources().getDimensionPixelSize(R.dimen.y32);
                lp8.height = getResources().getDimensionPixelSize(R.dimen.y30);
                good_one_iv.setLayoutParams(lp8);

                one_top_bom_iv.setVisibility(View.VISIBLE);

                // Each tier has its own accent colour, applied to the divider line and the tip
                // text, with a paler matching background behind the tip.
                goods_line_v.setBackgroundColor(Color.parseColor("#717CEA"));
                good_tip_tip_tv.setTextColor(Color.parseColor("#717CEA"));
                good_tip_tip_tv.setBackgroundColor(Color.parseColor("#ffeeefff"));

                break;
            case 1:
                //金币购买
                jbgm_til_tv.setVisibility(View.GONE);
                jbgm_val_tv.setVisibility(View.GONE);

                LayoutParams lp1 = (LayoutParams) good_money_two_tv.getLayoutParams();
                lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                good_money_two_tv.setLayoutParams(lp1);

                LayoutParams lp9 = (LayoutParams) good_two_iv.getLayoutParams();
                lp9.width = getResources().getDimensionPixelSize(R.dimen.y32);
                lp9.height = getResources().getDimensionPixelSize(R.dimen.y30);
                good_two_iv.setLayoutParams(lp9);

                two_top_bom_iv.setVisibility(View.VISIBLE);

                goods_line_v.setBackgroundColor(Color.parseColor("#FFFC7956"));
                good_tip_tip_tv.setTextColor(Color.parseColor("#FFFC7956"));
                good_tip_tip_tv.setBackgroundColor(Color.parseColor("#FFFFEFEA"));
                break;
            case 2:
                //金币购买
                jbgm_til_tv.setVisibility(View.GONE);
                jbgm_val_tv.setVisibility(View.GONE);

                LayoutParams lp2 = (LayoutParams) good_money_thr_tv.getLayoutParams();
                lp2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                good_money_thr_tv.setLayoutParams(lp2);

                LayoutParams lp10 = (LayoutParams) good_thr_iv.getLayoutParams();
                lp10.width = getResources().getDimensionPixelSize(R.dimen.y32);
                lp10.height = getResources().getDimensionPixelSize(R.dimen.y30);
                good_thr_iv.setLayoutParams(lp10);

                thr_top_bom_iv.setVisibility(View.VISIBLE);

                goods_line_v.setBackgroundColor(Color.parseColor("#FF00CBC3"));
                good_tip_tip_tv.setTextColor(Color.parseColor("#FF00CBC3"));
                good_tip_tip_tv.setBackgroundColor(Color.parseColor("#FFE4F8F8"));
                break;
        }

        // These four detail texts are replaced on every selection and are shown for all tiers.
        fbsp_val_tv.setText(goodVo.getReleaseGood());
        spqx_val_tv.setText(goodVo.getGoodPermission());
        spzyq_val_tv.setText(goodVo.getGoodFree());
        spbg_val_tv.setText(goodVo.getGoodView());

        // The special-power row is hidden when the tier's value is blank, so tiers without one
        // show no empty label.
        if (StringUtils.isBlank(goodVo.getSpecialPower())) {
            zsql_til_tv.setVisibility(View.GONE);
            zsql_val_tv.setVisibility(View.GONE);
        } else {
            zsql_til_tv.setVisibility(View.VISIBLE);
            zsql_val_tv.setVisibility(View.VISIBLE);
            zsql_val_tv.setText(goodVo.getSpecialPower());
        }

        //所选档位不高于当前开通等级时按钮可用
        if (Integer.valueOf(goodListVo.getOpenId()) >= index) {
            open_open_ib.setEnabled(true);
            // For an enabled button, the background is mipmap my when the tier is already open
            // (isOpen "1") and mu otherwise. A disabled button uses msg_sys_ntfy.
            if (goodVo.getIsOpen().equals("1")) {
                open_open_ib.setBackground(getResources().getDrawable(R.mipmap.my));
            } else {
                open_open_ib.setBackground(getResources().getDrawable(R.mipmap.mu));
            }
        } else {
            open_open_ib.setEnabled(false);
            open_open_ib.setBackground(getResources().getDrawable(R.mipmap.msg_sys_ntfy));
        }

    }

    /**
     * 获取列表
     */
    private void httpList() {
        // Asks for the first page with room for 10 entries. The code below reads exactly entries
        // 0, 1 and 2.
        Map<String, Object> map = new HashMap<>();
        map.put("count", 10);
        map.put("page", 1);
        HttpUtils.okPost(OpenGoodsActivity.this, Constants.URL_GOOD_OPENSELLLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("OpenGoodsActivity", result);

                // A response counts as success only when the header's res_code is "1". Otherwise
                // the header message is shown as a toast and goodListVo keeps its previous value.
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo r_head = responseVo.getRes_hd();
                if (r_head.getRes_code().equals("1")) {
                    goodListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), OpenGoodListVo.class);
                    List<OpenGoodVo> goodList = goodListVo.getList();
                    // Fails with an index exception if the body holds fewer than three tiers.
                    double m1 = goodList.get(0).getOpenPrice();
                    double m2 = goodList.get(1).getOpenPrice();
                    double m3 = goodList.get(2).getOpenPrice();

                    // Each price becomes text on its own. When MathUtils.isIntegerValue accepts
                    // the value, the int cast drops the decimals, so 30.0 shows as "30". Otherwise
                    // the double's own text is used, so 29.9 stays "29.9". m is cleared before
                    // each price is built.
                    String m = "";
                    if (MathUtils.isIntegerValue(m1)) {
                        m = m + ((int) m1);
                    } else {
                        m = m + m1;
                    }

                    String m1_str = m;
                    m = "";
                    if (MathUtils.isIntegerValue(m2)) {
                        m = m + ((int) m2);
                    } else {
                        m = m + m2;
                    }
                    String m2_str = m;
                    m = "";
                    if (MathUtils.isIntegerValue(m3)) {
                        m = m + ((int) m3);
                    } else {
                        m = m + m3;
                    }
                    String m3_str = m;
                    // Html.fromHtml shows the amount in a larger size, followed by ¥/月.
                    good_money_one_tv.setText(Html.fromHtml("<big>" + m1_str + "</big></font> ¥/月"));
                    good_money_two_tv.setText(Html.fromHtml("<big>" + m2_str + "</big></font> ¥/月"));
                    good_money_thr_tv.setText(Html.fromHtml("<big>" + m3_str + "</big></font> ¥/月"));

                    // The balance from getUmpMoney is shown in orange and followed by 元.
                    open_ye_tv.setText(Html.fromHtml("我的余额: <font color='#FEB72B'>" + goodListVo.getUmpMoney() + "元</font> "));

                    // Called after goodListVo is assigned, so the detail rows and button state are
                    // filled for the index that is already selected.
                    setGoodSel();
                } else {
                    ToastUtils.ToastMessage(OpenGoodsActivity.this, r_head.getMsg());
                }
            }

            // Failures are ignored, so the screen keeps whatever it showed before.
            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }


    /**
     * 开通-金币
     */
    private void httpOpenPaygold() {
        Map<String, Object> map = new HashMap<>();
        // The request sends the tier's own id from the list, not its position.
        map.put("openId", goodListVo.getList().get(index).getId() );
        HttpUtils.okPost(OpenGoodsActivity.this, Constants.URL_OPENGOODRECORD_PAYGOLD, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("OpenGoodsActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo r_head = responseVo.getRes_hd();
                // On success the list is reloaded and GoodAddActivity is started with openId =
                // index + 1; for example, the third tier (index 2) sends 3. httpList is
                // asynchronous, so the new activity starts before the reload finishes.
                if (r_head.getRes_code().equals("1")) {
                    ToastShow("开通成功");
                    httpList();
                    Intent intent = new Intent(OpenGoodsActivity.this, GoodAddActivity.class);
                    intent.putExtra("openId",index+1);
                    startActivity(intent);
                } else if (r_head.getRes_code().equals("260")) {
                    new DialogPopup(OpenGoodsActivity.this, "当前余额不足","取消", "立即充值", new DialogPopup.CancelClick() {
                        @Override
                        public void onCancelClick(DialogPopup dialog) {

                        }
                    }, new DialogPopup.ComitClick() {
                        @Override
                        public void onComitClick(DialogPopup dialog) {
                            dialog.dismiss();
                            Intent mIntent = new Intent(OpenGoodsActivity.this, WalletActivity.class);
                            startActivity(mIntent);
                        }
                    }).showReveal();
                } else {
                    ToastUtils.ToastMessage(OpenGoodsActivity.this, r_head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
    /**
     * 开通-现金
     */
    private void httpPaymoney() {
        // Follows the same flow as httpOpenPaygold but posts to the cash endpoint, shows the
        // server's success message, and also posts a RefresVo event.
        Map<String, Object> map = new HashMap<>();
        map.put("openId", goodListVo.getList().get(index).getId() );
        HttpUtils.okPost(OpenGoodsActivity.this, Constants.URL_OPENGOODRECORD_PAYMONEY, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("OpenGoodsActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo r_head = responseVo.getRes_hd();
                if (r_head.getRes_code().equals("1")) {
                    ToastShow(r_head.getMsg());
                    // The RefresVo event reaches every registered subscriber, including this
                    // activity's own upDymicVo, which does nothing with it.
                    EventBus.getDefault().post(new RefresVo());
                    httpList();
                    Intent intent = new Intent(OpenGoodsActivity.this, GoodAddActivity.class);
                    intent.putExtra("openId",index+1);
                    startActivity(intent);
                } else if (r_head.getRes_code().equals("260")) {
                    new DialogPopup(OpenGoodsActivity.this, "当前余额不足","取消", "立即充值", new DialogPopup.CancelClick() {
                        @Override
                        public void onCancelClick(DialogPopup dialog) {

                        }
                    }, new DialogPopup.ComitClick() {
                        @Override
                        public void onComitClick(DialogPopup dialog) {
                            dialog.dismiss();
                            Intent mIntent = new Intent(OpenGoodsActivity.this, WalletActivity.class);
                            startActivity(mIntent);
                        }
                    }).showReveal();
                } else {
                    ToastUtils.ToastMessage(OpenGoodsActivity.this, r_head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }



    /**
     * Has no body; it exists so that the register call in initView succeeds.
     */
    @Subscribe
    public void upDymicVo(RefresVo refresVo) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep a reference to the destroyed activity and
        // keep delivering RefresVo events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only delegates to BaseActivity, which is where initArgs, initView and initData are
     * overridden from.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
