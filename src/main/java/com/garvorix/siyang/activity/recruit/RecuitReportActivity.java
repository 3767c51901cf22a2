/*
 * Lets the user report an item by picking one reason from a list, or by typing one, and then
 * submits it. initArgs reads the target id and report type from the Intent. initView turns that
 * type's string array into unselected rows in jubaoData, and initAdapter shows them in a
 * RecyclerView. Tapping a row's selector records selPosi and highlights only that row; the last
 * row also reveals the free-text box. Submit posts the reason, the type and the id, then either
 * opens the finish screen on result code "1" or toasts the server's message.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.RecuitJubaoAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.RecuitJubaoVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RecuitReportActivity extends BaseActivity {

    @Bind(R.id.recuit_go_mange_til_tv)
    RecyclerView report_rv;
    @Bind(com.google.zxing.R.id.notification_background)
    EditText other_et;
    @Bind(R.id.notice_content_extra)
    ConstraintLayout other_cl;

    private RecuitJubaoAdapter adapter;

    /**
     * True while the last row is the current choice; httpSaveReport then sends the typed text
     * instead of the row's content.
     */
    private boolean isLast = false;
    private List<RecuitJubaoVo> jubaoData = new ArrayList<>();

    /**
     * Starts at 0, so submitting before any tap sends the first reason's text even though no row
     * is shown as selected.
     */
    private int selPosi = 0;
    private int id;
    private int reportType;

    @Override
    protected void initArgs(Intent intent) {
        // Missing extras fall back to id 0 and report type 4.
        id = intent.getIntExtra("recuit_id", 0);
        reportType = intent.getIntExtra("reportType", 4);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recuit_my);
        ButterKnife.bind(this);

        String[] arrs = {};
        // Only types 4 and 5 have reason arrays; any other type leaves arrs empty, so the list
        // shows no rows.
        switch (reportType) {
            case 4:
                arrs = this .getResources().getStringArray(R.array.recuit_recuit_report_arr);
                break;
            case 5:
                arrs = this .getResources().getStringArray(R.array.recuit_job_report_arr);
                break;
        }
        for (String arr : arrs) {
            RecuitJubaoVo vo = new RecuitJubaoVo();
            vo.setContent(arr);
            vo.setSel(false);
            jubaoData.add(vo);
        }

        initAdapter();
    }

    public void initAdapter() {
        adapter = new RecuitJubaoAdapter(jubaoData);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // selPosi is set before the view-id check, so it follows the most recent child
                // click of any kind.
                selPosi = position;
                if (view.getId() == R.id.recuit_go_mange_iv) {
                    clearSel();
                    // The last entry is "other": show the free-text input
                    if (position == RecuitReportActivity.this.jubaoData.size() - 1) {
                        isLast = true;
                        other_cl.setVisibility(View.VISIBLE);
                    } else {
                        isLast = false;
                        other_cl.setVisibility(View.GONE);
                    }

                    RecuitReportActivity.this.jubaoData.get(position).setSel(true);
                    // A full refresh is needed because the previously selected row could be
                    // anywhere in the list.
                    RecuitReportActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });

        // 设置排列样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        report_rv.setLayoutManager(layoutManager);
        report_rv.setAdapter(adapter);
    }

    /**
     * Only resets the flags; the caller must notify the adapter for the rows to redraw.
     */
    public void clearSel() {
        for (RecuitJubaoVo vo : jubaoData) {
            vo.setSel(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.comit_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comit_ib:
                httpSaveReport();
                break;
        }
    }

    private void httpSaveReport() {
        Map<String, Object> params = new HashMap<>();

        // For example, with five reasons and the fifth tapped, isLast is true, so reportText is
        // whatever is in other_et. Tapping the second reason sends jubaoData.get(1)'s content.
        if (isLast) {
            params.put("reportText", other_et.getText().toString());
        } else {
            params.put("reportText", jubaoData.get(selPosi).getContent());
        }

        params.put("reportType", reportType);
        params.put("tbId", id);
        HttpUtils.okPost(this, Constants.url_userReport_saveReport, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.d("RecuitMainActivity", body);
                _ResponseVo beanResponse = JsonUtil.getObject(body, _ResponseVo.class);
                _ResponseHeadVo head = beanResponse.getRes_hd();
                // The result code is compared as the string "1"; any other code shows the server's
                // msg as a toast and stays on this screen.
                if (head.getRes_code().equals("1")) {
                    Intent intent = new Intent(RecuitReportActivity.this, RecuitReportFinshActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.ToastMessage(RecuitReportActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(RecuitReportActivity.this, "请求失败，请检查网络");
            }
        });
    }
}
