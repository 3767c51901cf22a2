/*
 * Robolectric tests of MainActivity's message tab, the one-to-one and group chat screens and the
 * list of online group members, against ServerRule's store. child lays a RecyclerView out at a
 * fixed size so its row views exist, data reads a BaseQuickAdapter's list, chatInfo builds the
 * ChatInfo the chat screens read from the "chat_info_vo" extra, and messageTab opens the tab and
 * waits for its four rows. Each test signs in itself, some as more than one user, before it builds
 * any activity, since the screens fetch their data as they open.
 */
package com.garvorix.siyang.activity.home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.activity.home.DymicTest;
import com.garvorix.siyang.activity.home.person.gold.ExchangeGoldActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.message.MessageOutFragment;
import com.garvorix.siyang.model.response.ChatTilGroupVo;
import com.garvorix.siyang.model.response.CommVo;
import com.garvorix.siyang.model.response.ImCustGoodVo;
import com.garvorix.siyang.model.response.MsgContVo;
import com.garvorix.siyang.model.response.SysChageVo;
import com.garvorix.siyang.model.response.SysMsgVo;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.GoldApi;
import server.Store;

/** The message tab, one-to-one and group chat, the online members. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {
    /**
     * Gives each test its own rule instance, so store changes made in one test are not seen by
     * another.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** The view id of row pos, after laying the list out. */
    static View child(RecyclerView rv, int pos, int id) {
        // Width is exactly 1080 and height at most 1920, then layout fixes those bounds; only rows
        // that fit in this area get view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so a
        // pos past the first screen ends in a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        // The cast is unchecked: the caller picks T, and a wrong choice fails only where an
        // element is used, with a ClassCastException.
        return ((BaseQuickAdapter<T>) rv.getAdapter()).getData();
    }

    /**
     * The name may be null; the group tests pass only the group id.
     */
    private static ChatInfo chatInfo(TIMConversationType type, String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(type);
        info.setId(id);
        info.setChatName(name);
        return info;
    }

    @Test
    public void messageTabListsKindsWithUnreadCountsAndGroups() {
        server.signIn("alice", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.loading_view).findViewById(R.id.loading_progress).performClick();
        // Runs the main looper's pending tasks so the message fragment and its view exist before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws when no MessageOutFragment is attached, failing the test there.
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageOutFragment).findFirst().get().getView();
        RecyclerView msgRv = tab.findViewById(R.id.msg_rv);
        // Four rows: three message kinds and then the group.
        ServerRule.await(() -> data(msgRv).size() == 4);
        List<MsgContVo> rows = data(msgRv);
        assertEquals("系统消息", rows.get(0).getTil());
        // The system kind starts with 2 unread and the third row with 1.
        assertEquals(2, rows.get(0).getCount());
        assertEquals(1, rows.get(2).getCount());
        assertEquals("Sellers", rows.get(3).getTil());

        // Opening a kind lists it, newest first, and its unread count drops to 0.
        child(msgRv, 0, R.id.mask).performClick();
        RecyclerView dtlRv = tab.findViewById(R.id.dtl_rv);
        // Waits both for the detail list to have an adapter and for row 0's unread count to fall
        // to 0.
        ServerRule.await(() -> dtlRv.getAdapter() != null && MessageChatTest.<MsgContVo>data(msgRv).get(0).getCount() == 0);
        assertEquals("Your goods Fresh oranges passed review.", ((SysMsgVo) data(dtlRv).get(0)).getNoticeContent());
        assertEquals(2, data(dtlRv).size());

        // Runs the first click's pending work so it is not mixed up with the next kind's load.
        shadowOf(Looper.getMainLooper()).idle();
        child(msgRv, 2, R.id.mask).performClick();
        // Waits until the detail list has been replaced by comment rows.
        ServerRule.await(() -> data(dtlRv).get(0) instanceof CommVo);
        CommVo comm = (CommVo) data(dtlRv).get(0);
        assertEquals("Bob", comm.getUserName());
        assertEquals("Are the oranges sweet?", comm.getActionContent());

        shadowOf(Looper.getMainLooper()).idle();
        child(msgRv, 3, R.id.mask).performClick();
        // Tapping the group row starts ChatGroupActivity with a Group ChatInfo for grp-sellers
        // instead of filling the detail list.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatGroupActivity.class.getName(), started.getComponent().getClassName());
        ChatInfo info = (ChatInfo) started.getSerializableExtra("chat_info_vo");
        assertEquals("grp-sellers", info.getId());
        assertEquals(TIMConversationType.Group, info.getType());
    }

    /** The message tab's list of MainActivity, once its kinds and groups have come. */
    private static RecyclerView messageTab(MainActivity main) {
        // Same steps as the start of the first test, ending once the four rows have come.
        main.findViewById(R.id.loading_view).findViewById(R.id.loading_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MessageOutFragment).findFirst().get().getView();
        RecyclerView msgRv = tab.findViewById(R.id.msg_rv);
        ServerRule.await(() -> data(msgRv).size() == 4);
        return msgRv;
    }

    @Test
    public void aCommentAndAnExchangeBecomeUnreadMessagesThatOpenThePostItsWriterAndTheBills() {
        server.signIn("bob", "bob123");
        // Bob's comment goes on post "1", which the later checks show belongs to alice.
        DymicTest.comment("1", "See you there");

        server.signIn("alice", "alice123");
        // 60 gold covers the 50-gold price of offer 0, so the exchange succeeds and creates a
        // gold-change message.
        GoldApi.data(server.store()).golds.put("10001", 60);
        ExchangeGoldActivity exchange = Ui.open(ExchangeGoldActivity.class, null);
        RecyclerView offers = exchange.findViewById(R.id.exchange_rv);
        ServerRule.await(() -> data(offers).size() == 2);
        Ui.click(Ui.row(offers, 0, 0));
        Ui.toast("兑换成功");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView msgRv = messageTab(main);
        // Row 1 has the exchange as its one unread message; row 2 goes from 1 unread to 2 with
        // bob's comment.
        assertEquals(1, MessageChatTest.<MsgContVo>data(msgRv).get(1).getCount());
        assertEquals(2, MessageChatTest.<MsgContVo>data(msgRv).get(2).getCount());
        RecyclerView dtlRv = main.findViewById(R.id.dtl_rv);
        child(msgRv, 1, R.id.mask).performClick();
        ServerRule.await(() -> dtlRv.getAdapter() != null && data(dtlRv).get(0) instanceof SysChageVo);
        assertEquals("金币兑换5 yuan coupon", ((SysChageVo) data(dtlRv).get(0)).getDetailedDesc());
        // A gold-change message opens the bills screen.
        child(dtlRv, 0, R.id.mask).performClick();
        Ui.started(main, ZhangDanActivity.class);

        shadowOf(Looper.getMainLooper()).idle();
        child(msgRv, 2, R.id.mask).performClick();
        ServerRule.await(() -> data(dtlRv).get(0) instanceof CommVo);
        assertEquals("See you there", ((CommVo) data(dtlRv).get(0)).getActionContent());
        child(dtlRv, 0, R.id.mask).performClick();
        // The comment row opens its post by id, and its avatar opens the writer's profile, bob's
        // id "10002".
        assertEquals("1", Ui.started(main, DymicDtlActivity.class).getStringExtra("dymicId"));
        child(dtlRv, 0, R.id.face_indicator).performClick();
        assertEquals("10002", Ui.started(main, OtherPerInfoActivity.class).getStringExtra("userId"));
    }

    @Test
    public void aGroupsSwipeMenuPinsOrDeletesItsRow() {
        server.signIn("alice", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView msgRv = messageTab(main);
        // The left swipe-menu item on the group row moves it to the top, pushing the system kind
        // down to row 1.
        child(msgRv, 3, R.id.item_left).performClick();
        assertEquals("Sellers", MessageChatTest.<MsgContVo>data(msgRv).get(0).getTil());
        assertEquals("系统消息", MessageChatTest.<MsgContVo>data(msgRv).get(1).getTil());
        // After the move, row 0 is the group, so tapping it opens the group chat.
        child(msgRv, 0, R.id.mask).performClick();
        assertEquals("grp-sellers", ((ChatInfo) Ui.started(main, ChatGroupActivity.class).getSerializableExtra("chat_info_vo")).getId());

        // The bills item on the pinned group row deletes it, leaving the three kinds with the
        // system kind first.
        child(msgRv, 0, R.id.iv_bills).performClick();
        assertEquals(3, data(msgRv).size());
        assertEquals("系统消息", MessageChatTest.<MsgContVo>data(msgRv).get(0).getTil());
    }

    /** Drags the row left by a finger; true when it slid open, then closes it again. */
    private static boolean slides(View row) {
        // All events share one timestamp; the finger goes down at x 800 and moves to 600 and then
        // 500, a 300-pixel drag left along y 20.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 800, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 600, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, 20, 0));
        // A positive horizontal scroll means the row slid open to show its menu.
        boolean slid = row.getScrollX() > 0;
        // Scrolling back to 0 closes the row, so the next call starts from the same closed state.
        row.scrollTo(0, 0);
        return slid;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGroupsRowBoundAgainToAKindNoLongerSlides() {
        server.signIn("alice", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView msgRv = messageTab(main);
        // ship_tv in the group row, row 3, is the view dragged; it slides while bound to the
        // group.
        View group = child(msgRv, 3, R.id.ship_tv);
        assertTrue(slides(group));
        // The list binds the group's row view to the first kind, as when it recycles it.
        msgRv.getAdapter().bindViewHolder(msgRv.findViewHolderForAdapterPosition(3), 0);
        assertFalse(slides(group));
    }

    @Test
    public void chatShowsTheOtherUsersNameAndGoodsCards() {
        server.signIn("alice", "alice123");
        // As a stall, a job or a profile starts it: a C2C ChatInfo with the other user's id and name.
        Intent intent = new Intent().putExtra("chat_info_vo", chatInfo(TIMConversationType.C2C, "10002", "Bob"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Waits for one goods card in big_rv and two goods in good_rv.
        ServerRule.await(() -> chat.big_rv.getAdapter().getItemCount() == 1 && chat.good_rv.getAdapter().getItemCount() == 2);
        assertEquals("Bob", chat.til_tv.getText().toString());
        assertEquals("Old bicycle", ((ImCustGoodVo) data(chat.big_rv).get(0)).getGoodName());

        // Picking the first goods puts it, as the only entry, in the list to send.
        child(chat.good_rv, 0, R.id.good_loc_iv).performClick();
        List<ImCustGoodVo> picked = data(chat.send_rv);
        assertEquals(1, picked.size());
        assertEquals("Fresh oranges", picked.get(0).getGoodName());
        // The picked goods' price is shown with a yen sign, as "¥12.5".
        assertEquals("¥12.5", ((TextView) child(chat.send_rv, 0, R.id.pho_rv)).getText().toString());
    }

    @Test
    public void groupChatShowsTitleAndOnlineCountAndOnlineListOpensProfiles() {
        server.signIn("carol", "carol123");
        // Carol signs in first and alice second, so two users are online and alice's session is
        // the current one.
        server.signIn("alice", "alice123");
        // As GuidWebActivity starts it: a Group ChatInfo with only the group's id, and isQuit.
        Intent intent = new Intent().putExtra("chat_info_vo", chatInfo(TIMConversationType.Group, "grp-sellers", null)).putExtra("isQuit", true);
        ChatGroupActivity group = Robolectric.buildActivity(ChatGroupActivity.class, intent).setup().get();
        // Waits for both the online count and the title, so the checks below see both.
        ServerRule.await(() -> group.on_line_tv.getText().toString().equals("在线2人") && group.til_tv.getText().length() > 0);
        assertEquals("Sellers", group.til_tv.getText().toString());
        assertEquals(2, group.group_rv.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idle();
        group.on_line_tv.performClick();
        Intent onLineIntent = shadowOf(group).getNextStartedActivity();
        assertEquals(OnLineActivity.class.getName(), onLineIntent.getComponent().getClassName());
        // The online count is passed to OnLineActivity as the string "2", not as an int.
        assertEquals("2", onLineIntent.getStringExtra("on_line_count"));

        OnLineActivity onLine = Robolectric.buildActivity(OnLineActivity.class, onLineIntent).setup().get();
        ServerRule.await(() -> onLine.member_rv.getAdapter().getItemCount() == 2);
        assertEquals("在线2人", onLine.title.getText().toString());
        // Alice, id "10001", is the first member listed, and tapping her row opens her profile.
        assertEquals("Alice", ((ChatTilGroupVo) data(onLine.member_rv).get(0)).getUserName());
        child(onLine.member_rv, 0, R.id.mask).performClick();
        Intent profile = shadowOf(onLine).getNextStartedActivity();
        assertEquals(OtherPerInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10001", profile.getStringExtra("userId"));
    }

    @Test
    public void onlineListOfAnUnknownGroupShowsTheServersMessage() {
        server.signIn("alice", "alice123");
        // No group has the id "grp-none", so the server answers with an error message.
        Intent intent = new Intent().putExtra("chat_info_vo", chatInfo(TIMConversationType.Group, "grp-none", null));
        OnLineActivity onLine = Robolectric.buildActivity(OnLineActivity.class, intent).setup().get();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("群组不存在", ShadowToast.getTextOfLatestToast());
        // After the error the member list stays empty.
        assertEquals(0, onLine.member_rv.getAdapter().getItemCount());
    }

    /** A seller (role 1, the group grp-sellers) who is signed in, so online. */
    private void online(String userId) {
        // The user gets only an id and a name before the store signs them in.
        Store.User user = new Store.User();
        user.userId = userId;
        user.userName = "Seller " + userId;
        server.store().users.add(user);
        server.store().signIn(userId);
    }

    @Test
    public void onlineListLoadsMoreAgainAfterARefreshAndAFailedRequestEndsItsSpinners() throws Exception {
        // Adds nine sellers, "20001" to "20009".
        for (int i = 1; i <= 9; i++) {
            online("2000" + i);
        }
        server.signIn("alice", "alice123");
        Intent intent = new Intent().putExtra("chat_info_vo", chatInfo(TIMConversationType.Group, "grp-sellers", null));
        OnLineActivity onLine = Robolectric.buildActivity(OnLineActivity.class, intent).setup().get();
        RecyclerView.Adapter<?> list = onLine.member_rv.getAdapter();
        // Ten rows and the loading row; page 2 is empty, so load-more ends.
        ServerRule.await(() -> list.getItemCount() == 11);
        Ui.layOut(onLine.member_rv);
        // The count falls to 10: page 2 came back empty and the loading row is gone.
        ServerRule.await(() -> list.getItemCount() == 10);

        // An eleventh seller comes online: after a refresh the loading row is back for page 2.
        online("20010");
        Ui.pull(onLine.srl);
        // The refresh reloads page 1, ten rows, and brings the loading row back, so page 2 can be
        // loaded again.
        ServerRule.await(() -> list.getItemCount() == 11 && data(onLine.member_rv).size() == 10);

        // From here the server's requests fail.
        server.offline();
        Ui.layOut(onLine.member_rv);
        // The failed page 2 request removes the loading row and shows the network-failure toast.
        ServerRule.await(() -> list.getItemCount() == 10 && ShadowToast.showedToast("请求失败，请检查网络"));
        Ui.pull(onLine.srl);
        // The failed refresh must still stop the pull spinner.
        ServerRule.await(() -> !onLine.srl.isRefreshing());
        assertFalse(onLine.srl.isRefreshing());
    }
}
