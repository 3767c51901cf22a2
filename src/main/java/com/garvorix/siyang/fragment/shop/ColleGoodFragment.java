/*
 * Shows the user's collected goods in a ColleGoodsAdapter list, loaded on each onResume with
 * collectType 2, page 1 and count 100, the same way ColleDymicFragment loads posts. Tapping a
 * row's day view posts the good's id to the delete-collect endpoint, and only after a res_code of
 * "1" is the row removed locally. Any other child opens GoodsDtlActivity with the whole MyGoodsVo.
 * Both the load and the delete update the empty-text view.
 */
package com.garvorix.siyang.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.shop.GoodsDtlActivity;
import com.garvorix.siyang.adapter.ColleGoodsAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** Collected goods (collectType 2): a row opens the good, its button takes it out of the collection. */
public class ColleGoodFragment extends BaseFragment {
    private ColleGoodsAdapter adapter;

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.shop_rv);
        adapter = new ColleGoodsAdapter(new ArrayList<MyGoodsVo>());
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                MyGoodsVo vo = adapter.getData().get(position);
                // The day view acts as the remove button; every other child opens the detail page.
                if (view.getId() == R.id.day) {
                    httpDel(vo);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDtlActivity.class);
                    // The detail page gets the full object under "MyGoodsVo", not just an id.
                    intent.putExtra("MyGoodsVo", vo);
                    startActivity(intent);
                }
            }
        });
        RecyclerView rv = mView.findViewById(R.id.shop_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    /** Lists again each time the page shows, so a good taken out on its detail page is gone. */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        // Type 2 selects goods; ColleDymicFragment uses 1 for posts.
        map.put("collectType", 2);
        map.put("page", 1);
        map.put("count", 100);
        HttpUtils.okPost(getActivity(), Constants.url_userCollect_collectList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(getActivity(), vo.getRes_hd().getMsg());
                    return;
                }
                Object list = ((Map) vo.getRes_bd()).get("list");
                List<MyGoodsVo> goods = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(list), MyGoodsVo.class);
                adapter.setNewData(goods);
                mView.findViewById(R.id.shop_empty_tv).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private void httpDel(final MyGoodsVo good) {
        Map<String, Object> map = new HashMap<>();
        // The collection is identified by the good's id together with the same collectType used
        // for listing.
        map.put("tbId", good.getId());
        map.put("collectType", 2);
        HttpUtils.okPost(getActivity(), Constants.url_userCollect_delCollect, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    // The row is removed only after the server confirms, so a refused delete
                    // leaves it in place.
                    adapter.getData().remove(good);
                    adapter.notifyDataSetChanged();
                    // After removing the last good the empty text appears.
                    mView.findViewById(R.id.shop_empty_tv).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // On refusal the server's message is shown and the list stays unchanged.
                    ToastUtils.ToastMessage(getActivity(), head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
