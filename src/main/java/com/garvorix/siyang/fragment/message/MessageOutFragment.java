package com.garvorix.siyang.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.activity.home.person.ChatGroupActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.adapter.CommAdapter;
import com.garvorix.siyang.adapter.MsgConteAdapter;
import com.garvorix.siyang.adapter.SysChageAdapter;
import com.garvorix.siyang.adapter.SysMsgAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.CommVo;
import com.garvorix.siyang.model.response.GroupListVo;
import com.garvorix.siyang.model.response.GroupVo;
import com.garvorix.siyang.model.response.MsgContVo;
import com.garvorix.siyang.model.response.SysChageVo;
import com.garvorix.siyang.model.response.SysMsgVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The message tab: rows for system notices, balance changes and comments (with unread counts),
 * then the user's group chats; a tapped kind lists its messages below, a tapped group opens its chat.
 * A group's swipe menu deletes its row or pins it to the top. A balance change opens the bills; a
 * comment opens its post, and its avatar the writer's profile.
 */
public class MessageOutFragment extends BaseFragment {

    @Bind(R.id.msg_rv)
    RecyclerView msg_rv;
    @Bind(R.id.dtl_rv)
    RecyclerView dtl_rv;

    private MsgConteAdapter adapter;
    /** The three message kinds (type 1 to 3), the first rows. */
    private List<MsgContVo> kinds = new ArrayList<>();
    /** The groups of the user's role, the rows after the kinds. */
    private List<GroupVo> groups = new ArrayList<>();
    /** The ids of the groups pinned above the kinds, and of those deleted from the list. */
    private List<String> pinned = new ArrayList<>();
    private List<String> deleted = new ArrayList<>();
    /** What each row stands for: a kind's type (1 to 3) or a group. */
    private List<Object> sources = new ArrayList<>();

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_message_out);
        ButterKnife.bind(this, mView);
        adapter = new MsgConteAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener((a, view, position) -> {
            Object source = sources.get(position);
            if (source instanceof Integer) {
                if (view.getId() == R.id.mask) {
                    httpList((Integer) source);
                }
                return;
            }
            GroupVo group = (GroupVo) source;
            if (view.getId() == R.id.iv_bills) {
                deleted.add(group.getGroupId());
                showRows();
            } else if (view.getId() == R.id.item_left) {
                groups.remove(group);
                groups.add(0, group);
                pinned.add(group.getGroupId());
                showRows();
            } else {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(group.getGroupId());
                chatInfo.setChatName(group.getGroupName());
                Intent intent = new Intent(getActivity(), ChatGroupActivity.class);
                intent.putExtra("chat_info_vo", chatInfo);
                startActivity(intent);
            }
        });
        msg_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        msg_rv.setAdapter(adapter);
        dtl_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        httpSummary();
        httpGroups();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            httpSummary();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /** The pinned groups' rows (last pinned first), the kinds' rows, then a row per other group. */
    private void showRows() {
        List<MsgContVo> rows = new ArrayList<>();
        sources = new ArrayList<>();
        addGroups(rows, true);
        for (int i = 0; i < kinds.size(); i++) {
            rows.add(kinds.get(i));
            sources.add(i + 1);
        }
        addGroups(rows, false);
        adapter.setNewData(rows);
    }

    /** Adds a row per group not deleted that is pinned, or not pinned. */
    private void addGroups(List<MsgContVo> rows, boolean isPinned) {
        for (GroupVo group : groups) {
            if (!deleted.contains(group.getGroupId()) && pinned.contains(group.getGroupId()) == isPinned) {
                MsgContVo row = new MsgContVo();
                row.setTil(group.getGroupName());
                row.setMsgType(2);
                row.setType(TIMConversationType.Group);
                rows.add(row);
                sources.add(group);
            }
        }
    }

    private void httpSummary() {
        post(Constants.URL_message_summary, new HashMap<>(), bd -> {
            kinds = JsonUtil.jsonToArrayList(bd, MsgContVo.class);
            showRows();
        });
    }

    /** The groups the user joins: those of the user's role. */
    private void httpGroups() {
        post(Constants.URL_imGroup_list, new HashMap<>(), bd -> {
            int role = (int) SPUtils.get(getActivity(), "ralnoren_userRoles", 0);
            groups = new ArrayList<>();
            for (GroupVo vo : JsonUtil.getObject(bd, GroupListVo.class).getList()) {
                if (vo.getGroupRolesId() == role) {
                    groups.add(vo);
                }
            }
            showRows();
        });
    }

    /** Lists the messages of type (1 notices, 2 balance changes, 3 comments); they are read now. */
    private void httpList(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        post(Constants.URL_message_list, map, bd -> {
            if (type == 1) {
                dtl_rv.setAdapter(new SysMsgAdapter(JsonUtil.jsonToArrayList(bd, SysMsgVo.class)));
            } else if (type == 2) {
                SysChageAdapter changes = new SysChageAdapter(JsonUtil.jsonToArrayList(bd, SysChageVo.class));
                changes.setOnRecyclerViewItemChildClickListener((a, view, position) ->
                        startActivity(new Intent(getActivity(), ZhangDanActivity.class)));
                dtl_rv.setAdapter(changes);
            } else {
                CommAdapter comms = new CommAdapter(JsonUtil.jsonToArrayList(bd, CommVo.class));
                comms.setOnRecyclerViewItemChildClickListener((a, view, position) -> {
                    CommVo vo = comms.getData().get(position);
                    if (view.getId() == R.id.face_indicator) {
                        startActivity(new Intent(getActivity(), OtherPerInfoActivity.class).putExtra("userId", vo.getUserId()));
                    } else {
                        startActivity(new Intent(getActivity(), DymicDtlActivity.class).putExtra("dymicId", vo.getDymicId()));
                    }
                });
                dtl_rv.setAdapter(comms);
            }
            httpSummary();
        });
    }

    /** Posts to url; on res_code "1" hands res_bd as JSON to done, else shows the server's message. */
    private void post(String url, Map<String, Object> map, final OnBody done) {
        HttpUtils.okPost(getActivity(), url, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                if (head.getRes_code().equals("1")) {
                    done.onBody(JsonUtil.getJsonString(vo.getRes_bd()));
                } else {
                    ToastUtils.ToastMessage(getActivity(), head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private interface OnBody {
        void onBody(String bd);
    }
}
