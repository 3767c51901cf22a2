/*
 * Shows a tabbed, paged list of convenience services. initView sets the layout, binds views, sizes
 * the refresh area and builds both adapters, and initData then requests page 1 of the first tab.
 * initView has to run first because the request callbacks use those views and adapters.
 * httpActionList posts the page, page size and a serviceType taken from the selected tab. A page-1
 * reply replaces the rows and a later page appends to them. Refresh, load-more and tab taps all
 * drive the shared currPage and currTabPage, while row taps set serviceVo for either dialling the
 * service number or opening its image full screen.
 */
package com.garvorix.siyang.activity.home;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.ConvenPerAdapter;
import com.garvorix.siyang.adapter.ConvenPerTilAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ConvenPerVo;
import com.garvorix.siyang.model.response.ConvenTilVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.SvgaUtils;
import com.garvorix.siyang.view.popup.TextPopup2;
import com.garvorix.suining.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//便民服务列表，按服务类型分页
public class ConvenPerActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initView and are null before that and after
     * unbind.
     */
    @Bind(R.id.contentText)
    RecyclerView conven_dymic_rv;
    @Bind(R.id.content_container)
    RecyclerView conven_til_rv;
    @Bind(R.id.dymic_item_more_iv)
    SwipeRefreshLayout dymic_srl;
    @Bind(R.id.dymic_item_time_tv)
    ConstraintLayout dymic_zanwu_cl;

    private ConvenPerAdapter adapter;
    private ConvenPerTilAdapter tilAdapter;

    /**
     * Sent as "count" and also handed to openLoadMore as the page size.
     */
    private int pageSize = 10;
    /**
     * One-based page number. Refresh and tab changes reset it to 1, load-more raises it before
     * requesting, and a failed later page lowers it again.
     */
    private int currPage = 1;
    /**
     * Zero-based index into tilList; the request sends it plus one, so tab 0 asks for serviceType
     * 1.
     */
    private int currTabPage = 0;
    /**
     * Holds the tab entries and their selection flags; its entries are copied into tilAdapter
     * whenever the selection changes.
     */
    List<ConvenTilVo> tilList = new ArrayList<>();

    /**
     * The row last tapped; showCallPop and its popup callback read the phone number from it.
     */
    private ConvenPerVo.ListBean serviceVo;

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before bind, and bind must run before initRvHigh and initAdapter,
        // which use the bound fields.
        setContentView(R.layout.activity_conven_per);
        ButterKnife.bind(this);
        initRvHigh();
        initAdapter();
    }

    @Override
    protected void initData() {
        httpActionList(currPage);
    }

    public void initRvHigh(){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dymic_srl.getLayoutParams();
        // For example, a 1920 px screen, a 300 px dimension and a 60 px status bar give a 1560 px
        // refresh area.
        layoutParams.height = getScrnHeight() - getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y206) - MeasureUtil.getStatusBarHeight(this);
        dymic_srl.setLayoutParams(layoutParams);
    }

    public void initAdapter(){
        //这句话是防闪烁
        ((SimpleItemAnimator)conven_dymic_rv.getItemAnimator()).setSupportsChangeAnimations(false);
        dymic_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 of the current tab, and the success path then
                // clears the old rows.
                currPage = 1;
                httpActionList(currPage);
            }
        });
        // The spinner shows before the first request. It is cleared when the server answers or a
        // request fails.
        dymic_srl.setRefreshing(true);
        LinearLayoutManager llmanager = new LinearLayoutManager(this);
        llmanager.setOrientation(LinearLayoutManager.VERTICAL);
        conven_dymic_rv.setLayoutManager(llmanager);
        adapter = new ConvenPerAdapter(null);
        // Inflated without a parent, this view becomes the adapter's load-more footer, and it
        // plays the "rv_load" SVGA animation on its image.
        View loadingView= LayoutInflater.from(this).inflate(R.layout.popup_text, null,false);
        SVGAImageView loadingIv = loadingView.findViewById(R.id.ll_cart_other);
        SvgaUtils svgaUtils = new SvgaUtils(this, loadingIv);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("rv_load");
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is stored before the switch so both branches and the later popup
                // callback see it.
                serviceVo = ConvenPerActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tip_top_iv:
                        showCallPop();
                        break;
                    case R.id.titleId:
                        // findViewById matches the clicked view itself, so the shared-element
                        // transition starts from the tapped image.
                        ImageView dymic_img_share_iv = view.findViewById(R.id.titleId);
                        Intent intent = new Intent(ConvenPerActivity.this, GoodsImgDtlActivity.class);
                        List<String> imgList = new ArrayList<>();
                        imgList.add(serviceVo.getImgUrl());
                        // The single image URL is wrapped as a one-image list, and position 0
                        // opens that image.
                        DymicVo dymicVo = new DymicVo();
                        dymicVo.setImgList(imgList);
                        intent.putExtra("dymicVo",  dymicVo);
                        intent.putExtra("position", 0);
                        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(ConvenPerActivity.this,
                                dymic_img_share_iv, "dymic_img_share_trans");
                        startActivity(intent, activityOptions.toBundle());
                        break;
                }
            }
        });
        adapter.setLoadingView(loadingView);
        // Load-more is opened here with false; a successful page-1 reply calls openLoadMore again
        // with true.
        adapter.openLoadMore(pageSize, false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage++;
                httpActionList(currPage);
            }
        });
        conven_dymic_rv.setAdapter(adapter);
        initTilAdapter();
    }

    public void initTilAdapter(){
        tilAdapter = new ConvenPerTilAdapter(null);
        tilAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.take_photo_tv:
                        // Every flag is cleared and then the tapped tab is set, so exactly one tab
                        // is selected. The list is copied into the adapter, and page 1 of the new
                        // tab is requested; tapping position 2 requests serviceType 3.
                        int count = tilList.size();
                        for (int i = 0; i < count; i++) {
                            tilList.get(i).setSel(false);
                        }
                        tilList.get(position).setSel(true);
                        tilAdapter.getData().clear();
                        tilAdapter.getData().addAll(tilList);
                        tilAdapter.notifyDataSetChanged();
                        currTabPage = position;
                        currPage = 1;
                        httpActionList(currPage);
                        break;
                }
            }
        });
        LinearLayoutManager llmanager = new LinearLayoutManager(this);
        llmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        conven_til_rv.setLayoutManager(llmanager);
        conven_til_rv.setAdapter(tilAdapter);
        // There are four fixed tabs, and only the first starts out selected.
        String[] tils = {"保洁清洗", "搬家服务", "家电维修", "同城跑腿"};
        int tilCount = tils.length;
        for (int i = 0; i < tilCount; i++) {
            ConvenTilVo vo = new ConvenTilVo();
            if(i==0){
                vo.setSel(true);
            }else{
                vo.setSel(false);
            }
            vo.setTil(tils[i]);
            tilList.add(vo);
        }
        tilAdapter.getData().addAll(tilList);
        tilAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field. The success check and the onError check use the page that
     * was requested, while onError decrements the field itself.
     */
    private void httpActionList(int currPage){
        Map<String, Object> params = new HashMap<>();
        //每页条数
        params.put("count", pageSize);
        params.put("page", currPage);
        params.put("serviceType", currTabPage+1);
        HttpUtils.okPost(this, Constants.url_serviceForPeople_list, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.d("ConvenPerActivity", response);
                _ResponseVo resVo = JsonUtil.getObject(response, _ResponseVo.class);
                _ResponseHeadVo resHeaderVo = resVo.getRes_hd();
                // Only res_code "1" is parsed as data; any other code stops the spinner and toasts
                // the server's message.
                if (resHeaderVo.getRes_code().equals("1")) {
                    ConvenPerVo vo = JsonUtil.getObjectFromObject(resVo.getRes_bd(), ConvenPerVo.class);
                    // Page 1 stops the spinner, drops the old rows and reopens load-more before
                    // the new rows are added.
                    if (currPage == 1) {
                        dymic_srl.setRefreshing(false);
                        adapter.getData().clear();
                        adapter.openLoadMore(pageSize, true);
                    } else {
                        // This compares the rows held before this page is added against the
                        // server's count. With a count of 25 and 10 rows held, page 2 keeps
                        // load-more on. With 20 rows held, page 3 also keeps it on and brings the
                        // total to 25. The next request, page 4, then finds 25 is not below 25 and
                        // ends load-more.
                        if (adapter.getData().size() < vo.getCount()) {
                            adapter.notifyDataChangedAfterLoadMore(true);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                    adapter.getData().addAll(vo.getList());
                    // The empty-state layout shows only when no rows remain after the merge, such
                    // as when page 1 comes back empty.
                    if (adapter.getData().size() == 0) {
                        dymic_zanwu_cl.setVisibility(View.VISIBLE);
                    } else {
                        dymic_zanwu_cl.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    dymic_srl.setRefreshing(false);
                    ToastUtils.ToastMessage(ConvenPerActivity.this, resHeaderVo.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the spinner stops and the current rows stay as they were. A failed next
                // page steps the page back and ends load-more, which a refresh switches on again.
                ToastUtils.ToastMessage(ConvenPerActivity.this, "请求失败，请检查网络");
                dymic_srl.setRefreshing(false);
                // Only a failed later page rolls back; a failed page 1 leaves currPage at 1.
                if (currPage > 1) {
                    ConvenPerActivity.this.currPage--;
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    public void showCallPop(){
        // The popup lists a single entry, the row's service number, so position 0 in the callback
        // means that number.
        String info[] = new String[]{serviceVo.getServiceMobile()};
        TextPopup2 textPop = new TextPopup2(this, new TextPopup2.LiveCommentSendClick() {
            @Override
            public void onSendClick(TextPopup2 textPop, View view, int position) {
                textPop.dismiss();
                if(position == 0) {
                    call(serviceVo.getServiceMobile());
                }
            }

        }, info);
        textPop.setItemTextColor(Color.parseColor("#208881"));
        textPop.showReveal();
    }

    private void call(String phone){
        // A null or empty number does nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup is left entirely to BaseActivity; the initView and initData overrides above do the
        // work.
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Only the back view is wired to this method, and it closes the activity.
        switch (view.getId()){
            case R.id.back:
                this.finish();
                break;
        }
    }

}
