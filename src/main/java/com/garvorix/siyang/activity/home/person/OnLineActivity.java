/*
 * Lists the online members of a chat group page by page. initArgs reads the group and the online
 * count from the intent, initView sets the title and wires the adapter, and initData loads page 1.
 * Pull-to-refresh resets currPage to 1 and load-more increments it; httpList then replaces the
 * list for page 1 or appends a later page. The empty view shows whenever the list ends up empty.
 * Tapping a row's mask or nav_bill child opens that member's profile.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.OnLineAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ChatTilGroupListVo;
import com.garvorix.siyang.model.response.ChatTilGroupVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OnLineActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.shou_til_tv)
    SwipeRefreshLayout srl;
    @Bind(R.id.fahuo_time_tv)
    RecyclerView member_rv;
    @Bind(R.id.fan_dtl_follow_btn)
    ConstraintLayout empty_cl;
    @Bind(com.ralnoren.mylibrary.R.id.textinput_error)
    TextView title;

    private OnLineAdapter adapter;
    /**
     * Sent as count with each request and also given to openLoadMore as the page size.
     */
    private int pageSize = 10;
    /**
     * Page last requested; refresh, load-more and the error rollback all change it.
     */
    private int currPage = 1;
    /**
     * Group whose id is sent with every request; httpList calls getId on it, so the intent must
     * carry chat_info_vo.
     */
    private ChatInfo mChatInfo;
    private String onLineCount = "0";

    @Override
    protected void initArgs(Intent intent) {
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chat_info_vo");
        onLineCount = intent.getStringExtra("on_line_count");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notify_set);
        ButterKnife.bind(this);
        // The title is set only when the count extra is not blank; a count of "12" gives 在线12人.
        if (!StringUtils.isBlank(onLineCount)) {
            title.setText("在线" + onLineCount + "人");
        }
        initAdapter();
    }

    @Override
    protected void initData() {
        httpList(currPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Height is the screen height minus the y118 dimension and the status bar. With a 1920 px
     * screen, a 118 px dimension and a 63 px status bar, that is 1739 px. The cast requires srl to
     * sit inside a ConstraintLayout.
     */
    public void initRvHigh() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) srl.getLayoutParams();
        params.height = getScrnHeight() - getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y118) - MeasureUtil.getStatusBarHeight(this);
        srl.setLayoutParams(params);
    }

    private void initAdapter() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                httpList(currPage);
            }
        });
        // The adapter starts with no data; load-more is switched on with the page size.
        adapter = new OnLineAdapter(null);
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                currPage++;
                httpList(currPage);
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data directly to get the row whose child was
                // tapped.
                ChatTilGroupVo mChatTilGroupVo = OnLineActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    // Both child ids fall through to the same profile launch.
                    case R.id.mask:
                    case R.id.nav_bill:
                        Intent intent = new Intent(OnLineActivity.this, OtherPerInfoActivity.class);
                        intent.putExtra("userId", mChatTilGroupVo.getUserId());
                        startActivity(intent);
                        break;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        member_rv.setLayoutManager(linearLayoutManager);
        member_rv.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field, so the callbacks check the page this request was for; the
     * rollback in onError changes the field through OnLineActivity.this.
     */
    private void httpList(final int currPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", pageSize);
        map.put("page", currPage);
        map.put("groupId", mChatInfo.getId());
        HttpUtils.okPost(this, Constants.URL_imGroup_onlineMemberList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("OnLineActivity", res);
                _ResponseVo object = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo res_hd = object.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    ChatTilGroupListVo objectFromObject = JsonUtil.getObjectFromObject(object.getRes_bd(),
                            ChatTilGroupListVo.class);
                    // Page 1 replaces the whole list, ends the refresh spinner and turns load-more
                    // back on.
                    if (currPage == 1) {
                        adapter.getData().clear();
                        srl.setRefreshing(false);
                        adapter.openLoadMore(pageSize, true);
                    } else {
                        // Compares the size before this page is appended with the server's total.
                        // For example, with 10 loaded and a count of 25 it keeps load-more on;
                        // with 25 loaded it turns load-more off.
                        if (adapter.getData().size() < objectFromObject.getCount()) {
                            adapter.notifyDataChangedAfterLoadMore(true);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }
                    // Appending after the branch puts page 1 into the freshly cleared list and
                    // later pages after the existing rows.
                    adapter.getData().addAll(objectFromObject.getList());
                    adapter.notifyDataSetChanged();
                    // Checked after the append, so the empty view appears only when the whole list
                    // is empty.
                    if (adapter.getData().size() == 0) {
                        srl.setVisibility(View.GONE);
                        empty_cl.setVisibility(View.VISIBLE);
                    } else {
                        srl.setVisibility(View.VISIBLE);
                        empty_cl.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.ToastMessage(OnLineActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(OnLineActivity.this, "请求失败，请检查网络");
                srl.setRefreshing(false);
                // A failed later page is stepped back and ends load-more; a refresh turns it on again.
                if (currPage > 1) {
                    OnLineActivity.this.currPage--;
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }
}
