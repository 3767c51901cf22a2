/*
 * Shows a group chat's header: the group title, how many members are online and a horizontal row
 * of online members. initData fires two independent requests through the shared post helper: one
 * scans the group list for this group's name, the other loads the online count and the first page
 * of online members. The count is kept as a string so the online-count button can pass it to
 * OnLineActivity together with the ChatInfo. A member's avatar opens that member's profile by user
 * id.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.adapter.ChatGroupTilAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ChatTilGroupListVo;
import com.garvorix.siyang.model.response.GroupListVo;
import com.garvorix.siyang.model.response.GroupVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Group chat: the app's frame around the IM chat (the IM service is a stand-in): the group's title,
 * its online count (opens the online list) and the online members' avatars (each opens a profile).
 */
public class ChatGroupActivity extends BaseActivity {

    @Bind(R.id.group_til_tv)
    TextView til_tv;
    @Bind(R.id.on_line_tv)
    TextView on_line_tv;
    @Bind(R.id.group_rv)
    RecyclerView group_rv;

    private ChatInfo mChatInfo;
    /**
     * Starts at "0", so opening the online list before the count request succeeds passes 0.
     */
    private String onLineCount = "0";
    private ChatGroupTilAdapter adapter = new ChatGroupTilAdapter(null);

    @Override
    protected void initArgs(Intent intent) {
        // A Group ChatInfo: id = the group's id.
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chat_info_vo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_group);
        ButterKnife.bind(this);
        // The ChatInfo name shows at once and is replaced only if httpTitle later finds this group
        // in the list.
        til_tv.setText(mChatInfo.getChatName());
        group_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        group_rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener((a, view, position) -> {
            Intent intent = new Intent(this, OtherPerInfoActivity.class);
            intent.putExtra("userId", adapter.getData().get(position).getUserId());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        httpTitle();
        httpOnLine();
    }

    @OnClick({R.id.back, R.id.on_line_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else {
            Intent intent = new Intent(this, OnLineActivity.class);
            intent.putExtra("chat_info_vo", mChatInfo);
            intent.putExtra("on_line_count", onLineCount);
            startActivity(intent);
        }
    }

    /** The group's name from the group list (starters may pass only its id). */
    private void httpTitle() {
        post(Constants.URL_imGroup_list, new HashMap<>(), bd -> {
            // The loop does not stop at the first match: if no group id matches, the ChatInfo name
            // stays; if several match, the last one's name wins.
            for (GroupVo vo : JsonUtil.getObject(bd, GroupListVo.class).getList()) {
                if (vo.getGroupId().equals(mChatInfo.getId())) {
                    til_tv.setText(vo.getGroupName());
                }
            }
        });
    }

    /** The online count and the first page of online members. */
    private void httpOnLine() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with a count of ten; the text shows the server's total, so 23 online
        // gives 在线23人 while the row holds only that first page.
        map.put("count", 10);
        map.put("page", 1);
        map.put("groupId", mChatInfo.getId());
        post(Constants.URL_imGroup_onlineMemberList, map, bd -> {
            ChatTilGroupListVo vo = JsonUtil.getObject(bd, ChatTilGroupListVo.class);
            onLineCount = String.valueOf(vo.getCount());
            on_line_tv.setText("在线" + onLineCount + "人");
            adapter.setNewData(vo.getList());
        });
    }

    /** Posts to url; on res_code "1" hands res_bd as JSON to done, else shows the server's message. */
    private void post(String url, Map<String, Object> map, final OnBody done) {
        HttpUtils.okPost(this, url, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // Only code "1" reaches done; other codes show the message, and network errors
                // leave the screen unchanged.
                if (head.getRes_code().equals("1")) {
                    done.onBody(JsonUtil.getJsonString(vo.getRes_bd()));
                } else {
                    ToastUtils.ToastMessage(ChatGroupActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Receives res_bd re-serialised as a JSON string, which each caller parses into its own
     * response type.
     */
    private interface OnBody {
        void onBody(String bd);
    }
}
