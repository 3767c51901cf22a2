/*
 * Runs the paged dynamics feed. Reloads (tab tap, pull to refresh, RefresVo) set currPage to 1 and
 * call httpList(1); load-more raises currPage and requests that page. httpList posts type, page
 * and pageSize; on page 1 its answer replaces the list, otherwise it appends, and it then tells
 * the adapter whether more pages may follow. The swipe spinner is stopped on every answer, success
 * or error, while the view exists.
 */
package com.garvorix.siyang.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.adapter.DymicAdapter;
import com.garvorix.siyang.adapter.DymicTilAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.DymicTilVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The dynamics feed: tabs (everyone's posts, posts of the users followed) over the posts, newest
 * first; a post opens its detail. Reloads when a post is published (RefresVo).
 */
public class DymicFragment extends BaseFragment {

    /** The tab to show first; set before the fragment is made. */
    private static int firstTab;

    @Bind(R.id.dymic_til_rv)
    RecyclerView til_rv;
    @Bind(R.id.dymic_srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.dymic_rv)
    RecyclerView dymic_rv;

    private DymicTilAdapter tilAdapter;
    private DymicAdapter adapter;
    /** The tab shown: 0 everyone's posts, 1 posts of the users followed. */
    private int type;
    /**
     * Posts requested per page; a page holding exactly this many posts is taken to mean more may
     * follow.
     */
    private int pageSize = 10;
    /**
     * The last page requested; only load-more raises it, and every reload sets it back to 1.
     */
    private int currPage = 1;

    public static void setFirstTab(int tab) {
        firstTab = tab;
    }

    /**
     * Called on the back key; true when the feed handled it. The feed plays no video in place (a
     * post's video plays in its detail), so there is nothing to leave.
     */
    public boolean onScreenPlay() {
        return false;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // firstTab is static, so it applies to every DymicFragment made after setFirstTab until it
        // is set again.
        type = firstTab;
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_dymic);
        ButterKnife.bind(this, mView);
        // Undone in onDestroyView; registering again while still registered makes EventBus throw.
        EventBus.getDefault().register(this);
        initAdapter();
    }

    @Override
    protected void initData() {
        // currPage already starts at 1, so the first load needs no reset.
        httpList(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /** A post was published: show the first page again. */
    @Subscribe
    public void upDymicVo(RefresVo vo) {
        currPage = 1;
        httpList(1);
    }

    private void initAdapter() {
        List<DymicTilVo> tils = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.dymic_til_arr);
        for (int i = 0; i < names.length; i++) {
            DymicTilVo vo = new DymicTilVo();
            vo.setTil(names[i]);
            // Marks the tab whose index equals type; if type is outside the array no tab is
            // marked, but type is still sent to the server.
            vo.setSelected(i == type);
            tils.add(vo);
        }
        tilAdapter = new DymicTilAdapter(tils);
        tilAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Exactly one tab stays selected afterwards: the tapped one.
                for (int i = 0; i < tilAdapter.getData().size(); i++) {
                    tilAdapter.getData().get(i).setSelected(i == position);
                }
                tilAdapter.notifyDataSetChanged();
                // The type sent to the server is the tab's position in dymic_til_arr, so that
                // array's order decides which feed each tab asks for.
                type = position;
                currPage = 1;
                httpList(1);
            }
        });
        til_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        til_rv.setAdapter(tilAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                httpList(1);
            }
        });
        // httpList edits the adapter's list in place through getData() and then notifies it.
        adapter = new DymicAdapter(null);
        // httpList calls this again on every first page, after a short page has passed false to
        // notifyDataChangedAfterLoadMore.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the page asked for follows the last one shown.
                // Example: after the first page, currPage goes from 1 to 2 and page 2 is posted.
                currPage++;
                httpList(currPage);
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DymicDtlActivity.class);
                // The id is read from the adapter's current list at the tapped position.
                intent.putExtra("dymicId", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        dymic_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        dymic_rv.setAdapter(adapter);
    }

    private void httpList(final int page) {
        Map<String, Object> params = new HashMap<>();
        // type and pageSize come from fields and page from the argument, so reloads and load-more
        // share this one request.
        params.put("type", type);
        params.put("page", page);
        params.put("count", pageSize);
        HttpUtils.okPost(getActivity(), Constants.URL_dymic_list, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // ButterKnife.unbind nulls srl in onDestroyView; a null means the view is gone and
                // the answer is dropped.
                if (srl == null) {
                    return;
                }
                srl.setRefreshing(false);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = responseVo.getRes_hd();
                if (head.getRes_code().equals("1")) {
                    // res_bd is turned back into JSON and parsed as a list of DymicVo.
                    List<DymicVo> list = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(responseVo.getRes_bd()), DymicVo.class);
                    // A first page replaces what is shown, and load-more is opened again for it;
                    // later pages append.
                    if (page == 1) {
                        adapter.getData().clear();
                        adapter.openLoadMore(pageSize, true);
                    }
                    adapter.getData().addAll(list);
                    // A full page (10 of 10) lets load-more ask for the next one; a shorter page,
                    // say 7, tells the adapter no more pages follow.
                    adapter.notifyDataChangedAfterLoadMore(list.size() == pageSize);
                } else {
                    ToastUtils.ToastMessage(getActivity(), head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On error only the spinner is reset; the list and currPage stay as they were.
                if (srl != null) {
                    srl.setRefreshing(false);
                }
            }
        });
    }
}
