/*
 * Tests the shop tab's stalls against the rule's server. The tests cover the lists of stalls, of
 * goods sold and goods wanted and their links; a stall's detail and what its owner can do; the
 * steps of setting up a stall; how the stall forms handle location; and the guide page. shopTab
 * opens the main screen on page 2 and waits until the stall list has the expected count, and list
 * picks one of the tab's lists by id. Several tests edit the store before a screen opens so that
 * the screen loads that state, or go offline to check that buttons do nothing while data is
 * missing.
 */
package com.garvorix.siyang.activity.home.shop;

import static com.garvorix.siyang.activity.home.person.Ui.click;
import static com.garvorix.siyang.activity.home.person.Ui.fragment;
import static com.garvorix.siyang.activity.home.person.Ui.popup;
import static com.garvorix.siyang.activity.home.person.Ui.row;
import static com.garvorix.siyang.activity.home.person.Ui.rows;
import static com.garvorix.siyang.activity.home.person.Ui.started;
import static com.garvorix.siyang.activity.home.person.Ui.text;
import static com.garvorix.siyang.activity.home.person.Ui.toast;
import static com.garvorix.siyang.activity.home.shop.ShopUi.handed;
import static com.garvorix.siyang.activity.home.shop.ShopUi.latestPopup;
import static com.garvorix.siyang.activity.home.shop.ShopUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.person.ChatActivity;
import com.garvorix.siyang.activity.home.person.ChatGroupActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.login.LoginActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.ShopFragment2;
import com.garvorix.siyang.model.response.GoodRecoVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.ShopHeadVo;
import com.garvorix.siyang.view.popup.DialogPopup;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.garvorix.suining.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.GoldApi;
import server.StallApi;
import server.Store;

/** The shop tab, setting up a stall, a stall's detail, the guide page. */
@RunWith(RobolectricTestRunner.class)
public class StallTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The shop tab, once its stalls are listed (count of them). */
    private static ShopFragment2 shopTab(int stalls) {
        // nowPage 2 opens the shop tab. The fragments must be added before the fragment lookup,
        // and the view and the stall count are waited for only after that.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("nowPage", 2));
        ServerRule.await(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        ShopFragment2 shop = fragment(main, ShopFragment2.class);
        ServerRule.await(() -> shop.getView() != null && rows(list(shop, R.id.shop_stall_rv)).size() == stalls);
        return shop;
    }

    private static RecyclerView list(ShopFragment2 shop, int id) {
        return shop.getView().findViewById(id);
    }

    /** The row's view once its holder is bound anew to position to, as the list does with a row it recycles. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView rv, int from, int to) {
        // The returned view is not used; the call is there only so that the row at from exists
        // before its holder is looked up.
        row(rv, from, 0);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(from);
        // Binding the same holder to another position imitates recycling, so any state left from
        // position from shows in the returned view.
        rv.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    @Test
    public void theShopTabListsStallsAndWhatTheySellAndBuy() {
        ShopFragment2 shop = shopTab(1);
        assertEquals("Bob's corner", ((ShopHeadVo) rows(list(shop, R.id.shop_stall_rv)).get(0)).getShareTitle());
        assertEquals("Bob出摊出售[Old bicycle]", ((GoodRecoVo) rows(list(shop, R.id.shop_sale_rv)).get(0)).getMsgContent());
        assertEquals("Bob想收购[Fresh oranges]", ((GoodRecoVo) rows(list(shop, R.id.shop_buy_rv)).get(0)).getMsgContent());
        TextView wanted = (TextView) row(list(shop, R.id.shop_buy_rv), 0, R.id.good_open_tv);
        // The link sits on the bracketed name. In "Bob想收购[Fresh oranges]" the "[" is at index 6,
        // so link is 7, the name's first character, and the span there opens the wanted good 501.
        int link = wanted.getText().toString().indexOf("[") + 1;
        ((Spanned) wanted.getText()).getSpans(link, link, ClickableSpan.class)[0].onClick(wanted);
        assertEquals(501, ((MyGoodsVo) started(shop.getActivity(), ShouGoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());

        // search_iv on a stall row opens the stall's detail and passes along the stall's head
        // record.
        click(row(list(shop, R.id.shop_stall_rv), 0, R.id.search_iv));
        assertEquals("10002", ((ShopHeadVo) started(shop.getActivity(), TanweiDtlActivity.class).getSerializableExtra("ShopHeadVo")).getUserId());

        // Signed out, the set-up button leads to login; signed in, it leads to the first step, the
        // sale list.
        click(shop.getView().findViewById(R.id.shop_go_btn));
        started(shop.getActivity(), LoginActivity.class);
        server.signIn("alice", "alice123");
        click(shop.getView().findViewById(R.id.shop_go_btn));
        started(shop.getActivity(), ChuTSaleGoodListActivity.class);
    }

    @Test
    public void aBracketInAGoodsNameLinksNowhereAndEachGoodStillOpens() {
        for (Store.Good g : server.store().goods) {
            // Brackets inside the goods' names check that the link text inside "[...]" still finds
            // the right good.
            g.goodName = g.goodName.replace("Old bicycle", "Bike [used]").replace("Fresh oranges", "Oranges [big]");
        }
        ShopFragment2 shop = shopTab(1);
        for (int id : new int[] {R.id.shop_sale_rv, R.id.shop_buy_rv}) {
            TextView text = (TextView) row(list(shop, id), 0, R.id.good_open_tv);
            // Every span in the sale row and the buy row is clicked, and the asserts below expect
            // exactly the two goods screens.
            for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
                link.onClick(text);
            }
        }
        // The latest started screen comes first.
        assertEquals(501, ((MyGoodsVo) started(shop.getActivity(), ShouGoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
        // After the buy row's 501 is taken, the sale row's 503 comes next.
        assertEquals(503, ((MyGoodsVo) started(shop.getActivity(), GoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
    }

    @Test
    public void aStallsFourthGoodShowsNoRankBackgroundInARecycledRow() {
        // Three more copies of 503 give the stall four sale rows, at positions 0 to 3.
        server.store().area("stall", StallApi.Data.class).stalls.get(0).saleIds.addAll(Arrays.asList("503", "503", "503"));
        ShopFragment2 shop = shopTab(1);
        click(row(list(shop, R.id.shop_stall_rv), 0, R.id.search_iv));
        TanweiDtlActivity stall = open(TanweiDtlActivity.class, started(shop.getActivity(), TanweiDtlActivity.class));
        ServerRule.await(() -> rows(stall.sale_rv).size() == 4);
        // Row 0 has a rank background, and rebinding its holder to position 3 must clear it
        // instead of keeping position 0's.
        assertNotNull(row(stall.sale_rv, 0, R.id.name_et).getBackground());
        assertNull(rebound(stall.sale_rv, 0, 3).findViewById(R.id.name_et).getBackground());
    }

    @Test
    public void aGoodTakenOffSaleLeavesTheStallsThatListedIt() {
        server.signIn("alice", "alice123");
        GoodManageActivity manage = open(GoodManageActivity.class, new Intent());
        ServerRule.await(() -> rows(manage.good_rv).size() == 2);
        // Takes 501 off sale, the good that bob's stall wants.
        click(row(manage.good_rv, 0, R.id.tv_gold));
        ServerRule.await(() -> rows(manage.good_rv).size() == 1);

        ShopFragment2 shop = shopTab(1);
        assertTrue(rows(list(shop, R.id.shop_buy_rv)).isEmpty());
        // With its only wanted good gone, the stall's isBuy is "0" and its wanted list is empty,
        // while its sale row stays.
        assertEquals("0", ((ShopHeadVo) rows(list(shop, R.id.shop_stall_rv)).get(0)).getIsBuy());
        click(row(list(shop, R.id.shop_stall_rv), 0, R.id.search_iv));
        TanweiDtlActivity stall = open(TanweiDtlActivity.class, started(shop.getActivity(), TanweiDtlActivity.class));
        ServerRule.await(() -> rows(stall.sale_rv).size() == 1);
        assertTrue(rows(stall.shou_rv).isEmpty());
    }

    @Test
    public void settingUpAStallPicksGoodsToSellAndBuyThenTheListShowsIt() {
        server.signIn("alice", "alice123");
        ChuTSaleGoodListActivity sale = open(ChuTSaleGoodListActivity.class, new Intent());
        // Submitting with nothing picked is refused.
        click(sale.findViewById(R.id.comit_btn));
        toast("请至少选择一件出售或收购的商品");

        // The sale list's add cell opens the picker. Picking row 0 finishes the picker and hands
        // 501 back.
        click(row(sale.sale_rv, 0, R.id.fuwu_til_tv));
        SaleGoodListActviity salePicker = open(SaleGoodListActviity.class, started(sale, SaleGoodListActviity.class));
        ServerRule.await(() -> rows(salePicker.findViewById(R.id.shop_rv)).size() == 2);
        click(row(salePicker.findViewById(R.id.shop_rv), 0, R.id.gone));
        assertTrue(salePicker.isFinishing());
        assertEquals(501, ((MyGoodsVo) rows(sale.sale_rv).get(0)).getId());

        click(sale.findViewById(R.id.my_nav_view));
        // The intent is parcelled as the system would hand it over, so the next screen receives
        // copies of the picked goods.
        ChuTShouGoodListActivity shou = open(ChuTShouGoodListActivity.class, handed(started(sale, ChuTShouGoodListActivity.class)));
        click(row(shou.shou_rv, 0, R.id.fuwu_til_tv));
        ShouGoodListActviity buyPicker = open(ShouGoodListActviity.class, started(shou, ShouGoodListActviity.class));
        // The buy picker lists one good, 503.
        ServerRule.await(() -> rows(buyPicker.findViewById(R.id.shop_rv)).size() == 1);
        click(row(buyPicker.findViewById(R.id.shop_rv), 0, R.id.gone));
        assertEquals(503, ((MyGoodsVo) rows(shou.shou_rv).get(0)).getId());

        // Next becomes enabled once a good is picked.
        assertTrue(shou.next_ib.isEnabled());
        click(shou.next_ib);
        ChuTTilActivity til = open(ChuTTilActivity.class, handed(started(shou, ChuTTilActivity.class)));
        // The picks in num_rv row 1 and ticket row 0 are made before the name is entered.
        // Submitting then goes back to the main screen.
        ServerRule.await(() -> rows(til.ticket_rv).size() == 2);
        click(row(til.num_rv, 1, R.id.take_photo_tv));
        click(row(til.ticket_rv, 0, R.id.mask));
        til.name_et.setText("Alice's fruit");
        click(til.findViewById(R.id.til_comit_btn));
        toast("出摊成功");
        started(til, MainActivity.class);
        // Counts alice's coupons in the store that are not named "3 off 30"; exactly one is
        // expected after she sets up the stall.
        assertEquals(1, GoldApi.data(server.store()).coupons.stream().filter(c -> c.userId.equals("10001") && !c.tkName.equals("3 off 30")).count());

        // There are now two stalls, and alice's is listed first.
        ShopFragment2 shop = shopTab(2);
        assertEquals("Alice's fruit", ((ShopHeadVo) rows(list(shop, R.id.shop_stall_rv)).get(0)).getShareTitle());
        assertEquals("Alice出摊出售[Fresh oranges]", ((GoodRecoVo) rows(list(shop, R.id.shop_sale_rv)).get(0)).getMsgContent());
    }

    @Test
    public void aStallShowsItsGoodsOwnerChatAndMapAndItsOwnerEndsIt() {
        ShopFragment2 shop = shopTab(1);
        click(row(list(shop, R.id.shop_stall_rv), 0, R.id.search_iv));
        Intent toStall = started(shop.getActivity(), TanweiDtlActivity.class);
        TanweiDtlActivity stall = open(TanweiDtlActivity.class, toStall);
        ServerRule.await(() -> "Bob".equals(text(stall.name_tv)) && rows(stall.sale_rv).size() == 1);
        // For a visitor, the detail shows a visit count of 4 and a private-chat label, and the
        // time is hidden.
        assertEquals("4人访问了该摊位", text(stall.num_tv));
        assertEquals("私聊", text(stall.shou_tan_tv));
        assertEquals(View.INVISIBLE, stall.time_tv.getVisibility());

        click(row(stall.sale_rv, 0, R.id.order_tv));
        assertEquals(503, ((MyGoodsVo) started(stall, GoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
        click(row(stall.shou_rv, 0, R.id.recuit_place_cl));
        // The wanted row opens its detail with isShou set.
        assertTrue(started(stall, ShouGoodsDtlActivity.class).getBooleanExtra("isShou", false));
        click(stall.pho_iv);
        assertEquals("10002", started(stall, OtherPerInfoActivity.class).getStringExtra("userId"));
        click(stall.shou_tan_tv);
        assertEquals("10002", ((ChatInfo) started(stall, ChatActivity.class).getSerializableExtra("chat_info_vo")).getId());
        click(stall.findViewById(R.id.ll_record));
        // ll_record opens the map with the stall's place as "distict".
        assertEquals("Suining Park", started(stall, LocMapActivity.class).getStringExtra("distict"));

        // Opening the same intent again as bob, the owner, turns the button into ending the stall
        // and shows the time. Ending finishes the screen, and the shop tab opened earlier then
        // loses the stall.
        server.signIn("bob", "bob123");
        TanweiDtlActivity own = open(TanweiDtlActivity.class, toStall);
        ServerRule.await(() -> rows(own.sale_rv).size() == 1);
        assertEquals("去收摊", text(own.shou_tan_tv));
        assertEquals(View.VISIBLE, own.time_tv.getVisibility());
        click(own.shou_tan_tv);
        ServerRule.await(own::isFinishing);
        ServerRule.await(() -> rows(list(shop, R.id.shop_stall_rv)).isEmpty());
    }

    @Test
    public void aStallsChatAndPlaceWaitForItsDetailInsteadOfCrashing() {
        ShopFragment2 shop = shopTab(1);
        click(row(list(shop, R.id.shop_stall_rv), 0, R.id.search_iv));
        Intent toStall = started(shop.getActivity(), TanweiDtlActivity.class);
        // The server goes offline after the intent is taken and before the detail opens, so the
        // detail never loads.
        server.offline();
        TanweiDtlActivity stall = open(TanweiDtlActivity.class, toStall);
        // The loop condition itself pops each started intent, so the final check sees only what
        // the two clicks started.
        while (shadowOf(stall).getNextStartedActivity() != null) {
            // passes over what opening the screens started
        }
        // Without the detail, neither the chat nor the place starts a screen.
        click(stall.shou_tan_tv);
        click(stall.findViewById(R.id.ll_record));
        assertNull(shadowOf(stall).getNextStartedActivity());
    }

    /** Opens a stall form, lets its first fix arrive and closes it; gives its place's text view. */
    private static TextView openAndClose(Class<? extends Activity> cls) {
        // setup brings the form up, and idling the main looper delivers its first location result
        // before the text is read. The form is then taken through pause, stop and destroy, which
        // the later check depends on.
        ActivityController<? extends Activity> form = Robolectric.buildActivity(cls, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView place = form.get().findViewById(R.id.gift_bom_cl);
        form.pause().stop().destroy();
        return place;
    }

    @Test
    public void theStallFormsKeepTheirPlaceOnAFailedFixAndLetGoOfTheLocationServiceWhenClosed() {
        server.signIn("alice", "alice123");
        // The stored place and latitude, which a failed location result must leave in place.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ralnoren_dist", "Suining Park");
        SPUtils.put(RuntimeEnvironment.getApplication(), "ralnoren_earthLat", "33.5");
        // A failed fix, as the location service gives one without the right to locate.
        String[][] failed = {{"type", "167"}, {"lat", "4.9E-324"}, {"lng", "4.9E-324"}, {"address", ""}, {"describe", ""}};
        for (String[] p : failed) {
            // Properties under "siyang.location." carry the location result. The finally block
            // clears them even if an assert fails, so the form opened afterwards gets a successful
            // result.
            System.setProperty("siyang.location." + p[0], p[1]);
        }
        List<TextView> closed = new ArrayList<>();
        try {
            // Each of the three forms must keep showing the stored place.
            for (Class<? extends Activity> cls : Arrays.asList(ChuTSaleGoodListActivity.class, ChuTShouGoodListActivity.class, ChuTGoodListActivity.class)) {
                TextView place = openAndClose(cls);
                assertEquals("Suining Park", text(place));
                closed.add(place);
            }
            assertEquals("Suining Park", SPUtils.get(RuntimeEnvironment.getApplication(), "ralnoren_dist", ""));
            assertEquals("33.5", SPUtils.get(RuntimeEnvironment.getApplication(), "ralnoren_earthLat", ""));
        } finally {
            for (String[] p : failed) {
                System.clearProperty("siyang.location." + p[0]);
            }
        }
        // A good fix for a form opened later reaches none of the closed ones.
        ChuTSaleGoodListActivity sale = open(ChuTSaleGoodListActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在泗阳县人民广场附近", text(sale.good_addr_tv));
        for (TextView place : closed) {
            assertEquals("Suining Park", text(place));
        }
    }

    @Test
    public void theGuidePageSharesOpensTheMarketChatAndLeadsToSettingUpAStall() {
        ShopFragment2 shop = shopTab(1);
        // The sun view inside the guide pager opens the guide web screen.
        click(shop.getView().findViewById(R.id.shop_guide_vp).findViewById(R.id.sun));
        GuidWebActivity guide = open(GuidWebActivity.class, started(shop.getActivity(), GuidWebActivity.class));
        assertEquals("摆摊指南", text(guide.title));
        assertEquals(View.VISIBLE, guide.share_ib.getVisibility());

        // goToChat opens the group chat with id "grp-sellers".
        guide.goToChat();
        assertEquals("grp-sellers", ((ChatInfo) started(guide, ChatGroupActivity.class).getSerializableExtra("chat_info_vo")).getId());

        // Bob already has a stall, so going to sell is refused with a toast. Alice has none, so
        // she is asked to buy a stall first, and the popup's OK leads to the sale list.
        server.signIn("bob", "bob123");
        guide.goToSell();
        toast("你已在出摊中");
        server.signIn("alice", "alice123");
        guide.goToSell();
        ServerRule.await(() -> latestPopup() instanceof DialogPopup);
        assertEquals("参与摆摊需先购买摊位", text(popup(R.id.dialog_content_tv)));
        click(popup(R.id.dialog_ok_tv));
        started(guide, ChuTSaleGoodListActivity.class);
    }
}
