/*
 * Shows one of two paged lists: hiring posts in recuit_rv (mode 0) and seeker posts in job_rv
 * (mode 1), with only the current mode's list visible. refreData resets to page 1 and fetches.
 * Load-more on either adapter advances the shared currPage and fetches the next page. httpList's
 * callback passes each page to show, which merges it into that mode's adapter. Tapping the mode
 * toggle flips selMode and refreshes. A RefresVo event on EventBus also refreshes; the
 * subscription lasts from initView to onDestroy. openRow is static, so other screens can open rows
 * the same way.
 */
package com.garvorix.siyang.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.ChatActivity;
import com.garvorix.siyang.activity.home.person.RealActivity;
import com.garvorix.siyang.adapter.JobManiAdapter;
import com.garvorix.siyang.adapter.RecuitManiAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.JobMainVo;
import com.garvorix.siyang.model.response.RecuitMainVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Recruitment home: hiring posts (mode 0) or seeker posts (mode 1), paged; entries to search,
 * publish (after the real-name check), the collections and the user's own posts.
 */
public class RecuitMainActivity extends BaseActivity {

    @Bind(R.id.recuit_rv)
    RecyclerView recuit_rv;
    @Bind(R.id.job_rv)
    RecyclerView job_rv;
    @Bind(R.id.san_iv)
    ImageView sel_iv;
    @Bind(R.id.empty_tv)
    TextView empty_tv;

    /**
     * Holds RecuitMainVo rows, filled only while selMode is 0.
     */
    private RecuitManiAdapter recuitAdapter;
    /**
     * Holds JobMainVo rows, filled only while selMode is 1.
     */
    private JobManiAdapter jobAdapter;
    /**
     * Sent as "count" in each request and given to openLoadMore as the page size.
     */
    private int pageSize = 10;
    /**
     * Shared by both lists. It is reset to 1 by refreData and advanced by load-more in either
     * adapter.
     */
    private int currPage = 1;
    /** 0 lists hiring posts, 1 seeker posts. */
    private int selMode = 0;

    /** A published post (RecuitJobPubActivity posts RefresVo) reloads the list. */
    @Subscribe
    public void refreshData(RefresVo vo) {
        // Reloads page 1 of whichever mode is current when the event arrives.
        refreData();
    }

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recuit_main);
        ButterKnife.bind(this);
        // Required for refreshData to receive events; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);

        // One listener serves both adapters; openRow chooses what to open from the item's class,
        // not from the adapter.
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener open = new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openRow(RecuitMainActivity.this, adapter.getData().get(position), view.getId());
            }
        };
        recuitAdapter = new RecuitManiAdapter(null);
        recuitAdapter.setOnRecyclerViewItemChildClickListener(open);
        jobAdapter = new JobManiAdapter(null);
        jobAdapter.setOnRecyclerViewItemChildClickListener(open);
        initList(recuit_rv, recuitAdapter);
        initList(job_rv, jobAdapter);
    }

    /** A hiring row's chat link (real_tip_tv) opens the chat with its poster; any other row click opens the detail. */
    static void openRow(Activity from, Object item, int viewId) {
        // A seeker post opens JobDtlActivity whichever child view was tapped.
        if (item instanceof JobMainVo) {
            from.startActivity(new Intent(from, JobDtlActivity.class).putExtra("recuit_id", ((JobMainVo) item).getId()));
            return;
        }
        // Every other item is cast to RecuitMainVo; the two adapters hold only these two types.
        RecuitMainVo vo = (RecuitMainVo) item;
        // The chat is a C2C conversation whose id is the poster's userId.
        if (viewId == R.id.real_tip_tv) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(vo.getUserId());
            chatInfo.setChatName(vo.getUserName());
            from.startActivity(new Intent(from, ChatActivity.class).putExtra("chat_info_vo", chatInfo));
        } else {
            from.startActivity(new Intent(from, RecuitDtlActivity.class).putExtra("recuit_id", vo.getId()));
        }
    }

    private void initList(RecyclerView rv, BaseQuickAdapter adapter) {
        // Enables load-more for pages of pageSize rows (10). The request fires through the
        // listener set below.
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The shared counter advances before the request, so the next page number is sent.
                currPage++;
                httpList(currPage);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreData();
    }

    /** Shows the list of the current mode and loads its page 1. */
    public void refreData() {
        // The list for the current mode is shown and the other hidden before page 1 is requested.
        currPage = 1;
        recuit_rv.setVisibility(selMode == 0 ? View.VISIBLE : View.GONE);
        job_rv.setVisibility(selMode == 1 ? View.VISIBLE : View.GONE);
        httpList(currPage);
    }

    private void httpList(final int page) {
        // Snapshots the mode so the callback can drop a response that arrives after a mode switch.
        final int mode = selMode;
        Map<String, Object> map = new HashMap<>();
        map.put("count", pageSize);
        map.put("page", page);
        // The endpoint follows the snapshotted mode; the body sends the page size and the page
        // number.
        HttpUtils.okPost(this, mode == 0 ? Constants.url_hrWork_list : Constants.url_userApplyJob_list, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                if (!head.getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(RecuitMainActivity.this, head.getMsg());
                } else if (mode == selMode) {
                    // The body is read as a map whose "list" holds the rows and whose "count"
                    // holds the total number of posts.
                    Map bd = (Map) vo.getRes_bd();
                    String list = JsonUtil.getJsonString(bd.get("list"));
                    int count = ((Number) bd.get("count")).intValue();
                    if (mode == 0) {
                        show(recuitAdapter, JsonUtil.jsonToArrayList(list, RecuitMainVo.class), page, count);
                    } else {
                        show(jobAdapter, JsonUtil.jsonToArrayList(list, JobMainVo.class), page, count);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /** Page 1 replaces the rows, later pages append; more pages load while fewer than count are shown. */
    private <T> void show(BaseQuickAdapter<T> adapter, List<T> list, int page, int count) {
        // Page 1 replaces the rows rather than appending, so a refresh or mode switch starts
        // clean.
        if (page == 1) {
            adapter.getData().clear();
        }
        adapter.getData().addAll(list);
        // More pages stay enabled while fewer rows than count are shown. For example, with count
        // 23, page 1 gives 10 < 23 and page 3 gives 23, which stops loading.
        adapter.notifyDataChangedAfterLoadMore(adapter.getData().size() < count);
        // The empty hint depends only on the list just updated, which is the visible one.
        empty_tv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back, R.id.search_ib, R.id.san_iv, R.id.publish_tv, R.id.coll_tv, R.id.my_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ib:
                // The search screen gets reportType 4 in mode 0 and 5 in mode 1.
                startActivity(new Intent(this, RecuitSearchListActivity.class).putExtra("reportType", selMode == 0 ? 4 : 5));
                break;
            case R.id.san_iv:
                // Flips between 0 and 1; the icon and visible list follow, and page 1 of the new
                // mode is fetched.
                selMode = 1 - selMode;
                sel_iv.setBackgroundResource(selMode == 0 ? R.mipmap.news : R.mipmap.news_selection);
                refreData();
                break;
            case R.id.publish_tv:
                // Publishing first asks the server for the real-name status.
                httpIsBank();
                break;
            case R.id.coll_tv:
                startActivity(new Intent(this, RecuitCollActivity.class));
                break;
            case R.id.my_tv:
                startActivity(new Intent(this, RecuitMyActivity.class));
                break;
        }
    }

    /** bankStatus "1" (no real-name check yet) opens RealActivity, otherwise the publish screen. */
    private void httpIsBank() {
        HttpUtils.okPost(this, Constants.url_hrWork_isBank, new HashMap<String, Object>(), new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                if (head.getRes_code().equals("1")) {
                    try {
                        // A bankStatus of "1" opens RealActivity, and any other value opens the
                        // publish screen. The publish screen always gets reportType 4, whichever
                        // mode is shown.
                        String bankStatus = new JSONObject(JsonUtil.getJsonString(vo.getRes_bd())).getString("bankStatus");
                        if (bankStatus.equals("1")) {
                            startActivity(new Intent(RecuitMainActivity.this, RealActivity.class));
                        } else {
                            startActivity(new Intent(RecuitMainActivity.this, RecuitJobPubActivity.class).putExtra("reportType", 4));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.ToastMessage(RecuitMainActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // RefresVo events.
        EventBus.getDefault().unregister(this);
    }
}
