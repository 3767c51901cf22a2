/*
 * Sets up a one-to-one chat screen around a ChatInfo passed in by the starter, filling its goods
 * rows from the same goods-list endpoint. initData asks for the other user's on-sale goods, shown
 * as horizontal big cards, and for the current user's own goods, shown in a four-column panel.
 * Tapping a panel good's picture toggles its selection, and the small-card row is rebuilt from the
 * selected goods each time. The two requests run independently and each fills only its own
 * adapter, so their responses may arrive in either order.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.adapter.ImGoodAdapter;
import com.garvorix.siyang.adapter.SendRvBigAdapter;
import com.garvorix.siyang.adapter.SendRvSmaAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ImCustGoodVo;
import com.garvorix.siyang.model.response.ImGoodVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One-to-one chat: the app's frame around the IM chat (the IM service is a stand-in): the other
 * user's name and the goods they sell as big cards; the user's own goods in the panel, where the
 * picked ones become the small cards to send.
 */
public class ChatActivity extends BaseActivity {

    @Bind(R.id.chat_til_tv)
    TextView til_tv;
    @Bind(R.id.chat_big_rv)
    RecyclerView big_rv;
    @Bind(R.id.chat_send_rv)
    RecyclerView send_rv;
    @Bind(R.id.chat_good_rv)
    RecyclerView good_rv;

    private ChatInfo mChatInfo;
    /**
     * The three adapters start with no data; views attach to them in initView and the requests
     * fill them later.
     */
    private SendRvBigAdapter bigAdapter = new SendRvBigAdapter(null);
    private SendRvSmaAdapter sendAdapter = new SendRvSmaAdapter(null);
    private ImGoodAdapter goodAdapter = new ImGoodAdapter(null);

    @Override
    protected void initArgs(Intent intent) {
        // A C2C ChatInfo: id = the other user's id, chatName = their name.
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chat_info_vo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        til_tv.setText(mChatInfo.getChatName());
        big_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        big_rv.setAdapter(bigAdapter);
        send_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        send_rv.setAdapter(sendAdapter);
        good_rv.setLayoutManager(new GridLayoutManager(this, 4));
        good_rv.setAdapter(goodAdapter);
        goodAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            // Only the picture's click counts; other child clicks in a panel cell are ignored.
            if (view.getId() == R.id.good_loc_iv) {
                ImGoodVo vo = goodAdapter.getData().get(position);
                vo.setSel(!vo.isSel());
                goodAdapter.notifyItemChanged(position);
                // The picked list is rebuilt from the whole panel in panel order, not tap order:
                // with goods A, B, C, tapping C then A sends [A, C]; tapping A again leaves [C].
                List<ImCustGoodVo> picked = new ArrayList<>();
                for (ImGoodVo g : goodAdapter.getData()) {
                    if (g.isSel()) {
                        // JsonUtil converts each selected ImGoodVo into the ImCustGoodVo type the
                        // small-card adapter takes.
                        picked.add(JsonUtil.getObjectFromObject(g, ImCustGoodVo.class));
                    }
                }
                sendAdapter.setNewData(picked);
            }
        });
    }

    @Override
    protected void initData() {
        httpGoods(mChatInfo.getId(), false);
        // The current user's id is read from preferences under operId; true sends that list to the
        // panel instead of the big cards.
        httpGoods((String) SPUtils.get(this, "operId", ""), true);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        finish();
    }

    /** The on-sale goods of userId: the user's own (mine) fill the panel, the other's the big cards. */
    private void httpGoods(String userId, final boolean mine) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.okPost(this, Constants.URL_message_goodList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // Any code other than "1" shows the server's message and leaves both adapters as
                // they were.
                if (!head.getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(ChatActivity.this, head.getMsg());
                    return;
                }
                String bd = JsonUtil.getJsonString(vo.getRes_bd());
                if (mine) {
                    List<ImGoodVo> list = JsonUtil.jsonToArrayList(bd, ImGoodVo.class);
                    // Every own good is tagged with type 1 before it reaches the panel adapter;
                    // the other user's goods are parsed straight into the card type without this
                    // tag.
                    for (ImGoodVo g : list) {
                        g.setType(1);
                    }
                    goodAdapter.setNewData(list);
                } else {
                    bigAdapter.setNewData(JsonUtil.jsonToArrayList(bd, ImCustGoodVo.class));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
