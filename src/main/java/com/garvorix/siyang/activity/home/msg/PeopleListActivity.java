/*
 * Runs one screen shape for several people lists: each subclass supplies the title, the adapter,
 * the endpoint, how rows are read from the answer's body and what a row click does. initView
 * builds the list from newAdapter. initData posts otherUserId to url() and replaces the adapter's
 * data on success, and follow hands initData over to be run once the follow change is saved.
 * initData uses the adapter, so initView must have run first.
 */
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
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A list of people about a user (extra otherUserId) in activity_people_list: its title, the rows its
 * endpoint answers (an empty text when none), a row's click, and back.
 */
public abstract class PeopleListActivity<T> extends BaseActivity {

    @Bind(R.id.people_title_tv)
    TextView title_tv;
    @Bind(R.id.people_rv)
    RecyclerView people_rv;
    @Bind(R.id.people_empty_tv)
    TextView empty_tv;

    /**
     * Read from the extra in initArgs and sent as the only request parameter. Subclasses may read
     * it too, as FollowListActivity does to tell whether the list is the viewer's own.
     */
    protected String otherUserId;
    private BaseQuickAdapter<T> adapter;

    protected abstract String title();

    protected abstract BaseQuickAdapter<T> newAdapter();

    /** The endpoint that lists the rows for otherUserId. */
    protected abstract String url();

    /** The rows in the answer's res_bd. */
    protected abstract List<T> rows(Object body);

    /** A click on the row's view. */
    protected abstract void onRowClick(T vo, View view);

    @Override
    protected void initArgs(Intent intent) {
        otherUserId = intent.getStringExtra("otherUserId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_people_list);
        ButterKnife.bind(this);
        title_tv.setText(title());
        adapter = newAdapter();
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The listener's adapter argument is ignored; position indexes this activity's own
                // adapter, whose data setNewData replaces on each load.
                onRowClick(adapter.getData().get(position), view);
            }
        });
        people_rv.setLayoutManager(new LinearLayoutManager(this));
        people_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("otherUserId", otherUserId);
        HttpUtils.okPost(this, url(), map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the current rows and empty text as they were.
                if (res_hd.getRes_code().equals("1")) {
                    adapter.setNewData(rows(responseVo.getRes_bd()));
                    // Checked after every successful load, so a reload that returns no rows shows
                    // the empty text again.
                    empty_tv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.ToastMessage(PeopleListActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /** Opens the user's profile. */
    protected void openUser(String userId) {
        startActivity(new Intent(this, OtherPerInfoActivity.class).putExtra("userId", userId));
    }

    /** Follows the user (followed false) or unfollows them, then lists the rows afresh. */
    protected void follow(String userId, boolean followed) {
        // initData is passed as the callback, so the list is fetched again in full rather than one
        // row being changed.
        OtherPerInfoActivity.saveFollow(this, userId, followed, new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
