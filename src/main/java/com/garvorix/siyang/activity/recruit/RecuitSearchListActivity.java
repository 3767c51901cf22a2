/*
 * Runs a paged keyword search over one of two post lists, chosen once from the intent. Nothing
 * loads at start. A search button tap stores the trimmed keyword, resets to page 1 and posts, and
 * the adapter's load-more callback posts later pages with the same stored keyword. Each reply
 * replaces the rows on page 1 or appends them otherwise, then tells the adapter whether more pages
 * remain by comparing the row count with the server's count. The fields reportType, keyword and
 * currPage are shared between these paths.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.JobManiAdapter;
import com.garvorix.siyang.adapter.RecuitManiAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.JobMainVo;
import com.garvorix.siyang.model.response.RecuitMainVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** Searches hiring posts (extra reportType 4) or seeker posts (5) by a keyword, paged; a row opens its detail. */
public class RecuitSearchListActivity extends BaseActivity {

    @Bind(R.id.search_et)
    EditText search_et;
    @Bind(R.id.search_rv)
    RecyclerView search_rv;
    @Bind(R.id.empty_tv)
    TextView empty_tv;

    private int reportType;
    private BaseQuickAdapter adapter;
    /**
     * Rows asked for per request; the same number is given to openLoadMore as the page size.
     */
    private int pageSize = 10;
    /**
     * The 1-based page of the latest request, reset to 1 by each new search.
     */
    private int currPage = 1;
    /**
     * Stored so load-more pages use the keyword of the last search even if the field's text has
     * changed since.
     */
    private String keyword = "";

    @Override
    protected void initArgs(Intent intent) {
        // Defaults to 4 when the extra is absent.
        reportType = intent.getIntExtra("reportType", 4);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recuit_search);
        ButterKnife.bind(this);
        // The adapter class and row type are fixed here for the screen's life and match the url
        // and model that httpSearch picks from the same reportType.
        adapter = reportType == 4 ? new RecuitManiAdapter(null) : new JobManiAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // A row tap is passed to RecuitMainActivity.openRow with the row's item and the
                // tapped view's id.
                RecuitMainActivity.openRow(RecuitSearchListActivity.this, a.getData().get(position), view.getId());
            }
        });
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter moves before the request and is not moved back if the request
                // fails.
                currPage++;
                httpSearch(currPage);
            }
        });
        search_rv.setLayoutManager(new LinearLayoutManager(this));
        search_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.search_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else {
            // Surrounding spaces are dropped, so "  x " is sent as "x"; an empty keyword is still
            // sent.
            keyword = search_et.getText().toString().trim();
            currPage = 1;
            httpSearch(currPage);
        }
    }

    private void httpSearch(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", pageSize);
        map.put("page", page);
        map.put("keyword", keyword);
        HttpUtils.okPost(this, reportType == 4 ? Constants.url_hrWork_list : Constants.url_userApplyJob_list, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                if (!head.getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(RecuitSearchListActivity.this, head.getMsg());
                    return;
                }
                // res_bd is read as a map holding "list", the page's rows, and "count", which is
                // compared with the row total below.
                Map bd = (Map) vo.getRes_bd();
                String list = JsonUtil.getJsonString(bd.get("list"));
                // Page 1 replaces the old rows, so a new search drops the previous results; later
                // pages append.
                if (page == 1) {
                    adapter.getData().clear();
                }
                adapter.getData().addAll(JsonUtil.jsonToArrayList(list, (Class<?>) (reportType == 4 ? RecuitMainVo.class : JobMainVo.class)));
                // The flag passed is true while fewer rows are loaded than count. For example,
                // with count 23 and page size 10, page 2 brings 20 rows (20 < 23, so loading
                // continues) and page 3 brings 23, which stops load-more.
                adapter.notifyDataChangedAfterLoadMore(adapter.getData().size() < ((Number) bd.get("count")).intValue());
                empty_tv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
