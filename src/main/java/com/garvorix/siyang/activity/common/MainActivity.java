/*
 * Runs the app's main screen. Four bottom tabs each show one fragment in the ll_yue container, and
 * a drawer opened from the end side lists entries that launch other activities. The screen also
 * shows a one-time banner for a newly granted user role and offers an in-app update. initView
 * relies on fields that initArgs fills from preferences and the intent, chooses the starting tab
 * by simulating a click on it, starts location updates and asks the server for the current app
 * version. Tab clicks go through onClick to setIndexFragment, which hides every existing fragment
 * and adds or shows the chosen one in a single transaction. The update path downloads an APK,
 * reports progress on the UI thread, and checks the package name and signatures against the
 * installed app before passing the file to the installer.
 */
package com.garvorix.siyang.activity.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.http.utils.DownloadUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.ralnoren.mylibrary.widget.IconText;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.home.dymic.DymPubImageGridActivity;
import com.garvorix.siyang.activity.home.dymic.DymicPublishTextActivity;
import com.garvorix.siyang.activity.home.dymic.VideoRecordActivity;
import com.garvorix.siyang.activity.home.person.BuyMangeActivity;
import com.garvorix.siyang.activity.home.person.SettingActivity;
import com.garvorix.siyang.activity.home.person.ShopCarActivity;
import com.garvorix.siyang.activity.home.person.TaskCenterActivity;
import com.garvorix.siyang.activity.home.person.WalletActivity;
import com.garvorix.siyang.activity.home.person.coupon.MyCouponActivity;
import com.garvorix.siyang.activity.home.person.gold.MyGoldActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleMangeActivity;
import com.garvorix.siyang.activity.home.shop.GoodAddActivity;
import com.garvorix.siyang.activity.home.shop.GoodManageActivity;
import com.garvorix.siyang.activity.home.shop.MyCollectActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.fragment.HomeFragment;
import com.garvorix.siyang.fragment.ShopFragment2;
import com.garvorix.siyang.fragment.home.MyFragmentNew;
import com.garvorix.siyang.fragment.message.MessageOutFragment;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.DymicShareVo;
import com.garvorix.siyang.model.response.UserInfoVo;
import com.garvorix.siyang.model.response.VerInfoVo;
import com.garvorix.siyang.model.response.VerVo;
import com.garvorix.siyang.model.response.VerifyGoodsVo;
import com.garvorix.siyang.service.LocationService;
import com.garvorix.siyang.utils.ActivityUtil;
import com.garvorix.siyang.utils.ApkUtils;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.siyang.view.CircleProgressView;
import com.garvorix.siyang.view.popup.DialogPopup;
import com.garvorix.siyang.view.popup.DymicAddPuopup;
import com.garvorix.siyang.view.popup.UpdateAppPopup;
import com.garvorix.suining.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener,NavigationView.OnNavigationItemSelectedListener {

    /**
     * These four tab views are bound by ButterKnife.bind in initView. onClick maps each one's id
     * to a page number: this tab is page 3, the home tab page 1, the shop tab page 2 and the my
     * tab page 4.
     */
    @Bind(R.id.loading_progress)
    IconText mMessageTab;
    @Bind(R.id.loading)
    IconText mHomeTab;
    @Bind(R.id.loadingIcon)
    IconText mShopTab;
    @Bind(R.id.loading_svga_iv)
    IconText mMyTab;


    @Bind(R.id.loading_view)
    LinearLayout mLLBottom;

    @Bind(R.id.ll_yue)
    FrameLayout mContent;
    /**
     * Each tab fragment stays null until its tab is first selected. setIndexFragment then creates
     * it and adds it once, and after that only shows or hides it.
     */
    private HomeFragment homeFragment;
    private MyFragmentNew myFragment;
    private MessageOutFragment msgFragment;

    /**
     * Set in initView. setIndexFragment and cleanFragment both begin their transactions from it,
     * so neither may run before initView.
     */
    private FragmentManager mFragmentManager;

    /**
     * Receives the id of the view most recently passed to onClick, including views that are not
     * tabs. It starts at the home tab's id.
     */
    private int selectId = R.id.loading;
    @Bind(R.id.add_ib)
    ImageButton add_ib;



    private ShopFragment2 shopFragment;
      @Bind(R.id.money_lr)
    DrawerLayout my_drawer_layout;
      @Bind(R.id.more_ib)
    NavigationView my_nav_view;

      @Bind(R.id.loc_bg_iv)
    ConstraintLayout mBottomBar;

    @Bind(R.id.largeLabel)
    LinearLayout llBill;
    @Bind(R.id.last_select_day_ignore_current)
    LinearLayout llBuy;
    @Bind(R.id.layout_bottom)
    LinearLayout llCart;
    @Bind(R.id.left)
    LinearLayout llCenterTask;
    @Bind(R.id.limit_tv)
    LinearLayout llCollect;
    @Bind(R.id.line1)
    LinearLayout llCoupon;
    @Bind(R.id.line_v)
    LinearLayout llGoods;
    @Bind(R.id.link_cl)
    LinearLayout llHelp;
    @Bind(R.id.link_til_tv)
    LinearLayout llMoney;
    @Bind(R.id.listMode)
    LinearLayout llSale;
    @Bind(R.id.list_item)
    LinearLayout llSetting;
    @Bind(R.id.liuyan_tv)
    LinearLayout llWallet;
    @Bind(R.id.parent_matrix)
    LinearLayout popLayout;

    //从其他界面进入MainActivity需要查看的页数
    private int nowPage = 1;
    //传给HomeFragment的动态页数
    private int dymicNowPage = 1;

    /**
     * Adds a log line and passes the base class's answer through unchanged.
     */
    @Override
    public boolean isNetConnect() {
        boolean netConnect = super.isNetConnect();
        Log.e("isNetConnect --> ", String.valueOf(netConnect));
        return netConnect;
    }

    /**
     * Logs the new network type together with the connectivity state re-read through isNetConnect.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        Log.e("网络状态变化---> ", isNetConnect() + " -- " + String.valueOf(netMobile));
    }

    /**
     * Reads stored user data with defaults. If the stored JSON is blank, userInfo stays null. The
     * casts require each preference to have been saved with the matching type.
     */
    @Override
    protected void initArgs(Intent intent) {
        String userInfoJson = (String) SPUtils.get(this,"ralnoren_userInfoData","");
        if (!StringUtils.isBlank(userInfoJson)) {
            userInfo = JsonUtil.getObject(userInfoJson,UserInfoVo.class);
        }
            // The "1" flag stored under ralnoren_type makes initView show the role banner.
            // initView then writes "0" back, so the banner appears only once per grant.
            isShow =(String)  SPUtils.get(this,"ralnoren_type","0");
        userRole =(int)  SPUtils.get(this,"ralnoren_userRoles",1);
        userRolesImg =(String)  SPUtils.get(this,"ralnoren_userRolesImg","");
        rolesContent =(String)  SPUtils.get(this,"ralnoren_rolesContent","");
        //页面
        nowPage = intent.getIntExtra("nowPage", 1);
        // If the intent has no dymicNowPage extra this becomes 0, replacing the field's starting
        // value of 1. A missing nowPage extra gives 1, which selects the home tab.
        dymicNowPage = intent.getIntExtra("dymicNowPage", 0);
    }
    /**
     * Requested under request code 100 by reqPermission. Success for any request under that code
     * reaches onPermissionGranted.
     */
    String[] permissions= {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    String[] installPermissions= {
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // ButterKnife.bind has to run right after setContentView and before any bound field is
        // used. If any required view is missing from activity_main, binding throws.
        ButterKnife.bind(this);
        reqPermission();
        //显示获得的属性
        if(isShow.equals("1")){
            role_rl.setVisibility(View.VISIBLE);
            role_tv.setText("恭喜获得“"+ UserUtil.getUserRolesStr(userRole)+"”属性！");
            role_desc_tv.setText(rolesContent);
            Glide.with(BaseApplication.getContext()).load(userRolesImg).into(role_pho_iv);
            SPUtils.put(this,"ralnoren_type","0");
        } else {
            role_rl.setVisibility(View.GONE);
        }
        // The fragment manager has to be stored before the performClick calls below, because they
        // reach setIndexFragment.
        mFragmentManager = getSupportFragmentManager();
        setImmerSty(false, true);
        //页面点击事件
        mHomeTab.setOnClickListener(this);
        mShopTab.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        mMessageTab.setOnClickListener(this);
        mMyTab.setOnClickListener(this);
        cha_iv.setOnClickListener(this);
        role_wanfa_tv.setOnClickListener(this);

        // performClick sends the click through onClick, so the login check for tabs 3 and 4 still
        // applies. For example, nowPage 2 clicks mShopTab, onClick matches loadingIcon and calls
        // setIndexFragment(2). A value outside 1 to 4 selects no tab and leaves the container
        // empty.
        switch (nowPage) {
            case 1:
                mHomeTab.performClick();
                break;
            case 2:
                mShopTab.performClick();
                break;
            case 3:
                mMessageTab.performClick();
                break;
            case 4:
                mMyTab.performClick();
                break;
        }
        my_drawer_layout.setOnClickListener(this);
        my_nav_view.setOnClickListener(this);
         my_nav_view.setNavigationItemSelectedListener(this);
        my_nav_view.setItemIconTintList(null);
        // With the drawer locked closed, users cannot swipe it open. openDrawer is the only way to
        // open it, and onClickedView or the back key close it.
        my_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//单纯的关闭掉滑动功能
        reqPermission();
        // 申请并且获取定位信息
        initLocation();
        // The version query starts last, after location updates have been requested.
        httpAppVersion();
    }
    /**
     * Takes the shared location service from the application, registers locListener and starts it
     * with the default options. locListener stops the service after its first fix, so each start
     * yields one stored location.
     */
    public void initLocation(){
        locationService = BaseApplication.getContext().locationService;
        locationService.registerListener(locListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();

    }
    /**
     * Registers this activity as the current one each time it comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtil.setCurrActivity(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Returning true marks the tapped menu item as selected. The method takes no other action.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }
    /**
     * 抽屉界面点击回调
     * @param v
     */
    @OnClick({R.id.liuyan_tv, R.id.largeLabel, R.id.left, R.id.link_til_tv, R.id.line1, R.id.layout_bottom,
            R.id.line_v, R.id.listMode, R.id.last_select_day_ignore_current, R.id.limit_tv, R.id.link_cl, R.id.list_item})
    public void onClickedView(View v) {
        // Each drawer entry's id maps to one activity launch. The help entry opens WebViewActivity
        // with "title" and "url" extras. Ids not listed fall to default and launch nothing.
        switch (v.getId()) {
            case R.id.largeLabel:
                startActivity(new Intent(this, ZhangDanActivity.class));
                break;
            case R.id.limit_tv://收藏
                startActivity(new Intent(this, MyCollectActivity.class));
                break;
            case R.id.line_v:
                startActivity(new Intent(this, GoodManageActivity.class));
                break;
            case R.id.list_item:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.link_til_tv:
                startActivity(new Intent(this, MyGoldActivity.class));
                break;
            case R.id.listMode:
                startActivity(new Intent(this, SaleMangeActivity.class));
                break;
            case R.id.last_select_day_ignore_current:
                startActivity(new Intent(this, BuyMangeActivity.class));
                break;
            case R.id.liuyan_tv:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.link_cl:
                Intent mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "帮助中心");
                mIntent.putExtra("url", "http://web.example/HelpCenter");
                startActivity(mIntent);
                break;
            case R.id.left:
                startActivity(new Intent(this, TaskCenterActivity.class));
                 break;
            case R.id.line1:
                startActivity(new Intent(this, MyCouponActivity.class));

                break;
            case R.id.layout_bottom:
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
            default:

                break;
        }
        // The drawer closes after every handled click, including the default case, so the launched
        // screen opens over a closed drawer.
        my_drawer_layout.closeDrawer(Gravity.END);
    }

    /**
     * Opens the drawer from the end side, the only way to open it while it is locked closed. The
     * drawer is opened and closed on the same side.
     */
    public void openDrawer() {
        my_drawer_layout.openDrawer(Gravity.END);
    }
    /**
     * Holds the last fix delivered to locListener, and stays null until the first one arrives.
     */
    BDLocation location;
    /**
     * For each fix, saves a place description plus the latitude and longitude to preferences under
     * ralnoren_dist, ralnoren_earthLat and ralnoren_earthLng, then stops the service.
     */
    private BDAbstractLocationListener locListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
           MainActivity.this. location = location;

            String dist;
            //如果获取的地址不为空就用它，为空就用地址信息的对象获取
            if (!StringUtils.isBlank(MainActivity.this.location.getLocationDescribe())) {
                dist = MainActivity.this.location.getLocationDescribe();
            } else {

                dist = MainActivity.this.location.getAddrStr();
            }
            SPUtils.put(MainActivity.this, "ralnoren_dist", dist);

            // Coordinates are stored as strings under ralnoren_earthLat and ralnoren_earthLng, so
            // readers must parse them back to numbers.
            SPUtils.put(MainActivity.this, "ralnoren_earthLat", String.valueOf(latitude));
            SPUtils.put(MainActivity.this, "ralnoren_earthLng", String.valueOf(longitude));
            // Stopping here means one fix per start. A later initLocation call is needed to
            // refresh the stored coordinates.
            MainActivity.this.locationService.stop();
        }
    };

    UserInfoVo userInfo;
    /**
     * 是否显示获得属性的提示；"1"为显示
     */
    private  String   isShow="0";
    /**
     * Defaults to 1 when no role is stored. UserUtil.getUserRolesStr turns it into the text shown
     * in the banner.
     */
    private   int   userRole = 1;
    private  String userRolesImg,rolesContent;

    /**
     * 安装包下载进度
     * */
    @Bind(R.id.dymic_img_vp)
    ConstraintLayout download_cl;

    /**
     * The role banner views. initView fills them from the stored role fields, and the cha_iv click
     * hides the banner.
     */
    @Bind(R.id.recuit_tv)
    RelativeLayout role_rl;
    @Bind(R.id.recuit_work_et)
    TextView role_tv;
    @Bind(R.id.recuit_salary_val_tv)
    TextView role_desc_tv;
    @Bind(R.id.recuit_til_tv)
    ImageView role_pho_iv;
    @Bind(R.id.recuit_work_til_tv)
    TextView role_wanfa_tv;
    @Bind(R.id.cha_iv)
    TextView cha_iv;

    @Bind(R.id.cancel_iv)
    ImageView cancel_iv;
    /**
     * The download progress views. The update flow sets them to 0 before downloading, then updates
     * them from each chunk read.
     */
    @Bind(R.id.phone_ib)
    CircleProgressView pro_v;
    @Bind(R.id.phone_et)
    TextView pro_tv;
    @Bind(R.id.sixin_iv)
    TextView sts_tv;

    /**
     * 底部按钮的点击回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Any clicked view's id is recorded here before dispatch, even when the branch below does
        // nothing.
        selectId = v.getId();

        switch (v.getId()) {

            case R.id.recuit_work_til_tv://属性说明
                Intent role_intent = new Intent(this, WebViewActivity.class);
                role_intent.putExtra("title","属性说明");
                role_intent.putExtra("url", "https://web.example/property");
                startActivity(role_intent);
                break;

            case R.id.add_ib://加号点击
                // When goLoginActivity returns true, the click stops here. The menu does not open,
                // and the same check guards the message and my tabs.
                if (ActivityUtil.getInstance().goLoginActivity(MainActivity.this)) {
                    break;
                }
                // Pairs each title with the image at the same index. The images array holds four
                // entries, so a title array longer than four would throw
                // ArrayIndexOutOfBoundsException.
                List<DymicShareVo> dymicShareVos = new ArrayList<>();
                int[] images = new int[]{
                        R.mipmap.dymic_add_shipin,
                        R.mipmap.dymic_add_update, R.mipmap.dymic_add_text,
                        R.mipmap.dymic_add_goods};
                String[] titles = getResources().getStringArray(R.array.publish_dymic_arr);
                for (int i = 0, length = titles.length; i < length; i++) {
                    DymicShareVo dymicShareVo = new DymicShareVo();
                    dymicShareVo.setName(titles[i]);
                    dymicShareVo.setImg(images[i]);
                    dymicShareVos.add(dymicShareVo);
                }
                new DymicAddPuopup(this, new DymicAddPuopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(DymicAddPuopup puopup, View view, int id) {
                        puopup.dismiss();
                        // The popup reports the tapped item's index. Indexes 0 to 2 open the
                        // video, image and text publishing screens, and index 3 first asks the
                        // server through httpVerifyGoods.
                        switch (id) {
                            case 0:
                                Intent intent = new Intent(MainActivity.this, VideoRecordActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent imageIntent = new Intent(MainActivity.this, DymPubImageGridActivity.class);
                                startActivity(imageIntent);
                                break;
                            case 2:
                                Intent textIntent = new Intent(MainActivity.this, DymicPublishTextActivity.class);
                                startActivity(textIntent);
                                break;
                            case 3:
                                //审核商品权限
                                httpVerifyGoods();
                                break;
                        }


                    }
                }, dymicShareVos, 4).showReveal();
                break;
            case R.id.loading_svga_iv:
                if (ActivityUtil.getInstance().goLoginActivity(MainActivity.this)) {
                    break;
                }
                // All four tabs are deselected before the clicked one is selected, so exactly one
                // tab shows as selected.
                cleanSelect();
                v.setSelected(true);
                setIndexFragment(4);
                break;

            case R.id.loading_progress:
                if (ActivityUtil.getInstance().goLoginActivity(MainActivity.this)) {
                    break;
                }
                cleanSelect();
                v.setSelected(true);
                setIndexFragment(3);
                break;
            case R.id.loading:
                cleanSelect();
                v.setSelected(true);
                setIndexFragment(1);
                break;
            case R.id.loadingIcon:

                cleanSelect();
                v.setSelected(true);
                setIndexFragment(2);
                break;

            case R.id.cha_iv:
                role_rl.setVisibility(View.GONE);
                break;
            // Clicks on the drawer layout or the navigation view itself close the drawer.
            case R.id.money_lr:
            case R.id.more_ib:
                my_drawer_layout.closeDrawer(Gravity.END);
                break;


        }
    }
    /**
     * 商品审核权限。
     */
    private void httpVerifyGoods() {
        // Posts an empty parameter map. A head code of "1" or "2" is accepted and the body is
        // parsed. A body code of "1" or "2" opens a confirm dialog whose confirm button opens
        // GoodAddActivity with the returned openId. Any other code shows the server's message as a
        // toast.
        HashMap<String, Object> map = new HashMap<>();

        HttpUtils.okPost(this, Constants.URL_good_myVerifyGoods, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("MainActivity", body);
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1") || res_hd.getRes_code().equals("2")) {
                    // goodsVo is captured by the dialog callback below, so it must not be
                    // reassigned after this line.
                    VerifyGoodsVo goodsVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), VerifyGoodsVo.class);
                    if(goodsVo.getCode().equals("1")||goodsVo.getCode().equals("2")){
                        new DialogPopup(MainActivity.this, goodsVo.getMsg(), "取消", "确定", new DialogPopup.CancelClick() {
                            @Override
                            public void onCancelClick(DialogPopup puopup) {
                            }
                        }, new DialogPopup.ComitClick() {
                            @Override
                            public void onComitClick(DialogPopup puopup) {
                                puopup.dismiss();

                                Intent intent = new Intent(MainActivity.this, GoodAddActivity.class);
                                intent.putExtra("openId",goodsVo.getOpenId());
                                startActivity(intent);
                            }
                        }).showReveal();
                    }else {
                        ToastUtils.ToastMessage(MainActivity.this, goodsVo.getMsg());
                    }

                } else {
                    ToastUtils.ToastMessage(MainActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
    /**
     * 更新版本
     */
    private void httpAppVersion() {
        // Posts an empty map to the version endpoint. With head code "1", any body status other
        // than "3" offers the update popup, and a different head code shows the server's message.
        HashMap<String, Object> map = new HashMap<>();

        HttpUtils.okPost(this, Constants.URL_system_queryAppVersion, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("MainActivity", body);
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    VerVo verVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), VerVo.class);
                    VerInfoVo infoVo = verVo.getVer_info();
                    if(!verVo.getStatus().equals("3")){
                            // The popup is posted through mContent so it is built on the UI thread
                            // once the content view can host it.
                            mContent.post(new Runnable() {
                            @Override
                            public void run() {
                                new UpdateAppPopup(MainActivity.this, infoVo.getVersion_num(),infoVo.getVersion_content(), "取消", "确定", new UpdateAppPopup.CancelClick() {
                                    @Override
                                    public void onCancelClick(UpdateAppPopup puopup) {
                                         puopup.dismiss();
                                    }
                                }, new UpdateAppPopup.ComitClick() {
                                    @Override
                                    public void onComitClick(UpdateAppPopup puopup) {
                                         puopup.dismiss();
                                        // The progress display is reset to 0% and made visible
                                        // before the request starts, so a second download does not
                                        // begin from the old percentage.
                                        pro_v.setCurrent(0);
                                        pro_tv.setText(0+"%");
                                        sts_tv.setText("正在下载安装包");
                                        download_cl.setVisibility(View.VISIBLE);
                                        //创建请求
                                        Request request = new Request.Builder().url(infoVo.getVersion_url()).build();
                                        // A new client is built for each download. enqueue runs
                                        // the callbacks below on a background thread, which is why
                                        // every view change goes through runOnUiThread.
                                        OkHttpClient okHttpClient = new OkHttpClient();
                                        //发送请求给客户端开始下载
                                        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                                            @Override
                                            public void onFailure(Call down_call, IOException e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(MainActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                                                        sts_tv.setText("下载失败，请检查网络");
                                                        download_cl.setVisibility(View.GONE);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call down_call, Response down_response) throws IOException {
                                                // The 2048-byte buffer sets how much is copied per
                                                // read, and each read posts one progress update.
                                                InputStream is = null;//输入流
                                                byte[] buf = new byte[2048];//缓存数据
                                                int len = 0;//读取字节数
                                                FileOutputStream fos = null;//输出流
                                                try {
                                                    // Always writes download/ralnoren.apk, replacing any
                                                    // file of that name.
                                                    String savePath =
                                                            DownloadUtil.isExistDir("download") + "/";
                                                    is = down_response.body().byteStream();//获取输入流
                                                    long total = down_response.body().contentLength();//获取文件总字节数
                                                    File file = new File(savePath, "ralnoren.apk");
                                                    fos = new FileOutputStream(file);
                                                    long done = 0;
                                                    while ((len = is.read(buf)) != -1) {
                                                        fos.write(buf, 0, len);//写入文件

                                                        done += len;//计算百分比进度
                                                        // The percentage is computed in float and truncated.
                                                        // For example, done 1,024,000 of total 4,096,000
                                                        // gives 0.25 × 100 = 25.
                                                        int percent = (int) ((done * 1.0f / total) * 100);
                                                        //只能在主线程更新UI
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                pro_v.setCurrent(percent);
                                                                pro_tv.setText(percent+"%");
                                                            }
                                                        });
                                                    }

                                                    fos.flush();
                                                    // If the archive fails the check, the file is
                                                    // deleted and the method returns before the install
                                                    // call. The finally block still closes both streams.
                                                    if (!matchesInstalledSignature(file)) {
                                                        file.delete();
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(MainActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                                                                sts_tv.setText("安装包校验失败");
                                                                download_cl.setVisibility(View.GONE);
                                                            }
                                                        });
                                                        return;
                                                    }
                                                    // The success message is posted to the UI thread.
                                                    // ApkUtils.install is then called from this
                                                    // background thread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(MainActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                                                            sts_tv.setText("下载完成");
                                                            download_cl.setVisibility(View.GONE);
                                                        }
                                                    });
                                                  ApkUtils.install(MainActivity.this,savePath,"ralnoren.apk");

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(MainActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                                                            sts_tv.setText("更新失败");
                                                            download_cl.setVisibility(View.GONE);
                                                        }
                                                    });
                                                } finally {
                                                    // Each stream is closed on its own, so a failure
                                                    // closing the input does not stop the output from
                                                    // closing.
                                                    try {
                                                        if (is != null)
                                                            is.close();
                                                    } catch (IOException e) {

                                                    }
                                                    try {
                                                        if (fos != null)
                                                            fos.close();
                                                    } catch (IOException e) {
                                                    }
                                                }
                                            }
                                            });
                                    }
                                }).showReveal();
                            }
                        });
                    }
                } else {
                    ToastUtils.ToastMessage(MainActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
    /**
     * 下载的安装包须与当前应用包名及签名一致
     */
    private boolean matchesInstalledSignature(File apk) {
        // Returns true only when the archive parses, carries at least one signature, declares this
        // app's package name, and has signatures equal element by element to the installed app's.
        // For example, a correctly signed archive with a different package name still returns
        // false. If this package cannot be found, the result is false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * 进入界面时权限申请
     */
    public  void reqPermission(){

        // On API 23 and up, storage and camera permissions are requested. On API 26 and up,
        // install permission is requested as a separate call with the same code 100, so the
        // success callback can run more than once.
        if (Build.VERSION.SDK_INT>=23){
            //6.0才用动态权限
            PermissionGen.needPermission(this, 100, permissions);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionGen.needPermission(this, 100, installPermissions);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen matches the result to the methods annotated with this request code and
        // calls the success or failure one.
        PermissionGen.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }
    @PermissionSuccess(requestCode = 100)
    public void onPermissionGranted() {
        // isPermit makes only the first successful grant call initLocation. Later grants under
        // code 100 skip it.
        if(! isPermit){
            // 申请并且获取定位信息
            initLocation();
          isPermit = true;
        }
    }
    @PermissionFail(requestCode = 100)
    public void onPermissionDenied() {
    }


    private boolean isPermit = false;
    /**
     * 设置Tab的显示内容
     *
     * @param index 1：首页 2：商城 3：消息 4：我的
     */
    private void setIndexFragment(int index) {
        // Every existing fragment is hidden first, then only the chosen one is added or shown, so
        // each index leaves exactly one tab page visible. Indexes outside 1 to 4 leave all of them
        // hidden.
        FragmentTransaction trans = mFragmentManager.beginTransaction();
        hideFragments(trans);
        switch (index) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    trans.add(R.id.ll_yue, homeFragment);
                    // dymicNowPage reaches HomeFragment only when the fragment is created. Later
                    // changes to the field do not reach an existing instance.
                    homeFragment.setDymicNowPage(dymicNowPage);
                } else {
                    trans.show(homeFragment);
                }
                mLLBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment2();
                    trans.add(R.id.ll_yue, shopFragment);
                } else {
                    trans.show(shopFragment);
                }
                mLLBottom.setVisibility(View.VISIBLE);
                break;
            case 3:

                if (msgFragment == null) {
                    msgFragment = new MessageOutFragment();
                    trans.add(R.id.ll_yue, msgFragment);
                } else {
                    trans.show(msgFragment);
                }
                mLLBottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragmentNew();
                    trans.add(R.id.ll_yue, myFragment);
                } else {
                    trans.show(myFragment);
                }
                mLLBottom.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // commitAllowingStateLoss does not throw when called after the activity's state is saved,
        // but the change can then be lost if the activity is restored.
        trans.commitAllowingStateLoss();
    }


    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that were already created are hidden. A tab that was never opened has a
        // null field and is skipped.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (msgFragment != null) {
            transaction.hide(msgFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }

    }

    /**
     * 移除所有的Fragment
     *
     * @param transaction
     */
    private void cleanFragment(FragmentTransaction transaction) {
        // Removes each created fragment and nulls its field, so the next setIndexFragment call
        // builds it again. Plain commit throws if called after the state is saved.
        Log.d("devlog", "mainactivity destroy");
        if (homeFragment != null) {
            transaction.remove(homeFragment);
            homeFragment = null;
        }
        if (myFragment != null) {
            transaction.remove(myFragment);
            myFragment = null;
        }
        if (msgFragment != null) {
            transaction.remove(msgFragment);
            msgFragment = null;
        }
        if (shopFragment != null) {
            transaction.remove(shopFragment);
            shopFragment = null;
        }
        transaction.commit();
    }

    /**
     * 清空选中按钮的状态
     */
    private void cleanSelect() {
        mHomeTab.setSelected(false);
        mShopTab.setSelected(false);
        mMessageTab.setSelected(false);
        mMyTab.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener before stopping the service, so the shared service no longer
        // delivers fixes to this activity.
        super.onDestroy();
        locationService.unregisterListener(locListener);
        locationService.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The checks run for any key in this order: an open drawer is closed first, then
        // HomeFragment may consume the event, and only then does the back-key exit logic run.
        if (my_drawer_layout.isDrawerOpen(GravityCompat.END)) {
            my_drawer_layout.closeDrawer(GravityCompat.END);
            return true;
        }
        if (homeFragment != null && homeFragment.onScreenPlay()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. For example, a press at 10,000 ms shows the
            // toast and stores 10,000. A second press at 11,500 finishes and exits, while a second
            // press at 12,500 only shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出" + "程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.out.println("demo::MainDestroy");
                getAppApplication().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Starting at 0 makes the first back press always show the toast, because the current time
     * minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * 底部按钮显示和隐藏
     */
    public void setBottomBarVisible() {
        // These show and hide the whole bottom bar layout, not just the tab row that
        // setIndexFragment makes visible.
        mBottomBar.setVisibility(View.VISIBLE);
    }
    public void setBottomBarGone() {
        mBottomBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Assigned in initLocation. onDestroy uses it without a null check, so initLocation must have
     * run before the activity is destroyed.
     */
    private LocationService locationService;
}
