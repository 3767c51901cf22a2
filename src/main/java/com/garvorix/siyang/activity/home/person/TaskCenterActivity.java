/*
 * Shows a task screen with a daily task list and a weekly task list stacked inside one
 * NestedScrollView, with a two-tab TabLayout that scrolls between them. initView binds the views,
 * builds both adapters and the tabs, then sizes the scroll area. initData posts two list requests,
 * and each successful response replaces its adapter's data in place. Tapping an item's recuit_lr
 * child either claims that task's reward, which reloads both lists, or opens MainActivity on a
 * chosen page. Each adapter's showFinsh flag is toggled by onViewClicked and reset on every
 * reload, and an arrow image is swapped to match it.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.adapter.DayTaskAdapter;
import com.garvorix.siyang.adapter.WeekTaskAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.DayTaskListVo;
import com.garvorix.siyang.model.response.DayTaskVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.TaskRulePopup;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：任务中心
 */
public class TaskCenterActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.file_status_tv)
    TextView rule_tv;
    @Bind(R.id.money_tv)
    TabLayout task_tab;


    @Bind(R.id.src_atop)
    NestedScrollView task_nsv;
    @Bind(R.id.spread_inside)
    ConstraintLayout task_cl;
    @Bind(R.id.src_in)
    RecyclerView task_rv;
    @Bind(R.id.spzyq_til_tv)
    ConstraintLayout task_finsh_cl;
    @Bind(R.id.spzyq_val_tv)
    ImageView task_finsh_iv;

    @Bind(R.id.active_cl)
    ConstraintLayout active_cl;
    @Bind(R.id.active_rv)
    RecyclerView active_rv;
    @Bind(R.id.web_pro) View spacer_view;

    @Bind(R.id.active_finsh_cl)
    ConstraintLayout active_finsh_cl;
    @Bind(R.id.active_finsh_iv)
    ImageView active_finsh_iv;



    /**
     * Both adapters start with a null list and are filled in place by the list requests; the click
     * handlers read items from their data by position.
     */
    private DayTaskAdapter taskAdapter;
    private WeekTaskAdapter weekAdapter;



    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before the init
        // calls, because all of them dereference the bound views.
        setContentView(R.layout.activity_tanwei_dtl);
        ButterKnife.bind(this);

        initAdapter();
        initWeekAdapter();
        initTab();

        // Sizing the scroll area after binding needs task_nsv and spacer_view to be non-null.
        initRvHigh();
    }

    @Override
    protected void initData() {
        httpDayList();
        httpWeekList();
    }

    public void initRvHigh(){
        // The cast assumes task_nsv sits in a ConstraintLayout. The height is the screen height
        // less two dimension resources and the status bar: with a 1920 px screen, y118 at 200, y72
        // at 120 and a 60 px status bar, the scroll view becomes 1540 px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)this.task_nsv.getLayoutParams();
        int height = getScrnHeight()
                - getResources().getDimensionPixelSize(R.dimen.y118)
                - getResources().getDimensionPixelSize(R.dimen.y72)
                - MeasureUtil.getStatusBarHeight(this);
        params.height = height;
        this.task_nsv.setLayoutParams(params);

        // With the same numbers and y116 at 150, spacer_view is kept at least 1390 px tall,
        // whatever the two lists hold.
        this.spacer_view.setMinimumHeight(height - getResources().getDimensionPixelSize(R.dimen.y116));
    }

    public void initAdapter(){
        this.taskAdapter = new DayTaskAdapter(null);
        // Only clicks on the recuit_lr child act. Status "0" posts a reward claim for that task.
        // Any other status routes by task name, and a name containing none of the three keywords
        // does nothing.
        taskAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            DayTaskVo vo = taskAdapter.getData().get(position);
            String task_name = vo.getTaskName();

            if (view.getId() == R.id.recuit_lr){
                if (vo.getTaskStatus().equals("0")){
                    httpPrize(vo);
                }else{
                    if (task_name.contains("动态") || task_name.contains("评论")){
                        Intent intent = new Intent();
                        // CLEAR_TOP brings an existing MainActivity to the front and finishes the
                        // activities above it in its task. nowPage is 1 for the first two keywords
                        // and 2 for the third.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(this, MainActivity.class);
                        intent.putExtra("nowPage", 1);
                        startActivity(intent);
                    } else if (task_name.contains("摆摊")){
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(this, MainActivity.class);
                        intent.putExtra("nowPage", 2);
                        startActivity(intent);
                    }
                }
            }

        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.task_rv.setLayoutManager(manager);
        this.task_rv.setAdapter(taskAdapter);
        // Nested scrolling is off, so the outer task_nsv scrolls both lists as one page.
        this.task_rv.setNestedScrollingEnabled(false);
    }

    public void initWeekAdapter(){
        this.weekAdapter = new WeekTaskAdapter(null);
        // Unlike the daily list, any status other than "0" opens MainActivity with nowPage 1,
        // whatever the task name.
        weekAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            DayTaskVo vo = weekAdapter.getData().get(position);
            String task_name = vo.getTaskName();

            if (view.getId() == R.id.recuit_lr){
                if (vo.getTaskStatus().equals("0")){
                    httpPrize(vo);
                }else{
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(this, MainActivity.class);
                    intent.putExtra("nowPage", 1);
                    startActivity(intent);
                }
            }

        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.active_rv.setLayoutManager(manager);
        this.active_rv.setAdapter(weekAdapter);
        this.active_rv.setNestedScrollingEnabled(false);
    }


    public void initTab(){
        // The tab labels also serve as the switch keys in onTabSelected, so a label changed here
        // must be changed there too.
        String[] tabs = { "每日任务", "周活跃度"};
        for(String tab : tabs){
            this.task_tab.addTab(this.task_tab.newTab().setText(tab));
        }

        this.task_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The daily tab scrolls task_nsv to the top. The weekly tab scrolls down by
                // task_cl's height, read at selection time so that it reflects the current daily
                // list. Reselecting a tab does nothing, and scrolling by hand does not change the
                // selected tab.
                String text = tab.getText().toString();
                switch (text){
                    case "每日任务":
                        task_nsv.scrollTo(0,0);
                        break;
                    case "周活跃度":
                        task_nsv.scrollTo(0,task_cl.getHeight());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });




        task_tab.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.translucent_background)));
    }

    @Override
    protected void initArgs(Intent intent) {

    }




    /**********************网络请求***************************/
    private void httpDayList(){
        // The request sends no parameters. A head code of "1" parses the body as DayTaskListVo.
        // Any other code toasts the server's message, and a failed request toasts a fixed network
        // message.
        Map<String, Object> param = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_task_dailyList,param,new HttpUtils.OnPostCall(){

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("TaskCenterActivity",result);
                _ResponseVo responseVo = JsonUtil.getObject(result,_ResponseVo.class);
                _ResponseHeadVo headVo = responseVo.getRes_hd();
                if (headVo.getRes_code().equals("1")){
                    DayTaskListVo listVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), DayTaskListVo.class);


                    List<DayTaskVo> taskVoList = listVo.getList();
                    // Each reload collapses the finished items again, and the arrow with them.
                    taskAdapter.setShowFinsh(false);
                    task_finsh_iv.setBackgroundResource(R.mipmap.shop_baitan);
                    // task_finsh_cl is shown once any task has status "2", and the loop stops at
                    // the first match; this method only ever sets it to VISIBLE.
                    for (DayTaskVo vo : taskVoList){
                        if (vo.getTaskStatus().equals("2")){
                            task_finsh_cl.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    // The adapter's own list is cleared and refilled rather than replaced. A full
                    // refresh then redraws every row with the showFinsh value reset above.
                    taskAdapter.getData().clear();
                    taskAdapter.getData().addAll(listVo.getList());
                    taskAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.ToastMessage(TaskCenterActivity.this,headVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(TaskCenterActivity.this, "请求失败，请检查网络");
            }
        });
    }


    /**
     * Same request and response handling as httpDayList, but for the weekly list, driving
     * weekAdapter, active_finsh_cl and active_finsh_iv.
     */
    private void httpWeekList(){
        Map<String, Object> param = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_task_weekList,param,new HttpUtils.OnPostCall(){

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("TaskCenterActivity",result);
                _ResponseVo responseVo = JsonUtil.getObject(result,_ResponseVo.class);
                _ResponseHeadVo headVo = responseVo.getRes_hd();
                if (headVo.getRes_code().equals("1")){
                    DayTaskListVo listVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), DayTaskListVo.class);


                    weekAdapter.getData().clear();
                    weekAdapter.getData().addAll(listVo.getList());
                    weekAdapter.notifyDataSetChanged();

                    List<DayTaskVo> taskVoList = listVo.getList();
                    // The weekly flag and arrow are reset on every reload too, so a successful
                    // claim leaves both lists in the off state.
                    weekAdapter.setShowFinsh(false);
                    active_finsh_iv.setBackgroundResource(R.mipmap.shop_baitan);
                    for (DayTaskVo vo : taskVoList){
                        if (vo.getTaskStatus().equals("2")){
                            active_finsh_cl.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    weekAdapter.getData().clear();
                    weekAdapter.getData().addAll(listVo.getList());
                    weekAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.ToastMessage(TaskCenterActivity.this,headVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(TaskCenterActivity.this, "请求失败，请检查网络");
            }
        });
    }

    private void httpPrize(DayTaskVo dayTaskVo){
        Map<String, Object> param = new HashMap<>();
        // Only the task's id is sent. On success the server message is toasted and both lists are
        // requested again, so each shows the statuses the server now reports.
        param.put("taskId", dayTaskVo.getTaskId());
        HttpUtils.okPost(this, Constants.URL_task_receivePrize,param,new HttpUtils.OnPostCall(){

            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("TaskCenterActivity",result);
                _ResponseVo responseVo = JsonUtil.getObject(result,_ResponseVo.class);
                _ResponseHeadVo headVo = responseVo.getRes_hd();
                if (headVo.getRes_code().equals("1")){
                    ToastUtils.ToastMessage(TaskCenterActivity.this,headVo.getMsg());

                    httpDayList();
                    httpWeekList();
                }else{
                    ToastUtils.ToastMessage(TaskCenterActivity.this,headVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(TaskCenterActivity.this, "请求失败，请检查网络");
            }
        });
    }


    /**********************回调***************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass call.
        super.onCreate(savedInstanceState);
    }

    /**
     * These ids are the same four that the binder attaches listeners to, and each case below keys
     * on one of them.
     */
    @OnClick({R.id.back, R.id.file_status_tv, R.id.spzyq_til_tv, R.id.active_finsh_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.file_status_tv:
                // The rule popup's only callback dismisses it.
                TaskRulePopup popup = new TaskRulePopup(this, new TaskRulePopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(TaskRulePopup popup, View view, int position) {
                        popup.dismiss();
                    }
                });
                popup.showReveal();
                break;
            case R.id.spzyq_til_tv:

                // Each press flips showFinsh, redraws the daily list and swaps the arrow:
                // shop_baitan when off and share when on, the same off image that the reloads set.
                if (this.taskAdapter.isShowFinsh()){
                    this.taskAdapter.setShowFinsh(false);
                    this.taskAdapter.notifyDataSetChanged();
                    this.task_finsh_iv.setBackgroundResource(R.mipmap.shop_baitan);

                }else{
                    this.taskAdapter.setShowFinsh(true);
                    this.taskAdapter.notifyDataSetChanged();
                    this.task_finsh_iv.setBackgroundResource(R.mipmap.share);
                }
                break;

            case R.id.active_finsh_cl:

                // The same toggle for the weekly list, using weekAdapter and active_finsh_iv.
                if (this.weekAdapter.isShowFinsh()){
                    this.weekAdapter.setShowFinsh(false);
                    this.weekAdapter.notifyDataSetChanged();
                    this.active_finsh_iv.setBackgroundResource(R.mipmap.shop_baitan);

                }else{
                    this.weekAdapter.setShowFinsh(true);
                    this.weekAdapter.notifyDataSetChanged();
                    this.active_finsh_iv.setBackgroundResource(R.mipmap.share);
                }
                break;
        }
    }
}
