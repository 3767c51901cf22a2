/*
 * Shows one month's account records as a paged list with pull-to-refresh, load-more, and an
 * empty-state view in place of the list when nothing comes back. initView binds the views,
 * registers with EventBus, builds the adapter and sets the month to the current date, and initData
 * loads page 1. Every load goes through httpList, which posts count, page, the date field and a
 * fixed type, then replaces the list on page 1 and appends to it on later pages. Swipe, load-more,
 * a RefresVo event and the month picker all write currPage before calling httpList, and the picker
 * also writes date, which httpList reads from the field.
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

public class TuiFragment extends BaseFragment {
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
    private ChongzhiAdapter adapter;
    private int pageSize = 10;
    /**
     * Holds the page of the last request, stepped back when that page fails. Swipe refresh, a
     * RefresVo event and a new month choice all reset it to 1.
     */
    private int currPage = 1;
    private String date="";
    private String dateLabel="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.foot_my_goods);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this); //加载
        initAdapter();
        // Both strings start from the current date, in two CalendarUtil formats. Only dateLabel is
        // displayed.
        date=CalendarUtil.getTimeString(new Date(), CalendarUtil.STR_FOMATER_DATA_TIME8);
        dateLabel=CalendarUtil.getTimeString(new Date(), CalendarUtil.STR_FOMATER_DATA_TIME9);
        time_tv.setText(dateLabel);
    }

    @Override
    protected void initData() {
        // Requests whatever currPage holds, which is 1 unless a trigger has already moved it.
        httpList(currPage);
    }

    @Override
    protected void initArgs(Bundle bundle) {
    }

    /**
     * Wires the list's triggers to httpList. Swipe and load-more share currPage: swipe resets it
     * to 1 while load-more adds 1, so after a refresh the next load-more asks for page 2.
     */
    private void initAdapter(){
        dymic_srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                httpList(currPage);
            }
        });
        adapter = new ChongzhiAdapter(null);
        // Turns load-more on with pageSize 10 before any data arrives; each page-1 result turns it
        // on again, since a failed or final later page turns it off.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage += 1 ;
                httpList(currPage);
            }
        });

        // The inflated layout plays the rv_load SVGA animation and becomes the adapter's loading
        // row, shown while a further page is being fetched.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_text, null, false);
        SVGAImageView svgaImageView = view.findViewById(R.id.ll_cart_other);
        SvgaUtils svgaUtils = new SvgaUtils(getActivity(),svgaImageView);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("rv_load");
        adapter.setLoadingView(view);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only taps on the child with ID gone open the detail screen; i indexes the
                // adapter's data, and the record's id is sent as a string together with its
                // moneyType.
                if(view.getId() == R.id.gone){
                    ChongzhiVo chongzhiVo = adapter.getData().get(i);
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

    /**
     * The parameter is the page being requested and shadows the field; the callbacks test the
     * parameter but step back the field through TuiFragment.this. The request body carries count
     * 10, that page, the current date string and type "5".
     */
    private void httpList(final int currPage){
        Map<String,Object> map = new HashMap<>();
        map.put("count",pageSize);
        map.put("page",currPage);
        map.put("date",date);
        map.put("type","5");

        HttpUtils.okPost(getActivity(), Constants.URL_USERACCOUNTDETAILED_LIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String content, Call call, Response response) {
                Log.d("MyGoodsFragment", content);
                _ResponseVo vo = JsonUtil.getObject(content, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // A res_code of "1" takes the list branch; any other code shows head.getMsg() as a
                // toast instead.
                if(head.getRes_code().equals("1")){
                    ChongzhiListVo chongzhiListVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), ChongzhiListVo.class);
                    // Page 1 replaces the whole list, so a refresh, an event or a month change
                    // never stacks onto earlier rows; the empty-state view is shown only when the
                    // new list is empty.
                    if(currPage == 1){
                        // This check sits inside the page-1 branch only; the later-page branch
                        // below updates the adapter without testing dymic_srl.
                        if (dymic_srl==null){
                            return;
                        }
                        adapter.openLoadMore(pageSize,true);
                        dymic_srl.setRefreshing(false);
                        adapter.getData().clear();
                        adapter.getData().addAll(chongzhiListVo.getList());
                        adapter.notifyDataSetChanged();

                        if(adapter.getData().size() == 0){
                            bill_rv.setVisibility(View.GONE);
                            zan_zanwu_cl.setVisibility(View.VISIBLE);
                        }else{
                            bill_rv.setVisibility(View.VISIBLE);
                            zan_zanwu_cl.setVisibility(View.GONE);
                        }
                    }else{
                        adapter.getData().addAll(chongzhiListVo.getList());
                        // More pages remain while the rows held are fewer than the server's count.
                        // With a count of 25, page 2 brings the total to 20, under 25, so
                        // load-more stays on; page 3 brings it to 25 and load-more is switched
                        // off.
                        if(adapter.getData().size() < chongzhiListVo.getCount()){
                            adapter.notifyDataChangedAfterLoadMore(true);
                        }else{
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                }else{
                    ToastUtils.ToastMessage(getActivity(), head.getMsg());
                    if (dymic_srl==null){
                        return;
                    }
                    // A refused page also stops the spinner, ends the load-more (left on, its loading
                    // row would ask again at once, over and over) and steps the page back.
                    dymic_srl.setRefreshing(false);
                    // Tests the requested page, not the field, so a failed page 1 leaves currPage
                    // at 1 and only the toast and spinner change.
                    if (currPage > 1) {
                        // Example: load-more has moved currPage to 3 and page 3 is refused;
                        // currPage goes back to 2, so the next load-more asks for page 3 again.
                        TuiFragment.this.currPage--;
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The same fixed message is shown whatever the exception or response.
                ToastUtils.ToastMessage(getActivity(), "请求失败，请检查网络");
                // the view may already be unbound when the request fails
                if (dymic_srl==null){
                    return;
                }
                // Stops the pull-to-refresh spinner so a failed refresh does not leave it running.
                // A failed later page also ends the load-more (left on, it would ask again at
                // once, over and over) and steps the page back.
                dymic_srl.setRefreshing(false);
                // Same rollback as a refused page: with currPage at 3 a failure returns it to 2.
                if (currPage > 1) {
                    TuiFragment.this.currPage--;
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * Any posted RefresVo reloads page 1 for the month already chosen; the event's content is not
     * read.
     */
    @Subscribe
    public void upDymicVo(RefresVo vo){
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this); //卸载
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binds again on the view returned by BaseFragment, besides the binding initView makes on
        // mView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the dymic_srl checks in httpList's callbacks rely on this to
        // skip work on a destroyed view.
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.task_finsh_cl,R.id.text2})
    public void onViewClicked(View view) {
        // Both IDs fall through to the same month picker.
        switch (view.getId()) {
            case R.id.task_finsh_cl:
            case R.id.text2:
                // The picker's callback ignores day, so the list is filtered by year and month
                // only.
                new TimePopup(getActivity(),new TimePopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(TimePopup popup, String year, String month, String day) {
                        // date joins year and month with a hyphen. dateLabel uses the 年 and 月
                        // characters for display.
                        date=year+"-"+month;
                        dateLabel=year+"年"+month+"月";
                        time_tv.setText(dateLabel);
                        // Resetting to page 1 makes httpList replace the old month's rows rather
                        // than append the new month's rows to them.
                        currPage = 1;
                        httpList(currPage);
                    }
                }).showReveal();
                break;
        }
    }
}
