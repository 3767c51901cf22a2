package com.garvorix.siyang.activity.home.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.adapter.FanAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.FanVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Who follows a user (extra otherUserId). A row opens the fan's profile; its button follows the fan
 * (or, when the viewer already follows them, unfollows) and the list reloads.
 */
public class FanListActivity extends BaseActivity {

    @Bind(R.id.people_title_tv)
    TextView title_tv;
    @Bind(R.id.people_rv)
    RecyclerView people_rv;
    @Bind(R.id.people_empty_tv)
    TextView empty_tv;

    private String otherUserId;
    private FanAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
        otherUserId = intent.getStringExtra("otherUserId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_people_list);
        ButterKnife.bind(this);
        title_tv.setText("粉丝");
        adapter = new FanAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                FanVo vo = adapter.getData().get(position);
                if (view.getId() == R.id.mask) {
                    startActivity(new Intent(FanListActivity.this, OtherPerInfoActivity.class).putExtra("userId", vo.getUserId()));
                } else {
                    OtherPerInfoActivity.saveFollow(FanListActivity.this, vo.getUserId(), "1".equals(vo.getIsHu()), new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    });
                }
            }
        });
        people_rv.setLayoutManager(new LinearLayoutManager(this));
        people_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("otherUserId", otherUserId);
        HttpUtils.okPost(this, Constants.URL_USERFOLLOW_FANLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    adapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(responseVo.getRes_bd()), FanVo.class));
                    empty_tv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.ToastMessage(FanListActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
