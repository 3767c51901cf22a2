/*
 * Shows a user's profile, loaded from the other-user info endpoint, with a dynamics tab and a
 * goods tab. isMe, found by comparing the stored operId with the userId extra, hides the follow
 * button and is handed to both goods adapters. httpInfo fills the header counts, the follow button
 * text and both tabs; it runs in initData and again after each successful follow or unfollow. Both
 * goods adapters share one child-click listener that leads to a good's detail, the tier screen,
 * the management screen, or openTier, which asks the server for the owner's tiers before choosing
 * where to go.
 */
package com.garvorix.siyang.activity.home.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.activity.home.msg.FanListActivity;
import com.garvorix.siyang.activity.home.msg.FollowListActivity;
import com.garvorix.siyang.activity.home.msg.ZanListActivity;
import com.garvorix.siyang.activity.home.shop.GoodAddActivity;
import com.garvorix.siyang.activity.home.shop.GoodManageActivity;
import com.garvorix.siyang.activity.home.shop.GoodsDtlActivity;
import com.garvorix.siyang.activity.home.shop.OpenGoodsActivity;
import com.garvorix.siyang.adapter.DymicAdapter;
import com.garvorix.siyang.adapter.MyGoodsAdapter;
import com.garvorix.siyang.adapter.MyGoodsHeadAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.OpenGoodListVo;
import com.garvorix.siyang.model.response.OpenGoodVo;
import com.garvorix.siyang.model.response.OtherInfoVo;
import com.garvorix.siyang.model.response.UserInfoVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A user's profile (extras userId, optional nowPage: 1 dynamics, 2 goods): name, role text, the
 * follow, fan and like counts (each opens its list), a follow button on others' profiles, and two
 * tabs, the user's dynamics and goods (the first three goods in the head row, the rest below).
 * A post opens its detail, a good its detail; on the user's own profile a tier on offer opens
 * OpenGoodsActivity at its index, a free slot and a good's validity lead to the opened tier (openTier),
 * and 管理 opens GoodManageActivity.
 */
public class OtherPerInfoActivity extends BaseActivity {

    @Bind(R.id.per_name_tv)
    TextView name_tv;
    @Bind(R.id.per_role_tv)
    TextView role_tv;
    @Bind(R.id.per_follow_btn)
    Button follow_btn;
    @Bind(R.id.per_follow_tv)
    TextView follow_tv;
    @Bind(R.id.per_fan_tv)
    TextView fan_tv;
    @Bind(R.id.per_zan_tv)
    TextView zan_tv;
    @Bind(R.id.per_dymic_tab_tv)
    TextView dymic_tab_tv;
    @Bind(R.id.per_good_tab_tv)
    TextView good_tab_tv;
    @Bind(R.id.per_dymic_rv)
    RecyclerView dymic_rv;
    @Bind(R.id.per_good_ll)
    LinearLayout good_ll;
    @Bind(R.id.per_good_head_rv)
    RecyclerView good_head_rv;
    @Bind(R.id.per_good_rv)
    RecyclerView good_rv;

    /**
     * If the extra is missing it stays null, which never equals the stored operId, so the screen
     * treats the user as someone else.
     */
    private String userId;
    /**
     * Defaults to 1 when the extra is absent; any value other than 2, not only 1, shows the
     * dynamics tab.
     */
    private int nowPage;
    private boolean isMe;
    /**
     * Null until the first successful httpInfo; the follow button does nothing while it is null.
     */
    private OtherInfoVo info;
    private DymicAdapter dymicAdapter = new DymicAdapter(null);
    private MyGoodsHeadAdapter headAdapter = new MyGoodsHeadAdapter(null);
    private MyGoodsAdapter goodsAdapter = new MyGoodsAdapter(null);

    @Override
    protected void initArgs(Intent intent) {
        userId = intent.getStringExtra("userId");
        nowPage = intent.getIntExtra("nowPage", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_per_info);
        ButterKnife.bind(this);
        // Set before any data arrives, so the goods adapters know from the start whether the
        // viewer owns these goods.
        isMe = SPUtils.get(this, "operId", "").equals(userId);
        headAdapter.setMe(isMe);
        goodsAdapter.setMe(isMe);
        dymicAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OtherPerInfoActivity.this, DymicDtlActivity.class);
                intent.putExtra("dymicId", dymicAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        // Shared by the head and list adapters; position and getData() belong to whichever adapter
        // raised the click, so position 0 in the lower list is the fourth good.
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener goodClick = new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.go_look:
                    case R.id.gone:
                        intent = new Intent(OtherPerInfoActivity.this, GoodsDtlActivity.class);
                        // Both go_look and gone open the tapped good's detail with the whole
                        // MyGoodsVo.
                        intent.putExtra("MyGoodsVo", (MyGoodsVo) adapter.getData().get(position));
                        break;
                    case R.id.good_head_rv:
                        intent = new Intent(OtherPerInfoActivity.this, OpenGoodsActivity.class);
                        // The index passed is the cell's position inside the adapter that raised
                        // the click.
                        intent.putExtra("index", position);
                        break;
                    case R.id.task_nsv:
                    case com.google.zxing.R.id.text2:
                    case R.id.fuwu_til_tv:
                    case R.id.add_good_btn:
                        // fuwu_til_tv and add_good_btn mean add (GoodAddActivity); task_nsv and
                        // com.google.zxing.R.id.text2 mean renew (OpenGoodsActivity); openTier
                        // starts its own activity after a request, hence the return.
                        openTier(view.getId() == R.id.fuwu_til_tv || view.getId() == R.id.add_good_btn, position);
                        return;
                    case R.id.tv_gold:
                        intent = new Intent(OtherPerInfoActivity.this, GoodManageActivity.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        };
        headAdapter.setOnRecyclerViewItemChildClickListener(goodClick);
        goodsAdapter.setOnRecyclerViewItemChildClickListener(goodClick);
        dymic_rv.setLayoutManager(new LinearLayoutManager(this));
        dymic_rv.setAdapter(dymicAdapter);
        good_head_rv.setLayoutManager(new GridLayoutManager(this, 3));
        good_head_rv.setAdapter(headAdapter);
        good_rv.setLayoutManager(new LinearLayoutManager(this));
        good_rv.setAdapter(goodsAdapter);
        // Applies the requested tab at once, before any data arrives.
        showPage(nowPage);
    }

    @Override
    protected void initData() {
        httpInfo();
    }

    private void showPage(int page) {
        nowPage = page;
        // Page 2 shows the goods block and selects its tab; every other value shows the dynamics
        // list and selects that tab instead.
        dymic_rv.setVisibility(page == 2 ? View.GONE : View.VISIBLE);
        good_ll.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        dymic_tab_tv.setSelected(page != 2);
        good_tab_tv.setSelected(page == 2);
    }

    private void httpInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.okPost(this, Constants.URL_user_otherInfo, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();
                // A refused request shows the message and leaves the previous profile, including
                // info, untouched.
                if (!res_hd.getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(OtherPerInfoActivity.this, res_hd.getMsg());
                    return;
                }
                // Kept so the follow button can read isFollow later.
                info = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), OtherInfoVo.class);
                UserInfoVo user = info.getUser();
                name_tv.setText(user.getUserName());
                role_tv.setText(user.getRoleContent());
                follow_tv.setText("关注 " + user.getCountFollow());
                fan_tv.setText("粉丝 " + user.getCountFans());
                zan_tv.setText("获赞 " + user.getCountZan());
                // Hidden on the user's own profile; elsewhere the text is 已关注 when isFollow is 1
                // and 关注 for any other value.
                follow_btn.setVisibility(isMe ? View.GONE : View.VISIBLE);
                follow_btn.setText(info.getIsFollow() == 1 ? "已关注" : "关注");
                dymicAdapter.setNewData(info.getDymicList());
                List<MyGoodsVo> goods = info.getGoodList();
                // Up to three goods go to the head grid and the rest to the list: 5 goods split
                // into [0,3) and [3,5); 2 goods all go to the head, leaving the list empty; 0
                // goods leaves both empty.
                int head = Math.min(3, goods.size());
                headAdapter.setNewData(goods.subList(0, head));
                goodsAdapter.setNewData(goods.subList(head, goods.size()));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Opens the owner's opened tier, which the free slots and the goods use: GoodAddActivity with its
     * id (add), else OpenGoodsActivity at its index to renew it; with none opened, the cell's tier.
     */
    private void openTier(final boolean add, final int position) {
        Map<String, Object> map = new HashMap<>();
        // Only the first page, up to ten tiers, is searched.
        map.put("count", 10);
        map.put("page", 1);
        HttpUtils.okPost(this, Constants.URL_GOOD_OPENSELLLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (!responseVo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(OtherPerInfoActivity.this, responseVo.getRes_hd().getMsg());
                    return;
                }
                List<OpenGoodVo> tiers = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), OpenGoodListVo.class).getList();
                // Fallbacks used when no tier is open: the tapped cell's position as index and
                // position + 1 as the tier id.
                int index = position, openId = position + 1;
                // The loop does not break, so the last open tier wins: isOpen values 0, 1, 0 with
                // position 4 give index 1 and that tier's id; with none open they give index 4 and
                // openId 5.
                for (int i = 0; i < tiers.size(); i++) {
                    if ("1".equals(tiers.get(i).getIsOpen())) {
                        index = i;
                        openId = tiers.get(i).getId();
                    }
                }
                // add sends the tier id to GoodAddActivity under openId; otherwise
                // OpenGoodsActivity gets the tier's list index.
                startActivity(add ? new Intent(OtherPerInfoActivity.this, GoodAddActivity.class).putExtra("openId", openId)
                        : new Intent(OtherPerInfoActivity.this, OpenGoodsActivity.class).putExtra("index", index));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @OnClick({R.id.back, R.id.per_follow_btn, R.id.per_follow_tv, R.id.per_fan_tv, R.id.per_zan_tv,
            R.id.per_dymic_tab_tv, R.id.per_good_tab_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.per_follow_btn:
                // Ignored until the profile has loaded, since the current follow state comes from
                // info.
                if (info != null) {
                    // The current state sets the direction: isFollow 1 unfollows, anything else
                    // follows; on success httpInfo reloads the counts and button text.
                    saveFollow(this, userId, info.getIsFollow() == 1, new Runnable() {
                        @Override
                        public void run() {
                            httpInfo();
                        }
                    });
                }
                break;
            case R.id.per_follow_tv:
                // The follow, fan and like lists all receive this profile's user under
                // otherUserId.
                startActivity(new Intent(this, FollowListActivity.class).putExtra("otherUserId", userId));
                break;
            case R.id.per_fan_tv:
                startActivity(new Intent(this, FanListActivity.class).putExtra("otherUserId", userId));
                break;
            case R.id.per_zan_tv:
                startActivity(new Intent(this, ZanListActivity.class).putExtra("otherUserId", userId));
                break;
            case R.id.per_dymic_tab_tv:
                showPage(1);
                break;
            case R.id.per_good_tab_tv:
                showPage(2);
                break;
        }
    }

    /**
     * Follows the user (followed false) or unfollows them (true) through the server, then runs
     * then; a refusal shows the server's message.
     */
    public static void saveFollow(final Activity activity, String beiUserId, boolean followed, final Runnable then) {
        // Uses no instance state: the activity passed in serves both the request and the toast.
        Map<String, Object> map = new HashMap<>();
        map.put("beiUserId", beiUserId);
        // isStatus is 1 when the user is already followed, so the request unfollows, and 0
        // otherwise, so it follows.
        map.put("isStatus", followed ? "1" : "0");
        HttpUtils.okPost(activity, Constants.URL_USERFOLLOW_SAVEFOLLOW, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseHeadVo res_hd = JsonUtil.getObject(result, _ResponseVo.class).getRes_hd();
                // then runs only on res_code 1; refusals show the server's message and network
                // errors do nothing.
                if (res_hd.getRes_code().equals("1")) {
                    then.run();
                } else {
                    ToastUtils.ToastMessage(activity, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
