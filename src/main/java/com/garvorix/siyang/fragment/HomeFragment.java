/*
 * Home screen that switches among three child fragments inside the FrameLayout bound as
 * home_content and shows a banner carousel loaded from the server. initView binds the views, opens
 * the child for nowPage (2 at start) and registers the tab and search clicks. onClick maps each
 * tab view to page 1 to 3, and setIndexFragment hides every child created so far, then adds or
 * shows the chosen one, creating each child only on its first selection. initData posts a banner
 * request, and a successful reply fills bannList and bannImgList before initBanner sets up the
 * carousel, whose item taps open a web view. Entry clicks first call ActivityUtil's
 * goLoginActivity and stop when it returns true.
 */
package com.garvorix.siyang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.ralnoren.mylibrary.widget.TopIconText;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.ConvenPerActivity;
import com.garvorix.siyang.activity.home.LouPanActivity;
import com.garvorix.siyang.activity.home.SqActivity;
import com.garvorix.siyang.activity.home.dymic.SearchListActivity;
import com.garvorix.siyang.activity.recruit.RecuitMainActivity;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.fragment.home.DymicFragment;
import com.garvorix.siyang.fragment.home.LocFragment;
import com.garvorix.siyang.fragment.home.found.FoundFragment;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ActiveVo;
import com.garvorix.siyang.model.response.BannerListVo;
import com.garvorix.siyang.model.response.BannerVo;
import com.garvorix.siyang.utils.ActivityUtil;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Child manager taken in initView; setIndexFragment needs it, so it must be set before the
     * first page is opened.
     */
    private FragmentManager mFragmentManager;
    /**
     * Page on show: 1 loc, 2 dymic, 3 found. Starting at 2 makes DymicFragment the first child
     * shown, and onScreenPlay tests this value.
     */
    private int nowPage = 2;
    @Bind(R.id.loading)
    TopIconText mIconText1;
    @Bind(R.id.loadingIcon)
    TopIconText mIconText2;
    @Bind(R.id.loading_progress)
    TopIconText mIconText3;


    /**
     * Created on the first selection of page 1 and then reused through hide and show; the same
     * holds for the two fields below.
     */
    private LocFragment locFragment;

    private DymicFragment dymicFragment;

    private FoundFragment foundFragment;

    @Bind(R.id.rv_kaquan)
    ImageButton search_ib;
    @Bind(R.id.sale_no_tv)
    TextView search_tv;

    @Bind(R.id.group_name)
    FrameLayout home_content;


    /**
     * Id of the tab view last tapped. It starts at 0, so even the first tap on mIconText2, whose
     * page is already showing, passes the same-tab check and just re-shows the dymic page.
     */
    private int selectId = 0;

    /**
     * Banner items in server order; index i here matches index i in bannImgList.
     */
    private ArrayList<BannerVo> bannList = new ArrayList<>();

    private ArrayList<String> bannImgList = new ArrayList<>();

    private BannerListVo bannerListVo;
    @Bind(R.id.banner_1)
    XBanner banner_1;

    /**
     * First tab handed to DymicFragment.setFirstTab just before that child is created; setting it
     * later does not reach a child that already exists.
     */
    private int dymicNowPage;

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_found);
        // Binding follows setContentView so the bound ids can be found in mView.
        ButterKnife.bind(this, mView);
        mFragmentManager = getChildFragmentManager();

        // Opens the starting page before any listener is set, so no tab is marked selected at
        // first.
        setIndexFragment(nowPage);

        mIconText1.setOnClickListener(this);
        mIconText2.setOnClickListener(this);
        mIconText3.setOnClickListener(this);
        search_ib.setOnClickListener(this);
        search_tv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        httpBannerList();


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rv_kaquan:
            // Both search views lead to the same screen.
            case R.id.sale_no_tv:
                if (ActivityUtil.getInstance().goLoginActivity(getActivity()))
                    return;

                startActivity(new Intent(getContext(), SearchListActivity.class));
                break;

            // Reached by the three tab views, the only other views registered with this listener.
            default:
                if (ActivityUtil.getInstance().goLoginActivity(getActivity()))
                    return;

                // A second tap on the current tab does nothing.
                if (selectId == v.getId()) {
                    return;
                }
                //清空所有图片显示状态
                cleanSelect();
                //当前按钮
                selectId = v.getId();
                //选中状态
                v.setSelected(true);
                // Example: tapping the loading view clears every selection, marks it selected,
                // sets nowPage to 1 and shows LocFragment, creating it the first time.
                switch (v.getId()) {
                    case R.id.loading:
                        nowPage = 1;
                        setIndexFragment(nowPage);
                        break;
                    case R.id.loadingIcon:
                        nowPage = 2;
                        setIndexFragment(nowPage);

                        break;
                    case R.id.loading_progress:
                        nowPage = 3;
                        setIndexFragment(nowPage);

                        break;

                }

                break;
        }


    }


    /**
     * 清空所有选中状态
     */
    private void cleanSelect() {
        mIconText1.setSelected(false);
        mIconText2.setSelected(false);
        mIconText3.setSelected(false);


    }


    /**
     * 设置要显示的Fragment
     */
    private void setIndexFragment(int nowPage) {
        // Hiding and showing in one transaction means that, for pages 1 to 3, only the chosen
        // child is left visible; any other value hides all of them.
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        //隐藏所有页面
        hideFragments(mTransaction);
        switch (nowPage) {
            case 1:
                if (locFragment == null) {
                    locFragment = new LocFragment();
                    mTransaction.add(R.id.group_name, locFragment);
                } else {
                    mTransaction.show(locFragment);
                }
                break;
            case 2:
                if (dymicFragment == null) {
                    // Static setter called before construction so the new DymicFragment starts on
                    // the tab held in dymicNowPage.
                    DymicFragment.setFirstTab(dymicNowPage);
                    dymicFragment = new DymicFragment();
                    mTransaction.add(R.id.group_name, dymicFragment);
                } else {
                    mTransaction.show(dymicFragment);
                }
                break;
            case 3:
                if (foundFragment == null) {
                    foundFragment = new FoundFragment();
                    mTransaction.add(R.id.group_name, foundFragment);
                } else {
                    mTransaction.show(foundFragment);
                }
                break;


        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though such a change may be lost if state is restored.
        mTransaction.commitAllowingStateLoss();
    }


    /**
     * 隐藏所有页面
     */
    private void hideFragments(FragmentTransaction mTransaction) {
        // Children that have never been created are skipped.
        if (locFragment != null) mTransaction.hide(locFragment);
        if (dymicFragment != null) mTransaction.hide(dymicFragment);
        if (foundFragment != null) mTransaction.hide(foundFragment);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is forwarded, telling the dymic child that it is no longer visible; showing
        // again sends nothing.
        if (hidden) {
            if (null != dymicFragment) {
                dymicFragment.setUserVisibleHint(false);
            }
        }
    }

    public int getDymicNowPage() {
        return dymicNowPage;
    }

    public void setDymicNowPage(int dymicNowPage) {
        this.dymicNowPage = dymicNowPage;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs from onResume until onStop.
        banner_1.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner_1.stopAutoPlay();
    }


    /**
     * 动态页显示时交给动态页处理播放
     */
    public boolean onScreenPlay() {
        // Delegates only while the dymic page is on show and exists; otherwise returns false.
        if (nowPage == 2) {
            if (null != dymicFragment) {
                return dymicFragment.onScreenPlay();
            }
        }
        return false;

    }


    private void httpBannerList() {

        Map<String, Object> params = new HashMap<>();
        // Requests banners of banType "1".
        params.put("banType", "1");
        HttpUtils.okPost(getActivity(), Constants.URL_BANNER_BANNERLIST, params, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String json, Call call, Response response) {
                Log.d("HomeFragment", json);
                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                // A res_code of "1" takes the success path; any other code shows the server's msg
                // in a toast.
                if (res_hd.getRes_code().equals("1")) {
                    bannerListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), BannerListVo.class);
                    // Both lists are cleared first so a reload replaces the entries rather than
                    // appending to them.
                    bannList.clear();
                    bannImgList.clear();
                    bannList.addAll(bannerListVo.getList());
                    // Image urls are collected in the same order as bannList, so one position
                    // indexes both.
                    for (int i = 0; i < bannList.size(); i++) {
                        bannImgList.add(bannList.get(i).getWebImgUrl());
                    }

                    initBanner();

                } else {
                    ToastUtils.ToastMessage(getActivity(), res_hd.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });

    }


    public void initBanner() {
        try {
            // The carousel is given the image urls, with null as the second argument.
            banner_1.setData(bannImgList, null);
            banner_1.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, final int position) {
                    Glide.with(BaseApplication.getContext()).load(bannImgList.get(position))
                            .into((ImageView) view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActiveVo activeVo = new ActiveVo();
                            // The id comes from bannerListVo's list, which holds the same items in
                            // the same order as bannList.
                            activeVo.setId(bannerListVo.getList().get(position).getId());
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", bannList.get(position).getBanTitle());
                            String urlStr = bannList.get(position).getHtmlUrl();
                            String operIdStr = (String) SPUtils.get(getContext(), "operId", "");
                            // Example: with isLogin "1", htmlUrl "page.html" and a stored operId
                            // of "42", url becomes "page.html?userId=42". With no stored operId it
                            // becomes "page.html?userId=", and any other isLogin leaves htmlUrl
                            // unchanged.
                            String url = bannList.get(position).getIsLogin().equals("1") ? (urlStr + "?userId=" + operIdStr) : urlStr;
                            intent.putExtra("url", url);
                            intent.putExtra("right", "share");
                            intent.putExtra("ActiveVo", activeVo);
                            startActivity(intent);
                        }
                    });

                }
            });
            banner_1.setPageTransformer(Transformer.Default);
            banner_1.setPageChangeDuration(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class returns, so the bound fields point into that
        // hierarchy.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields so this fragment holds no views after its view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Each of the four entries opens its own activity after the login check.
     */
    @OnClick({R.id.recuit_del_cl, R.id.bian_ming_tv, R.id.ll_week, R.id.search_book_contents_failed})
    public void onViewClicked(View view) {
        if (ActivityUtil.getInstance().goLoginActivity(getActivity()))
            return;

        switch (view.getId()) {

            case R.id.recuit_del_cl:
                startActivity(new Intent(getContext(), RecuitMainActivity.class));
                break;

            case R.id.bian_ming_tv:
                startActivity(new Intent(getContext(), ConvenPerActivity.class));

                break;
            case R.id.ll_week:
                startActivity(new Intent(getContext(), LouPanActivity.class));
                break;
            case R.id.search_book_contents_failed:
                startActivity(new Intent(getContext(), SqActivity.class));
                break;

        }
    }


}
