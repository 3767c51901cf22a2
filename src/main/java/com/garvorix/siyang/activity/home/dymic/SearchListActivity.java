/*
 * Runs a user search screen with a text box and search button, up to six saved recent queries
 * shown as tags, and a paged, pull-to-refresh list of matching users whose follow state can be
 * toggled. initArgs reads the saved history from shared preferences. initView binds the views,
 * builds both adapters and sets which panel shows first. Each search, refresh and scroll to the
 * end calls httpList with the page number kept in currPage. httpSavefollow flips one row's follow
 * flag once the server confirms the change.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.adapter.SearchAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.FollowListVo;
import com.garvorix.siyang.model.response.FollowVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.DialogPopup;
import com.garvorix.suining.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchListActivity extends BaseActivity{

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.fahuo_time_tv)
    RecyclerView user_rv;
    @Bind(R.id.fan_dtl_follow_btn)
    ConstraintLayout user_zanwu_cl;
    @Bind(R.id.shou_til_tv)
    SwipeRefreshLayout srl;
    @Bind(R.id.rule_bom_yezi_iv)
    EditText search_et;
    @Bind(R.id.role_wanfa_tv)
    Button search_btn;
    @Bind(R.id.cha)
    ImageButton cha;
    @Bind(R.id.sale_head_cl)
    TextView search_tip;
    @Bind(R.id.iv_rule2)
    ConstraintLayout jilu_cl;
    @Bind(R.id.iv_set)
    TagFlowLayout jilu_rv;
    @Bind(R.id.my_rol_iv)
    TextView no_search_tv;




    /**
     * Holds the user rows. httpList clears its data on page 1 and appends each page to it, and the
     * child-click handler reads rows from it by position.
     */
    private SearchAdapter adapter;

    /**
     * pageSize is sent as count with each request and also passed to openLoadMore. currPage is
     * reset to 1 by each refresh and search, incremented by load-more, and stepped back when a
     * later page fails.
     */
    private int pageSize = 10;
    private int currPage = 1;

    /**
     * Recent queries, newest first, stored as JSON under the preference key lisi_search_list;
     * after each in-place change the tag view is refreshed with notifyDataChanged.
     */
    private List<JiluVo> jiluList = new ArrayList<>();
    private TagAdapter jiluAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initArgs(Intent intent) {
        // An empty string is both the default and what the clear-history button stores, so either
        // case leaves jiluList as the empty list it started as.
        String searchStr = (String) SPUtils.get(this, "lisi_search_list", "");
        if(!StringUtils.isBlank(searchStr)){
            jiluList = JsonUtil.jsonToArrayList(searchStr, JiluVo.class);
            Log.d("zhangsan",jiluList.get(0).toString());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
        initAdapter();

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-blank text shows the history panel, hides the placeholder and the tip, and
                // enables the search button. Blank text hides the results list and the empty-state
                // panel and disables the button with its inactive background.
                if (!StringUtils.isBlank(search_et.getText().toString())) {
                    jilu_cl.setVisibility(View.VISIBLE);
                    no_search_tv.setVisibility(View.GONE);
                    search_tip.setVisibility(View.GONE);

                    search_btn.setEnabled(true);
                    search_btn.setBackgroundResource(R.drawable.commit_btn_bg);
                } else {
                    user_zanwu_cl.setVisibility(View.GONE);
                    user_rv.setVisibility(View.GONE);

                    search_btn.setEnabled(false);
                    search_btn.setBackgroundResource(R.drawable.commit_btn_nor_bg);
                }
            }
        });
        // Must run after ButterKnife.bind, because it reads user_rv's layout params.
        initRvHigh();

        // Starting state: no search tip, and either the history tags or the no-history text,
        // depending on whether initArgs loaded any records.
        search_tip.setVisibility(View.GONE);
        if(jiluList.size()>0){
            jilu_cl.setVisibility(View.VISIBLE);
            no_search_tv.setVisibility(View.GONE);
        }else{
            jilu_cl.setVisibility(View.GONE);
            no_search_tv.setVisibility(View.VISIBLE);
        }

    }

    private void initAdapter() {

        // Pull-to-refresh restarts from page 1; the spinner is stopped in httpList's callbacks, on
        // success or on error.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currPage=1;
                httpList(currPage);
            }
        });


        // Each history record becomes one inflated tag view showing its name. Tapping a tag only
        // fills the search box, which runs afterTextChanged but sends no request.
        jiluAdapter = new TagAdapter<JiluVo>(jiluList) {
            @Override
            public View getView(FlowLayout parent, int position, JiluVo s) {
                View inflate = LayoutInflater.from(SearchListActivity.this).inflate(R.layout.item_recuit_main, jilu_rv, false);
                TextView tv = inflate.findViewById(R.id.multi_mode);
                tv.setText(s.getName());
                return inflate;
            }
        };
        jilu_rv.setAdapter(jiluAdapter);
        jilu_rv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search_et.setText(jiluList.get(position).getName());
                return true;
            }
        });

        // Starts with no rows. The load-more listener raises currPage before it requests, so each
        // trigger fetches the next page.
        adapter = new SearchAdapter(null);
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage =  currPage+1;
                httpList(currPage);
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row at the tapped position: face_image toggles following it, and mask opens
                // that user's profile.
                final FollowVo followVo = SearchListActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.face_image:
                        // isFollow 0 means not followed, so the follow request goes out at once.
                        // Unfollowing first asks for confirmation; only the confirm button
                        // dismisses the dialog and sends the request, while the cancel callback
                        // sends nothing.
                        if (followVo.getIsFollow() == 0) {
                            httpSavefollow(followVo, position);
                        } else {
                            new DialogPopup(SearchListActivity.this, "是否取消关注", "我再想想", "确认",
                                    new DialogPopup.CancelClick() {
                                        @Override
                                        public void onCancelClick(DialogPopup dialog) {
                                        }
                                    }, new DialogPopup.ComitClick() {
                                @Override
                                public void onComitClick(DialogPopup dialog) {
                                    dialog.dismiss();
                                    httpSavefollow(followVo, position);
                                }
                            }).showReveal();
                        }
                        break;
                    case R.id.mask:
                        Intent intent = new Intent(SearchListActivity.this, OtherPerInfoActivity.class);
                        // OtherPerInfoActivity receives the shown user's id under the extra key
                        // userId.
                        intent.putExtra("userId", followVo.getBeiUserId());
                        startActivity(intent);
                        break;
                }

            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        user_rv.setLayoutManager(layoutManager);
        user_rv.setAdapter(adapter);
    }

    /**
     * Gives the result list a fixed pixel height worked out from the screen size instead of
     * letting the layout size it.
     */
    public void initRvHigh(){
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) user_rv.getLayoutParams();
        // Needs user_rv's parent to be a LinearLayout, or the cast throws. Example: a 1920 px
        // screen with y118 = 118 px, y98 = 98 px and a 72 px status bar gives 1920 − 118 − 98 − 72
        // = 1632 px.
        layoutParams.height =getScrnHeight()-getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y118)-getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y98)-  MeasureUtil.getStatusBarHeight(this);
        user_rv.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {

    }


    /**
     * Requests one page of users matching the search text. userName is sent only when the text is
     * non-blank, so a blank search sends just count and page. pageIndex is final so the callbacks
     * can tell page 1 from later pages.
     */
    private void httpList( final int pageIndex) {
        Map<String, Object> map = new HashMap<>();

        String userName = search_et.getText().toString();
        map.put("count", pageSize);
        map.put("page", pageIndex);
        if(!StringUtils.isBlank(userName)){
            map.put("userName", userName);
        }


        HttpUtils.okPost(this, Constants.URL_user_queryByUserNameOne, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("SearchListActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                // A result code of "1" means success. Any other code stops the spinner and shows
                // the server's message, leaving the rows as they were.
                if (res_hd.getRes_code().equals("1")) {
                    FollowListVo followListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), FollowListVo.class);
                    // Page 1 replaces the list: load-more is switched on again, the old rows are
                    // cleared and the refresh spinner stops.
                    if (pageIndex == 1) {
                        adapter.openLoadMore(pageSize, true);
                        adapter.getData().clear();
                        srl.setRefreshing(false);

                    } else {
                        // Compares the rows held before this page is added with the server's total
                        // count. Example with count 25 and pageSize 10: page 3 arrives while 20
                        // rows are held, 20 < 25 passes true, and 5 rows are added. If page 4 is
                        // then requested, 25 is not below 25, so false is passed.
                        if (adapter.getData().size() < followListVo.getCount()) {
                            adapter.notifyDataChangedAfterLoadMore(true);
                        } else {
                            adapter.notifyDataChangedAfterLoadMore(false);
                        }
                    }

                    adapter.getData().addAll(followListVo.getList());
                    adapter.notifyDataSetChanged();
                    // The empty-state panel takes the list's place whenever no rows remain after
                    // the update, for example when page 1 comes back empty.
                    if(adapter.getData().size()==0){
                        user_zanwu_cl.setVisibility(View.VISIBLE);
                        user_rv.setVisibility(View.GONE);
                    }else{
                        user_zanwu_cl.setVisibility(View.GONE);
                        user_rv.setVisibility(View.VISIBLE);
                    }
                } else {
                    srl.setRefreshing(false);
                    ToastUtils.ToastMessage(SearchListActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The rows stay as they were. A failed next page steps the page back and ends
                // load-more, which a refresh or a new search switches on again.
                ToastUtils.ToastMessage(SearchListActivity.this, "请求失败，请检查网络");
                srl.setRefreshing(false);
                if (pageIndex > 1) {
                    currPage--;
                    adapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.cha, R.id.role_wanfa_tv,R.id.iv_sell_manger})
    public void onViewClicked(View view) {
        // Dispatches the four ids that the view binder routes to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_sell_manger:
                // Clears the list in memory, the tag view and the stored preference together, so
                // the history is still empty after a restart.
                jiluList.clear();
                jiluAdapter.notifyDataChanged();
                SPUtils.put(SearchListActivity.this, "lisi_search_list", "");
                jilu_cl.setVisibility(View.GONE);
                no_search_tv.setVisibility(View.VISIBLE);
                break;

            case R.id.cha:
                // Clearing the text first runs afterTextChanged with blank input; the lines below
                // then show the history panel and hide the placeholder and the tip.
                search_et.setText("");
                jilu_cl.setVisibility(View.VISIBLE);
                no_search_tv.setVisibility(View.GONE);
                search_tip.setVisibility(View.GONE);

                break;



            case R.id.role_wanfa_tv:
                final String searchStr = search_et.getText().toString();


                // A non-blank query hides the history panel and is recorded unless an equal name
                // is already there; a query already in the list keeps its place instead of moving
                // to the front.
                if(!StringUtils.isBlank(searchStr)){
                    jilu_cl.setVisibility(View.GONE);
                    no_search_tv.setVisibility(View.GONE);
                    boolean hasRecord = false;
                    for (JiluVo jiluVo : jiluList) {
                        if(jiluVo.getName().equals(searchStr)){
                            hasRecord = true;
                            break;
                        }
                    }
                    if(!hasRecord){
                        JiluVo jiluVo = new JiluVo();
                        jiluVo.setName(searchStr);
                        // Example: with six records A to F, searching G gives G, A, …, F, which is
                        // seven items, so F is removed.
                        jiluList.add(0,jiluVo);
                        // keep at most 6 history records, dropping the oldest
                        if(jiluList.size()>6){
                            jiluList.remove(jiluList.size()-1);
                        }
                        // The whole list is rewritten as JSON on each new record, in the form
                        // initArgs reads back.
                        SPUtils.put(SearchListActivity.this, "lisi_search_list", JsonUtil.getJsonString(jiluList));
                        jiluAdapter.notifyDataChanged();
                    }

                    // The tip quotes the query and shows in place of the history panel while the
                    // results load.
                    search_tip.setText("搜索“"+searchStr+"”");
                    search_tip.setVisibility(View.VISIBLE);
                }else{
                    search_tip.setVisibility(View.GONE);
                    if(jiluList.size()>0){
                        jilu_cl.setVisibility(View.VISIBLE);
                        no_search_tv.setVisibility(View.GONE);
                    }else{
                        jilu_cl.setVisibility(View.GONE);
                        no_search_tv.setVisibility(View.VISIBLE);
                    }
                }

                // Both branches start a fresh page-1 request; with blank text it goes out without
                // userName.
                currPage=1;
                httpList(currPage);
                break;
        }
    }

    /**
     * Sends the opposite of the row's current state: isStatus "1" when isFollow is 1, and "0"
     * otherwise.
     */
    private void httpSavefollow(final FollowVo followVo, final int position) {
        Map<String, Object> map = new HashMap<>();

        map.put("beiUserId", followVo.getBeiUserId());
        if (followVo.getIsFollow() == 1) {
            map.put("isStatus", "1");
        } else {
            map.put("isStatus", "0");
        }

        HttpUtils.okPost(this, Constants.URL_USERFOLLOW_SAVEFOLLOW, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, okhttp3.Call call, okhttp3.Response response) {
                Log.d("SearchListActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    // The flag is read before it is changed, so each branch sets the opposite
                    // value on the row at position, and then only that row is redrawn.
                    if (followVo.getIsFollow() == 1) {
                        SearchListActivity.this.adapter.getData().get(position).setIsFollow(0);
                    } else {
                        SearchListActivity.this.adapter.getData().get(position).setIsFollow(1);
                    }
                    SearchListActivity.this.adapter.notifyItemChanged(position);

                } else {
                    ToastUtils.ToastMessage(SearchListActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * One history entry; its name is both the tag's text and the value written into the stored
     * JSON.
     */
    public class JiluVo{
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
