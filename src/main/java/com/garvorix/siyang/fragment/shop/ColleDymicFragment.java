/*
 * Shows the user's collected dynamics in a DymicAdapter list. Each onResume posts collectType 1,
 * page 1 and count 100 to the collect-list endpoint, replaces the adapter's data with the body's
 * "list" entry and shows the empty text when that list has no posts. A tap on a row's child opens
 * DymicDtlActivity with that post's id. initData is empty, so the first load also comes from
 * onResume.
 */
package com.garvorix.siyang.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.adapter.DymicAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.DymicVo;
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

/** Collected dynamics (collectType 1), as the feed shows them; a row opens the post, where it is collected or not. */
public class ColleDymicFragment extends BaseFragment {
    private DymicAdapter adapter;

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.shop_rv);
        // Starts with an empty list so the RecyclerView has an adapter before the first answer
        // arrives.
        adapter = new DymicAdapter(new ArrayList<DymicVo>());
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(getActivity(), DymicDtlActivity.class);
                // Reads the id from the adapter's current data, so it matches the rows shown after
                // the last reload.
                intent.putExtra("dymicId", adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        RecyclerView rv = mView.findViewById(R.id.shop_rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    /** Lists again each time the page shows, so a post taken out on its detail page is gone. */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        // Only the first page of at most 100 collected posts is asked for; any beyond that are not
        // listed.
        map.put("collectType", 1);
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
                // The body is treated as a map, and its "list" entry is turned back into JSON so
                // it can be parsed as DymicVo objects.
                Object list = ((Map) vo.getRes_bd()).get("list");
                List<DymicVo> posts = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(list), DymicVo.class);
                // Replaces all rows rather than appending, so repeated resumes never duplicate
                // posts.
                adapter.setNewData(posts);
                // The empty text shows only for zero posts, for example after the last one was
                // taken out on its detail page.
                mView.findViewById(R.id.shop_empty_tv).setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
