/*
 * Shows the stored user's profile summary: avatar, role badge, name, id label, counts for fans,
 * likes, follows, posts and goods, and a pending task prompt. It also routes taps on its tiles to
 * other screens. On each onResume it first fills the views from user info JSON cached in
 * SharedPreferences. It then posts the stored operId to the server and, when the reply's code is
 * "1", replaces userInfo and fills the views again. A RefresVo event on EventBus triggers the same
 * request. The views exist only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, which also drops the EventBus subscription made in initView.
 */
package com.garvorix.siyang.fragment.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.msg.FanListActivity;
import com.garvorix.siyang.activity.home.msg.FollowListActivity;
import com.garvorix.siyang.activity.home.msg.ZanListActivity;
import com.garvorix.siyang.activity.home.person.BuyMangeActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.home.person.SettingActivity;
import com.garvorix.siyang.activity.home.person.ShopCarActivity;
import com.garvorix.siyang.activity.home.person.TaskCenterActivity;
import com.garvorix.siyang.activity.home.person.WalletActivity;
import com.garvorix.siyang.activity.home.person.gold.MyGoldActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleMangeActivity;
import com.garvorix.siyang.activity.home.shop.GoodManageActivity;
import com.garvorix.siyang.activity.home.shop.MyCollectActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.UserInfoVo;
import com.garvorix.siyang.model.response.UserVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.siyang.view.StatusBarHeightView;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragmentNew extends BaseFragment {


    /**
     * The binder in this package assigns these fields directly, so none of them can be private.
     */
    @Bind(R.id.iv_cover)
    ImageView ivShuxing;
    @Bind(R.id.iv_folder_check)
    ImageView ivUser;
    @Bind(R.id.iv_arrow)
    ImageView ivGold;
    @Bind(R.id.iv_get_gold)
    ImageView ivWallet;
    /**
     * onClickedView copies its text from tvLlNum, so the label format set in initUserData and the
     * copy logic must change together.
     */
    @Bind(R.id.tv_address)
    TextView tvLlNum;
    @Bind(R.id.iv_collect)
    ImageView ivSet;
    @Bind(R.id.town_name)
    TextView tvDymicNum;
    @Bind(R.id.trad_iv)
    TextView tvFansNum;
    @Bind(R.id.tv)
    TextView tvGzNum;
    @Bind(R.id.town_job)
    TextView tvDymic;
    @Bind(R.id.tui_dtl_cl)
    TextView tvGoodsNum;
    @Bind(R.id.tv_dymic)
    TextView tvZanNum;
    @Bind(com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache)
    TextView tvGoods;
    @Bind(R.id.tui_tv)
    TextView tvGz;
    @Bind(R.id.trad_addr_tv)
    TextView tvFans;
    @Bind(R.id.tv_duration)
    TextView tvZan;
    @Bind(R.id.con_collect)
    ConstraintLayout conDt;
    @Bind(R.id.con_et)
    ConstraintLayout conFinish;
    @Bind(R.id.con_iv)
    ConstraintLayout conTask;
    @Bind(R.id.con_msg_head)
    ConstraintLayout conWallet;
    @Bind(R.id.con_cart)
    ConstraintLayout conCart;
    @Bind(R.id.top_iv)
    TextView tvBills;
    @Bind(R.id.top_tip_tv)
    TextView tvCollect;
    @Bind(R.id.top_sma_cl)
    TextView tvCart;
    @Bind(R.id.tv_coll)
    TextView tvSell;
    @Bind(R.id.top_shade_iv)
    TextView tvBuy;
    @Bind(R.id.tv_des)
    TextView tvUserName;
    @Bind(R.id.tv_dir)
    TextView tvWallet;
    @Bind(com.ralnoren.mylibrary.R.id.transition_position)
    TextView tvGold;
    @Bind(com.ralnoren.mylibrary.R.id.transition_transform)
    TextView tvGoodsMan;
    @Bind(R.id.tv_bt_num)
    TextView tvMyMore; //更多
    @Bind(R.id.top_tip_cl)
    TextView tvColl;
    /**
     * tvFinish shows the task prompt built in initUserData. Its container, conFinish, is the part
     * that reacts to taps.
     */
    @Bind(R.id.trad_tv)
    TextView tvFinish;
    @Bind(R.id.tv_count)
    TextView tvTask;
    @Bind(R.id.tv_del_all)
    TextView tvUpDymic;
    @Bind(R.id.tv_brightness)
    TextView tvMore;
    @Bind(R.id.town_dtl_job_tv)
    TextView tvDay;

    @Bind(R.id.in_iv)
    ImageView ivBills;
    @Bind(R.id.input_extra_area)
    ImageView ivCollect;
    @Bind(R.id.info_til_iv)
    ImageView ivCart;
    @Bind(R.id.iv_back)
    ImageView ivGoodsManger;
    @Bind(R.id.iv_coll_dymic)
    ImageView ivSellManger;
    @Bind(R.id.index_iv)
    ImageView ivBuyManger;
    @Bind(com.google.zxing.R.id.italic)
    ImageView ivDayLogin;
    @Bind(R.id.iv_fabu)
    ImageView ivUpDymic;
    @Bind(R.id.info_til_tv)
    ImageView ivCollDymic;
    @Bind(R.id.iv_cancel)
    ImageView ivMore;
    @Bind(R.id.iv_coupon)
    ImageView ivSetting;
    @Bind(R.id.iv_bg)
    ImageView ivHelp;


    /**
     * Holds the last known user info, first from the preference cache in onResume and later from
     * the server reply. initUserData and the profile branches of onClickedView dereference it
     * without a null check.
     */
    private UserInfoVo userInfo;

    @Bind(R.id.msg_count_tv)
    StatusBarHeightView myStatBarView;

    /**
     * No arguments are read. Everything this screen shows comes from SharedPreferences and the
     * server.
     */
    @Override
    protected void initArgs(Bundle arguments) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_msg);
        // Each register must be matched by the unregister in onDestroyView, because EventBus
        // throws if a subscriber registers again while still registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Loading happens in onResume instead, so it repeats every time the fragment resumes.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills the screen from the cached JSON before the network reply arrives. initUserData
        // dereferences the result right away, so the cache entry must parse into user info.
        userInfo = JsonUtil.getObject((String)SPUtils.get(getActivity(),"ralnoren_userInfoData",""),UserInfoVo.class);
        initUserData();
        // The request is sent after the cached fill, so the server values overwrite the cached
        // ones when the reply arrives.
        httpOperInfo();
    }

    /**
     * What another screen changed (goods, orders, stalls...) shows in the counts: the info is
     * loaded again.
     */
    @Subscribe
    public void getRefres(RefresVo refresVo) {
        // The event's contents are ignored. Each posted RefresVo causes one more request, and it
        // may arrive while the fragment is paused.
        httpOperInfo();
    }

    /**
     * Posts the stored operId as userId. On code "1" it unwraps res_bd into a UserVo, keeps its
     * nested user as userInfo and refreshes the views. On any other code it shows the server's
     * message as a toast. The preference cache is not written here, so the next onResume again
     * starts from the older cached values.
     */
    private void httpOperInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.get(getActivity(),"operId",""));
        HttpUtils.okPost(getActivity(), Constants.URL_USER_OPERINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Logs the whole raw reply at error level on every successful response.
                Log.e("MyFragmentNew-->",result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // Only the exact string "1" counts as success. Any other code goes to the toast
                // branch.
                if(head.getRes_code().equals("1")) {
                    // res_bd has already been parsed once, and it is mapped again here into
                    // UserVo.
                    UserVo userVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), UserVo.class);
                    userInfo = userVo.getUser();

                    // The user may have left before the answer came: the views are unbound then.
                    if (getView() != null) {
                        initUserData();
                    }


                }else {
                    ToastUtils.ToastMessage(getActivity(),head.getMsg());
                }
            }
            // Network and HTTP failures are ignored: no toast, no retry, and the views keep
            // whatever they showed.
            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Requires the views to be bound and userInfo to be set. It writes the counts, name, id label,
     * task prompt and both images in a single pass.
     */
    public void initUserData() {
        // Appending "" turns each count into text. A bare int passed to setText would be read as a
        // string resource id.
        tvFansNum.setText(userInfo.getCountFans() + "");
        tvZanNum.setText(userInfo.getCountZan() + "");
        tvGzNum.setText(userInfo.getCountFollow() + "");
        tvUserName.setText(userInfo.getUserName());
        tvDymicNum.setText(userInfo.getActionCount() + "");
        tvGoodsNum.setText(userInfo.getGoodCount()+"");
        // Example: userId 1234567 gives the label 邻零号: 1234567. A tap on tv_address later copies
        // the last seven characters of that label.
        tvLlNum.setText("邻零号: " + userInfo.getUserId());

        // TextUtils.isEmpty treats both null and an empty string as no pending rewards, which
        // gives the grey prompt. Example: a task count of "3" gives 有3个任务奖励待领取  >> in red.
        if (TextUtils.isEmpty(userInfo.getTaskCount())) {
            tvFinish.setText("去完成  >>");
            tvFinish.setTextColor(Color.parseColor("#333333"));
        } else {
            tvFinish.setText("有" + userInfo.getTaskCount() + "个任务奖励待领取  >>");
            tvFinish.setTextColor(Color.parseColor("#F15B4A"));
        }

        // UserUtil.getUserRoles maps the roles value to a string, and Integer.valueOf turns that
        // into a drawable resource id for Glide. A non-numeric result throws NumberFormatException
        // here. Using the application context ties the load to the app's lifecycle, not this
        // fragment's.
        Glide.with(BaseApplication.getContext())
                .load(Integer.valueOf(UserUtil.getUserRoles(String.valueOf(userInfo.getUserRoles())))).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivShuxing);

        // The avatar URL is loaded into ivUser with the same circle crop.
        Glide.with(BaseApplication.getContext())
                .load(userInfo.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUser);

    }


    /**
     * These ids match the ones MyFragmentNew$$ViewBinder attaches listeners to, and the listeners
     * are what actually call this method. A new id needs a listener there and a case below before
     * a tap does anything.
     */
    @OnClick({R.id.con_et, R.id.input_extra_area, R.id.iv_collect, R.id.iv_coupon, R.id.info_til_iv, R.id.iv_arrow,
            R.id.iv_get_gold, R.id.in_iv, R.id.index_iv, R.id.iv_coll_dymic, R.id.iv_fabu,
            R.id.info_til_tv, R.id.iv_cancel, R.id.tui_tv, R.id.tv, R.id.iv_back, R.id.town_name, R.id.town_job,
            R.id.tui_dtl_cl, R.id.trad_iv, R.id.trad_addr_tv, R.id.tv_dymic, R.id.tv_duration, R.id.tv_address,
            com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache, com.google.zxing.R.id.italic, R.id.iv_bg})
    public void onClickedView(View view) {
        Intent intent;
        // Each branch builds an explicit Intent and starts it from this fragment. A view id that
        // matches no case does nothing.
        switch (view.getId()) {
            case R.id.con_et:                  //任务
                intent = new Intent(getActivity(), TaskCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.input_extra_area:        //收藏
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_collect:               //设置
            case R.id.iv_coupon:               //设置

                // iv_collect and iv_coupon fall into one branch, so both open the settings screen.
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);

                break;
            case R.id.info_til_iv:              //购物车
                intent = new Intent(getActivity(), ShopCarActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_arrow:          //奖励
                intent = new Intent(getActivity(), MyGoldActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_get_gold:      //我的钱包
                intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);

                break;
            case R.id.in_iv:          //账单管理
                intent = new Intent(getActivity(), ZhangDanActivity.class);
                startActivity(intent);

                break;
            case R.id.index_iv:      //采购管理
                intent = new Intent(getActivity(), BuyMangeActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_coll_dymic://销售管理
                intent = new Intent(getActivity(), SaleMangeActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_fabu: //任务中心
                intent = new Intent(getActivity(), TaskCenterActivity.class);
                startActivity(intent);

                break;
            case R.id.info_til_tv: //任务中心
                intent = new Intent(getActivity(), TaskCenterActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_back:       //商品管理
                intent = new Intent(getActivity(), GoodManageActivity.class);
                startActivity(intent);

                break;
            case R.id.town_name:
            case R.id.town_job:
                // Opens the profile screen with userId taken from userInfo and nowPage 1. The next
                // branch is identical except that nowPage is 2.
                intent = new Intent(getActivity(), OtherPerInfoActivity.class);
                intent.putExtra("userId", userInfo.getUserId());
                intent.putExtra("nowPage", 1);
                startActivity(intent);
                break;
            case R.id.tui_dtl_cl:
            case com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache:
                intent = new Intent(getActivity(), OtherPerInfoActivity.class);
                intent.putExtra("userId", userInfo.getUserId());
                intent.putExtra("nowPage", 2);
                startActivity(intent);
                break;
            case R.id.tui_tv:
            case R.id.tv:           //关注
                intent = new Intent(getContext(), FollowListActivity.class);
                // The follow, fan and like lists take the stored operId rather than userInfo's id.
                // The cast requires that preference to hold a String.
                intent.putExtra("otherUserId", (String) SPUtils.get(getActivity(), "operId", ""));
                startActivity(intent);
                break;
            case R.id.trad_iv:
            case R.id.trad_addr_tv:  //粉丝
                intent = new Intent(getContext(), FanListActivity.class);
                intent.putExtra("otherUserId", (String) SPUtils.get(getActivity(), "operId", ""));
                startActivity(intent);
                break;
            case R.id.tv_dymic:
            case R.id.tv_duration:  //点赞
                intent = new Intent(getContext(), ZanListActivity.class);
                intent.putExtra("otherUserId", (String) SPUtils.get(getActivity(), "operId", ""));
                startActivity(intent);
                break;
            case R.id.tv_address:    //复制邻零号
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label text is read from the view rather than from userInfo, so it copies
                // whatever initUserData last wrote.
                String str = tvLlNum.getText().toString();
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", str.substring(str.length()-7));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The toast confirms the copy. Nothing else on the screen changes.
                ToastUtils.ToastMessage(getContext(), "已复制到剪切板");
                break;
            case com.google.zxing.R.id.italic:
            case R.id.iv_cancel:  //任务中心
                intent = new Intent(getActivity(), TaskCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_bg: //帮助中心

                // Opens WebViewActivity and passes a fixed title and help page address as extras.
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", "http://help.example/HelpCenter");
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. Binding must happen after that view exists and
        // before initUserData runs, since initUserData writes to the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every view field, so a request still in flight sees getView() as null
        // and skips the refresh. The unregister here pairs with the register in initView.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
