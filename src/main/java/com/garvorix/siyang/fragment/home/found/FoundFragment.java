/*
 * Builds the discover page from five server lists, all loaded through httpList, which posts a
 * request and on success replaces one adapter's data. The title list's answer leads to
 * httpDarenList for the first title, which records that title in daren and loads its experts.
 * Following or unfollowing a person reloads the people and daren's experts, and following a town
 * reloads the towns. The adapters are fields made with the fragment, so they outlive a destroyed
 * view and are attached again each time initView runs.
 */
package com.garvorix.siyang.fragment.home.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.adapter.ActiveAdapter;
import com.garvorix.siyang.adapter.DarenAdapter;
import com.garvorix.siyang.adapter.DarenTilAdapter;
import com.garvorix.siyang.adapter.FontTownAdapter;
import com.garvorix.siyang.adapter.FoudUserAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ActiveVo;
import com.garvorix.siyang.model.response.DarenVo;
import com.garvorix.siyang.model.response.FondUserVo;
import com.garvorix.siyang.model.response.TownVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Discover, the home tab's third page: towns, people to meet, local experts by title (a title
 * switches the list; the first title's show at start) and the events. A town's and a person's
 * button follows or unfollows them, a person opens their profile; an event opens its page as the
 * home banners do.
 */
public class FoundFragment extends BaseFragment {

    @Bind(R.id.town_rv)
    RecyclerView town_rv;
    @Bind(R.id.user_rv)
    RecyclerView user_rv;
    @Bind(R.id.daren_til_rv)
    RecyclerView daren_til_rv;
    @Bind(R.id.daren_rv)
    RecyclerView daren_rv;
    @Bind(R.id.active_rv)
    RecyclerView active_rv;

    private FontTownAdapter townAdapter = new FontTownAdapter(null);
    private FoudUserAdapter userAdapter = new FoudUserAdapter(null);
    /**
     * httpList tells the title answer apart by comparing adapters by reference with tilAdapter, so
     * this field must not be reassigned.
     */
    private DarenTilAdapter tilAdapter = new DarenTilAdapter(null);
    private DarenAdapter darenAdapter = new DarenAdapter(null);
    private ActiveAdapter activeAdapter = new ActiveAdapter(null);
    /** The title whose experts show. */
    private DarenVo daren;

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_home_found);
        ButterKnife.bind(this, mView);
        setRv(town_rv, townAdapter, LinearLayoutManager.VERTICAL);
        setRv(user_rv, userAdapter, LinearLayoutManager.HORIZONTAL);
        setRv(daren_til_rv, tilAdapter, LinearLayoutManager.HORIZONTAL);
        setRv(daren_rv, darenAdapter, LinearLayoutManager.VERTICAL);
        setRv(active_rv, activeAdapter, LinearLayoutManager.VERTICAL);
        townAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tip_top_iv) {
                    // Only the tip_top_iv child follows the town; other child taps on a town row
                    // do nothing.
                    followTown(townAdapter.getData().get(position));
                }
            }
        });
        userAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FondUserVo vo = userAdapter.getData().get(position);
                // Taken by view id as the code has them: tv_gz opens the profile and fiter_cl
                // toggles the follow.
                if (view.getId() == R.id.tv_gz) {
                    openUser(vo.getUserId());
                } else if (view.getId() == R.id.fiter_cl) {
                    // isFollow 1 means already followed, so true is passed and the user is
                    // unfollowed; any other value follows.
                    follow(vo.getUserId(), vo.getIsFollow() == 1);
                }
            }
        });
        darenAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DarenVo vo = darenAdapter.getData().get(position);
                // Same split as the people list: mask opens the profile and face_image toggles the
                // follow.
                if (view.getId() == R.id.mask) {
                    openUser(vo.getUserId());
                } else if (view.getId() == R.id.face_image) {
                    follow(vo.getUserId(), vo.getIsFollow() == 1);
                }
            }
        });
        tilAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped title replaces the expert list and becomes the title reloaded after a
                // follow.
                httpDarenList(tilAdapter.getData().get(position));
            }
        });
        activeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openActive(activeAdapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // The four requests run independently and may answer in any order. Each touches only its
        // own adapter, except the titles, whose answer starts a fifth request for the experts.
        httpList(Constants.url_town_list, null, null, TownVo.class, townAdapter);
        httpList(Constants.url_user_foundList, null, null, FondUserVo.class, userAdapter);
        httpList(Constants.url_daren_titleList, null, null, DarenVo.class, tilAdapter);
        Map<String, Object> params = new HashMap<>();
        params.put("banType", "2");
        // Only the events answer holds its list under a member, "list", hence the key argument;
        // banType is sent as the string "2".
        httpList(Constants.URL_BANNER_BANNERLIST, params, "list", ActiveVo.class, activeAdapter);
    }

    /**
     * Every list gets a LinearLayoutManager without reverse layout; only the orientation differs.
     */
    private void setRv(RecyclerView rv, BaseQuickAdapter adapter, int orientation) {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        rv.setAdapter(adapter);
    }

    /** The experts of the title (its userRoles). */
    private void httpDarenList(DarenVo title) {
        // Recorded before the request so follow can reload this title; it is set only here, when
        // the titles answer or a title is tapped.
        daren = title;
        Map<String, Object> params = new HashMap<>();
        params.put("userRoles", title.getUserRoles());
        httpList(Constants.url_daren_list, params, null, DarenVo.class, darenAdapter);
    }

    /** Follows the user (followed false) or unfollows them, then shows the people and experts afresh. */
    private void follow(String userId, boolean followed) {
        // The lists are reloaded only when saveFollow runs this Runnable.
        OtherPerInfoActivity.saveFollow(getActivity(), userId, followed, new Runnable() {
            @Override
            public void run() {
                httpList(Constants.url_user_foundList, null, null, FondUserVo.class, userAdapter);
                // Both lists are reloaded because the same user may appear in each.
                httpDarenList(daren);
            }
        });
    }

    /** Follows the town, or unfollows it when followed, then shows the towns afresh. */
    private void followTown(TownVo town) {
        Map<String, Object> params = new HashMap<>();
        params.put("townTitle", town.getTownTitle());
        // isStatus carries the town's current follow state: "1" only when isFollow is the string
        // "1", and "0" for anything else, null included.
        params.put("isStatus", "1".equals(town.getIsFollow()) ? "1" : "0");
        HttpUtils.okPost(getActivity(), Constants.url_town_follow, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseHeadVo res_hd = JsonUtil.getObject(json, _ResponseVo.class).getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    // The whole town list is fetched again rather than only the changed row.
                    httpList(Constants.url_town_list, null, null, TownVo.class, townAdapter);
                } else {
                    ToastUtils.ToastMessage(getActivity(), res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private void openUser(String userId) {
        startActivity(new Intent(getContext(), OtherPerInfoActivity.class).putExtra("userId", userId));
    }

    /** As a home banner: the page under its title, with the user id when the event asks for it. */
    private void openActive(ActiveVo activeVo) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", activeVo.getBanTitle());
        String operIdStr = (String) SPUtils.get(getContext(), "operId", "");
        // When isLogin is "1", "?userId=" and the stored operId (empty if none is stored) are
        // appended to htmlUrl; any other isLogin, null included, leaves htmlUrl as it is.
        intent.putExtra("url", "1".equals(activeVo.getIsLogin()) ? activeVo.getHtmlUrl() + "?userId=" + operIdStr : activeVo.getHtmlUrl());
        intent.putExtra("right", "share");
        intent.putExtra("ActiveVo", activeVo);
        startActivity(intent);
    }

    /**
     * Fills the adapter with the list the server answers (res_bd, or its member key); the titles
     * bring the first title's experts.
     */
    private void httpList(String url, Map<String, Object> params, final String key, final Class<?> cls, final BaseQuickAdapter adapter) {
        // The answer touches only the adapters, not the views, so no view check is made before
        // using it.
        HttpUtils.okPost(getActivity(), url, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    // With a key, res_bd is read as a map and the list is taken from that member;
                    // without one, res_bd is the list itself. Either way it goes back to JSON and
                    // is parsed into cls.
                    Object bd = key == null ? vo.getRes_bd() : ((Map) vo.getRes_bd()).get(key);
                    adapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(bd), cls));
                    // The reference check picks out the title answer; an empty title list leaves
                    // the experts as they were.
                    if (adapter == tilAdapter && !tilAdapter.getData().isEmpty()) {
                        httpDarenList(tilAdapter.getData().get(0));
                    }
                } else {
                    ToastUtils.ToastMessage(getActivity(), res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing is registered on a bus here, so only the binding is undone; answers arriving
        // later still fill the adapters, which outlive the view.
        ButterKnife.unbind(this);
    }
}
