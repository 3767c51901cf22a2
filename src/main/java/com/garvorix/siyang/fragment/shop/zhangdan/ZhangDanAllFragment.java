/*
 * Lists one month's account entries page by page from Constants.URL_USERACCOUNTDETAILED_LIST and
 * opens ZhangDanDtlActivity for a tapped entry. initView binds the views, registers with EventBus,
 * builds the adapter and sets the current month, after which initData requests the first page. A
 * pull, a RefresVo event or a month chosen in TimePopup resets currPage to 1 before calling
 * httpList, whereas load-more raises currPage first. A first page replaces the list, later pages
 * are appended, and a later page that fails moves currPage back.
 */
package com.garvorix.siyang.fragment.shop.zhangdan;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.shop.ZhangDanDtlActivity;
import com.garvorix.siyang.adapter.ChongzhiAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ChongzhiListVo;
import com.garvorix.siyang.model.response.ChongzhiVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.SvgaUtils;
import com.garvorix.siyang.view.popup.TimePopup;
import com.garvorix.suining.R;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhangDanAllFragment extends BaseFragment {
    @Bind(R.id.dymic_item_more_iv)
    SwipeRefreshLayout dymic_srl;
    @Bind(R.id.good_loc_cl)
    RecyclerView bill_rv;
    @Bind(R.id.wallet_rv)
    ConstraintLayout zan_zanwu_cl;
    @Bind(R.id.text2)
    TextView time_tv;
    @Bind(R.id.smallLabel)
    TextView sum_tv;
    /**
     * Serves both as the request's count and as the adapter's load-more page size.
     */
    private int pageSize = 10;
    /**
     * Most recently requested page: incremented before a load-more request, decremented when that
     * page fails or is refused, and set to 1 on every reset.
     */
    private int currPage = 1;
    private ChongzhiAdapter adapter;
    /**
     * The month sent as date; it is empty until initView fills it and is replaced when TimePopup
     * confirms a month.
     */
    private String date = "";
    private String dateLabel = "";

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.foot_my_goods);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        // Depends on the binding above, since dymic_srl and bill_rv are used immediately.
        initAdapter();
        // The request value and the label come from the same current time through two different
        // CalendarUtil formats.
        date = CalendarUtil.getTimeString(new Date(),CalendarUtil.STR_FOMATER_DATA_TIME8);
        dateLabel= CalendarUtil.getTimeString(new Date(),CalendarUtil.STR_FOMATER_DATA_TIME9);
        time_tv.setText(dateLabel);

    }

    /**
     * First fetch, at currPage 1 and with the month date holds at that moment.
     */
    @Override
    protected void initData() {
        httpList(currPage);
    }

    /**
     * Pull-to-refresh and load-more both lead to httpList, the footer gets an animated loading
     * row, and only taps on an entry's R.id.gone child open the detail screen.
     */
    private void initAdapter() {
        dymic_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the pull is stopped in httpList's callback.
                currPage = 1;
                httpList(currPage);
            }
        });

        adapter = new ChongzhiAdapter(null);
        // httpList reopens load-more on each new page 1, since reaching the end of a list turns it
        // off.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request so httpList asks for the next page; a
                // failure moves it back so that page is asked for again.
                currPage++;
                httpList(currPage);
            }
        });
        // The loading row is a separate inflated layout whose SVGA view plays "rv_load", started
        // once here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_text, null, false);
        SVGAImageView svgaImageView = view.findViewById(R.id.ll_cart_other);
        SvgaUtils svgaUtils = new SvgaUtils(getActivity(), svgaImageView);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("rv_load");
        adapter.setLoadingView(view);

        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // The detail screen receives the entry's id as a string together with its moneyType.
            if (view.getId() == R.id.gone) {
                ChongzhiVo chongzhiVo = adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ZhangDanDtlActivity.class);
                intent.putExtra("id", String.valueOf(chongzhiVo.getId()));
                intent.putExtra("moneyType", chongzhiVo.getMoneyType());
                startActivity(intent);

            }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bill_rv.setLayoutManager(layoutManager);
        bill_rv.setAdapter(adapter);
    }

    private void httpList(int page) {
        Map<String, Object> map = new HashMap();
        map.put("count", pageSize);
        map.put("page", page);
        map.put("date", date);
        // The request carries count, page and date, unlike ZShouFragment's, which adds "type".
        HttpUtils.okPost(getActivity(), Constants.URL_USERACCOUNTDETAILED_LIST, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("MyGoodsFragment", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo headVo = responseVo.getRes_hd();
                // A res_code of "1" is the only success; any other value shows the header's msg in
                // a toast.
                if(headVo.getRes_code().equals("1")){
                    ChongzhiListVo chongzhiListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), ChongzhiListVo.class);
                    // Parsing runs first, but the result stops here once the binding has been
                    // cleared.
                    if (dymic_srl==null)
                        return;
                    // A first page reopens load-more, stops the spinner, replaces the entries and
                    // shows zan_zanwu_cl instead of the list when the reply holds no entries.
                    if (page == 1) {
                        adapter.openLoadMore(pageSize, true);
                        dymic_srl.setRefreshing(false);
                        adapter.getData().clear();
                        adapter.getData().addAll(chongzhiListVo.getList());
                        adapter.notifyDataSetChanged();
                        if (adapter.getData().size() == 0) {
                            bill_rv.setVisibility(View.GONE);
                            zan_zanwu_cl.setVisibility(View.VISIBLE);
                        } else {
                            bill_rv.setVisibility(View.VISIBLE);
                            zan_zanwu_cl.setVisibility(View.GONE);
                        }

                    } else {
                        adapter.getData().addAll(chongzhiListVo.getList());
                        // Load-more continues while the held entries are fewer than the server's
                        // count: for a count of 15, page 2 brings the total to 15 and load-more
                        // ends.
                        if (adapter.getData().size() < chongzhiListVo.getCount()) {
                            adapter.notifyDataChangedAfterLoadMore(true);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                }else{
                    ToastUtils.ToastMessage(getActivity(),headVo.getMsg());
                    if (dymic_srl==null)
                        return;
                    // A refused page also stops the spinner, ends the load-more (left on, its loading
                    // row would ask again at once, over and over) and steps the page back.
                    dymic_srl.setRefreshing(false);
                    if (page > 1) {
                        currPage--;
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(getActivity(), "请求失败，请检查网络");
                // views are unbound once the fragment's view is destroyed
                if (dymic_srl == null)
                    return;
                // Ends the refresh spinner when the request fails. A failed later page also ends
                // the load-more (left on, it would ask again at once) and steps the page back.
                dymic_srl.setRefreshing(false);
                if (page > 1) {
                    currPage--;
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * Each RefresVo posted on the default EventBus reloads page 1 for the current month, between
     * the register call in initView and onDestroy.
     */
    @Subscribe
    public void upDymicVo(RefresVo refresVo) {
        currPage = 1;
        httpList(currPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Because unregistering happens here and not in onDestroyView, events can still arrive without
     * a view; httpList's null check then drops their result.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After unbinding, the five view fields are null, and httpList's callbacks detect this through
     * dymic_srl.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Either view opens the month picker, and a confirmed month reloads the list from page 1.
     */
    @OnClick({R.id.task_finsh_cl, R.id.text2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_finsh_cl:
            case R.id.text2:
                //选择时间
                TimePopup popup = new TimePopup(getActivity(), new TimePopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(TimePopup popup, String year, String month, String day) {
                        date = year + "-" + month;
                        dateLabel = year + "年" + month + "月";
                        time_tv.setText(dateLabel);
                        currPage = 1;
                        httpList(currPage);
                    }
                });
                popup.showReveal();
                break;
        }

    }

}
