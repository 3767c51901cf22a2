/*
 * Shows a paged list of account entries for one month, fetched from
 * Constants.URL_USERACCOUNTDETAILED_LIST with type "6", and opens ZhangDanDtlActivity for a tapped
 * entry. initView binds the views, registers with EventBus, builds the adapter and sets the month
 * to the current one, and initData fetches the first page. Pull-to-refresh, a RefresVo event and a
 * month picked in TimePopup each reset currPage to 1 and call httpList, while load-more raises
 * currPage first. Page 1 replaces the list, later pages append, and a failed later page steps
 * currPage back.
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

public class ZShouFragment extends BaseFragment {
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
     * Sent as the request's count and also given to the adapter as its load-more page size.
     */
    private int pageSize = 10;
    /**
     * Page of the latest request: load-more increments it before asking, a failed or refused later
     * page decrements it, and every reset sets it to 1.
     */
    private int currPage = 1;
    private ChongzhiAdapter adapter;
    /**
     * Month filter sent as the request's date; it stays empty until initView sets it, and
     * TimePopup later replaces it.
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
        // Must run after binding, because initAdapter dereferences dymic_srl and bill_rv.
        initAdapter();
        // Both strings come from the same current time in two CalendarUtil formats, one for the
        // request and one for time_tv.
        date = CalendarUtil.getTimeString(new Date(),CalendarUtil.STR_FOMATER_DATA_TIME8);
        dateLabel= CalendarUtil.getTimeString(new Date(),CalendarUtil.STR_FOMATER_DATA_TIME9);
        time_tv.setText(dateLabel);

    }

    /**
     * Starts the first fetch with currPage at 1 and whatever month date currently holds.
     */
    @Override
    protected void initData() {
        httpList(currPage);
    }

    /**
     * Refresh and load-more both end in httpList, the footer gets an animated loading row, and
     * only the R.id.gone child of an entry opens its detail screen.
     */
    private void initAdapter() {
        dymic_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                httpList(currPage);
            }
        });

        adapter = new ChongzhiAdapter(null);
        // httpList calls this again on every fresh page 1, because the last page of a list
        // switches load-more off.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before the request so httpList gets the next page; if it fails, the
                // callback steps back so the next try asks for the same page.
                currPage++;
                httpList(currPage);
            }
        });
        // The loading row is an inflated layout whose SVGA view plays "rv_load", started once
        // here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_text, null, false);
        SVGAImageView svgaImageView = view.findViewById(R.id.ll_cart_other);
        SvgaUtils svgaUtils = new SvgaUtils(getActivity(), svgaImageView);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("rv_load");
        adapter.setLoadingView(view);

        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The entry's id goes as a string extra together with its moneyType.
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
        map.put("type", "6");
        HttpUtils.okPost(getActivity(), Constants.URL_USERACCOUNTDETAILED_LIST, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("MyGoodsFragment", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo headVo = responseVo.getRes_hd();
                // Only res_code "1" counts as success; any other code shows the header's msg as a
                // toast.
                if(headVo.getRes_code().equals("1")){
                    ChongzhiListVo chongzhiListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), ChongzhiListVo.class);
                    // The reply is parsed first, but it goes no further once the binding has been
                    // cleared.
                    if (dymic_srl==null)
                        return;
                    // Page 1 turns load-more back on, stops the spinner, swaps in the new entries
                    // and shows zan_zanwu_cl instead of the list when no entries came back.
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
                        // Load-more stays on while fewer entries are held than the server's count:
                        // with a count of 23, page 2 leaves 20 and keeps it on, and page 3 brings
                        // 23 and ends it.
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
                // Stops the pull-down spinner after a failed request. A failed later page also ends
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
     * Any RefresVo posted on the default EventBus reloads page 1 for the current month, from the
     * register call in initView until onDestroy.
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
     * Unregistering here rather than in onDestroyView lets events still arrive while the view is
     * gone, and httpList's callbacks then drop the result at their null check.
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
     * Unbinding sets the five view fields to null, which is the state httpList's callbacks test
     * through dymic_srl.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Both ids open the month picker, and confirming a month reloads from page 1.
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
                        // For year Y and month M, date becomes "Y-M" and the label "Y年M月". The day
                        // is ignored.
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
