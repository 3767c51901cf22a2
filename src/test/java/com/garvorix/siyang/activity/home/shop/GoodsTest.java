/*
 * Tests the goods side of the shop against the rule's server: listing goods and taking them on and
 * off the shelf, opening a paid goods tier with wallet money or gold and renewing it, publishing a
 * good with a picture or by replacing one when the tier is full, the profile's goods cells, and a
 * good's detail. Each test signs in as a seeded user (alice is "10001", bob "10002", carol
 * "10003", going by the ids used) and then edits the server's store directly. It does so either
 * before a screen opens, so the screen loads that state, or between steps, so the next server call
 * fails or succeeds. The good helper reads store state back for asserts, and headOf and validity
 * read the profile's three head cells.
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
import static com.garvorix.siyang.activity.home.shop.ShopUi.latestPopup;
import static com.garvorix.siyang.activity.home.shop.ShopUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.DymicDtlActivity;
import com.garvorix.siyang.activity.home.GoodsImgDtlActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.home.person.WalletActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.home.MyFragmentNew;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.GoodsCommVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.view.popup.GoodChangePopup;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import server.GoldApi;
import server.Store;
import server.WalletApi;

/** Managing goods, opening a goods tier, publishing a good, a good's detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Searches the store's goods one by one for a matching string id and returns null when none
     * matches, so a test asking for a missing id fails with a NullPointerException where it reads
     * the result.
     */
    private Store.Good good(String id) {
        for (Store.Good g : server.store().goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void manageListsGoodsOnAndOffTheShelfAndMovesThem() {
        server.signIn("alice", "alice123");
        GoodManageActivity manage = open(GoodManageActivity.class, new Intent());
        // Alice has two goods on sale and three head cells; the middle cell, with id 0, is the add
        // cell.
        ServerRule.await(() -> rows(manage.good_rv).size() == 2 && rows(manage.head_rv).size() == 3);
        // alice opened tier 2: its cell adds a good, the others open OpenGoodsActivity at their index.
        assertEquals(0, ((MyGoodsVo) rows(manage.head_rv).get(1)).getId());
        // Cell 2 passes its own position, 2, as the tier index. Cell 1 instead passes alice's
        // opened tier, also 2, as openId.
        click(row(manage.head_rv, 2, R.id.good_head_rv));
        assertEquals(2, started(manage, OpenGoodsActivity.class).getIntExtra("index", 0));
        click(row(manage.head_rv, 1, R.id.fuwu_til_tv));
        assertEquals(2, started(manage, GoodAddActivity.class).getIntExtra("openId", 0));

        // tv_gold on an on-sale row takes the good off the shelf: the status of 501 goes from 1 to
        // 2 and the on-sale list drops from two rows to one.
        click(row(manage.good_rv, 0, R.id.tv_gold));
        ServerRule.await(() -> rows(manage.good_rv).size() == 1);
        assertEquals(2, good("501").goodStatus);
        // Tab 1 lists what is off the shelf, which is now only 501.
        manage.tab.getTabAt(1).select();
        ServerRule.await(() -> rows(manage.good_rv).size() == 1);
        assertEquals(501, ((MyGoodsVo) rows(manage.good_rv).get(0)).getId());

        // The same button on that tab puts the good back on sale with status 1, which empties the
        // off-shelf list.
        click(row(manage.good_rv, 0, R.id.tv_gold));
        ServerRule.await(() -> rows(manage.good_rv).isEmpty());
        assertEquals(1, good("501").goodStatus);
    }

    @Test
    public void openingATierIsRefusedWhileTheBalanceIsShortThenPaidFromTheWallet() {
        server.signIn("carol", "carol123");
        OpenGoodsActivity openGoods = open(OpenGoodsActivity.class, new Intent().putExtra("index", 0));
        // The first tier's price is 9.9, which the later balance check relies on.
        ServerRule.await(() -> text(openGoods.good_money_one_tv).startsWith("9.9"));
        assertTrue(openGoods.open_open_ib.isEnabled());

        // The first OK confirms the opening. With carol's starting balance the server refuses, and
        // the popup's content changes to say so. Its OK then leads to the wallet, and no tier is
        // opened.
        click(openGoods.open_open_ib);
        click(popup(R.id.dialog_ok_tv));
        ServerRule.await(() -> "当前余额不足".equals(text(popup(R.id.dialog_content_tv))));
        click(popup(R.id.dialog_ok_tv));
        started(openGoods, WalletActivity.class);
        assertNull(server.store().openedTier("10003"));

        // A balance of 20 covers the 9.9 price and leaves 20 - 9.9 = 10.1, as asserted below.
        // Opening the first tier passes openId 1 to the publish screen.
        WalletApi.data(server.store()).account("10003").balance = new BigDecimal("20");
        click(openGoods.open_open_ib);
        click(popup(R.id.dialog_ok_tv));
        toast("开通成功");
        assertEquals(1, started(openGoods, GoodAddActivity.class).getIntExtra("openId", 0));
        assertEquals("1", server.store().openedTier("10003").id);
        assertEquals(0, new BigDecimal("10.1").compareTo(WalletApi.data(server.store()).balance("10003")));
    }

    /** The validity the owner's profile shows on the first good, once it is listed. */
    private static String validity() {
        // Opens carol's profile on page 2 and reads the text2 view of the first head cell; headOf
        // waits until all three cells are listed.
        return text(row(headOf(open(OtherPerInfoActivity.class, new Intent().putExtra("userId", "10003").putExtra("nowPage", 2))),
                0, com.google.zxing.R.id.text2));
    }

    @Test
    public void anOpenedSlotShowsItsDaysLeftAndARenewalAddsAMonth() {
        server.signIn("carol", "carol123");
        WalletApi.data(server.store()).account("10003").balance = new BigDecimal("20");
        // An on-sale good for carol, so that once the tier opens the first head cell shows a
        // listed good with its validity.
        Store.Good pears = new Store.Good();
        pears.id = "600";
        pears.userId = "10003";
        pears.goodStatus = 1;
        server.store().goods.add(pears);
        OpenGoodsActivity openGoods = open(OpenGoodsActivity.class, new Intent().putExtra("index", 0));
        ServerRule.await(() -> text(openGoods.good_money_one_tv).startsWith("9.9"));
        click(openGoods.open_open_ib);
        click(popup(R.id.dialog_ok_tv));
        toast("开通成功");
        LocalDate today = LocalDate.now();
        // The expected day count is the number of days from today to the same day next month, so
        // it follows the calendar: 30 when the current month has 30 days, 31 when it has 31.
        assertEquals("有效期:" + today.until(today.plusMonths(1), ChronoUnit.DAYS) + "天", validity());

        // The balance of 10.1 left after opening must be shown before the button is pressed again.
        ServerRule.await(() -> text(openGoods.open_ye_tv).contains("10.1"));
        // With the tier already open, the same button asks to renew instead of open. Confirming
        // adds a second month, so validity counts to today plus two months.
        click(openGoods.open_open_ib);
        assertEquals("确认是否续费", text(popup(R.id.dialog_content_tv)));
        click(popup(R.id.dialog_ok_tv));
        toast("续费成功");
        assertEquals("有效期:" + today.until(today.plusMonths(2), ChronoUnit.DAYS) + "天", validity());
    }

    @Test
    public void theFirstTierOpensWithGoldOnceTheUserHasEnough() {
        server.signIn("carol", "carol123");
        OpenGoodsActivity openGoods = open(OpenGoodsActivity.class, new Intent().putExtra("index", 0));
        ServerRule.await(() -> text(openGoods.good_money_one_tv).startsWith("9.9"));
        // The first tier's price in gold.
        assertEquals("500金币", text(openGoods.jbgm_val_tv));

        // Without enough gold, the insufficient-balance popup comes without any confirm step and
        // nothing is opened.
        click(openGoods.open_jinbi_open_ib);
        ServerRule.await(() -> ShopUi.latestPopup() != null);
        assertEquals("当前余额不足", text(popup(R.id.dialog_content_tv)));
        assertNull(server.store().openedTier("10003"));

        // 600 gold less the 500 price leaves 100. No confirm popup is clicked on this path.
        GoldApi.data(server.store()).golds.put("10003", 600);
        click(openGoods.open_jinbi_open_ib);
        toast("开通成功");
        assertEquals(1, started(openGoods, GoodAddActivity.class).getIntExtra("openId", 0));
        assertEquals(100, GoldApi.data(server.store()).gold("10003"));
    }

    @Test
    public void theTierCardsAndOpenButtonsWaitForTheListInsteadOfCrashing() {
        server.signIn("carol", "carol123");
        // Going offline before the screen opens means the tier list never loads.
        server.offline();
        OpenGoodsActivity openGoods = open(OpenGoodsActivity.class, new Intent().putExtra("index", 0));
        // The loop condition itself pops each started intent, so the check at the end sees only
        // what the clicks below started.
        while (shadowOf(openGoods).getNextStartedActivity() != null) {
            // passes over what signing in and opening started
        }
        // The list never comes: a card can still be picked, and neither open button does anything.
        click(openGoods.good_two_goods_cl);
        click(openGoods.open_open_ib);
        click(openGoods.open_jinbi_open_ib);
        // No popup and no started screen show that both buttons ignore clicks while the tier list
        // is missing.
        assertNull(latestPopup());
        assertNull(shadowOf(openGoods).getNextStartedActivity());
    }

    @Test
    public void publishingNeedsATitleAndAPictureThenTheGoodIsListed() {
        server.signIn("alice", "alice123");
        GoodAddActivity add = open(GoodAddActivity.class, new Intent().putExtra("openId", 2));
        // The form checks the title first and the picture second: an empty form reports the
        // missing title, and with title and price filled in it reports the missing picture.
        click(add.findViewById(R.id.good_add_btn));
        toast("请输入商品标题");
        add.name_et.setText("Pears");
        add.price_et.setText("8");
        click(add.findViewById(R.id.good_add_btn));
        toast("请上传商品图片");

        // The last cell adds a picture: a photo taken with the camera.
        click(row(add.img_rv, 0, R.id.pop_menu_label));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The camera request is answered with a 4x4 bitmap in "data". The screen turns it into a
        // picture row ahead of the add cell, which gives two rows.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(2, rows(add.img_rv).size());
        // Row 0 is now the picture, and the viewer receives only the pictures (the first row), not
        // the add cell.
        click(row(add.img_rv, 0, R.id.pop_menu_label));
        Intent viewer = started(add, GoodsImgDtlActivity.class);
        assertEquals(rows(add.img_rv).subList(0, 1), ((DymicVo) viewer.getSerializableExtra("dymicVo")).getImgList());
        click(add.findViewById(R.id.good_add_btn));
        toast("发布成功");
        assertTrue(add.isFinishing());

        GoodManageActivity manage = open(GoodManageActivity.class, new Intent());
        // Pears is alice's third good and is listed after her two.
        ServerRule.await(() -> rows(manage.good_rv).size() == 3);
        MyGoodsVo pears = (MyGoodsVo) rows(manage.good_rv).get(2);
        assertEquals("Pears", pears.getGoodName());
        // The picture went up with it: the good's picture is the server's address, and shows in the lists.
        assertTrue(pears.getGoodImg(), pears.getGoodImg().startsWith(Constants.getBaseUrl() + "/download/up/"));
        // Both the manage list and the profile's head cells must show a drawable for the uploaded
        // picture.
        ServerRule.await(() -> ((ImageView) row(manage.good_rv, 2, R.id.order_tv)).getDrawable() != null);
        RecyclerView head = headOf(open(OtherPerInfoActivity.class, new Intent().putExtra("userId", "10001").putExtra("nowPage", 2)));
        // The position of Pears among the head cells is looked up, not assumed.
        int at = rows(head).indexOf(rows(head).stream().filter(g -> "Pears".equals(((MyGoodsVo) g).getGoodName())).findFirst().get());
        ServerRule.await(() -> ((ImageView) row(head, at, R.id.order_tv)).getDrawable() != null);
    }

    @Test
    public void aFullTierAsksWhichGoodOnSaleToReplace() {
        server.signIn("bob", "bob123");
        // A third on-sale good for bob fills tier 1, so publishing into it must replace a good.
        Store.Good third = new Store.Good();
        third.id = "600";
        third.userId = "10002";
        third.goodName = "Kettle";
        third.goodStatus = 1;
        server.store().goods.add(third);

        GoodAddActivity add = open(GoodAddActivity.class, new Intent().putExtra("openId", 1));
        add.name_et.setText("Radio");
        add.price_et.setText("15");
        // Putting a picture path straight into the adapter's data skips the camera step.
        add.imgAdapter.getData().add(0, ShopUi.picture("radio.png"));
        click(add.findViewById(R.id.good_add_btn));
        toast("商品位已满，请选择要替换的商品");
        ServerRule.await(() -> latestPopup() instanceof GoodChangePopup);
        // Row 2 of the popup's list is the Kettle. Picking it takes good 600 off sale (status 2)
        // and appends Radio as the newest good in the store.
        click(row((android.support.v7.widget.RecyclerView) popup(com.google.zxing.R.id.search_edit_frame), 2, R.id.tv_gold));
        toast("发布成功");
        assertEquals(2, good("600").goodStatus);
        assertEquals("Radio", server.store().goods.get(server.store().goods.size() - 1).goodName);
    }

    @Test
    public void theOwnProfileOpensItsGoodsTheirSlotsManagementAndPosts() {
        server.signIn("alice", "alice123");
        // Two more on-sale goods give alice four. Three fill the head cells, and the fourth, 602,
        // lands in the goods list.
        for (String id : new String[]{"601", "602"}) {
            Store.Good g = new Store.Good();
            g.id = id;
            g.userId = "10001";
            g.goodStatus = 1;
            server.store().goods.add(g);
        }
        OtherPerInfoActivity per = open(OtherPerInfoActivity.class, new Intent().putExtra("userId", "10001").putExtra("nowPage", 2));
        RecyclerView head = per.findViewById(R.id.per_good_head_rv);
        RecyclerView goods = per.findViewById(R.id.per_good_rv);
        RecyclerView posts = per.findViewById(R.id.per_dymic_rv);
        ServerRule.await(() -> rows(goods).size() == 1 && !rows(posts).isEmpty());

        click(row(head, 0, R.id.go_look));
        assertEquals(501, ((MyGoodsVo) started(per, GoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
        // The first cell's text2 opens the tier page with index 1.
        click(row(head, 0, com.google.zxing.R.id.text2));
        assertEquals(1, started(per, OpenGoodsActivity.class).getIntExtra("index", -1));
        click(row(goods, 0, R.id.gone));
        assertEquals(602, ((MyGoodsVo) started(per, GoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
        // In the goods list, tv_gold leads to the manage screen, not to the good.
        click(row(goods, 0, R.id.tv_gold));
        started(per, GoodManageActivity.class);
        // The posts tab is selected before its row is clicked; the row's id becomes the dymicId.
        click(per.findViewById(R.id.per_dymic_tab_tv));
        click(row(posts, 0, R.id.dymic_item_ll));
        assertEquals(((DymicVo) rows(posts).get(0)).getId(), started(per, DymicDtlActivity.class).getStringExtra("dymicId"));

        // With her two goods, the third cell is a free slot of her opened tier 2: from the My tab's
        // 商品, it renews that tier and publishes into it. Without a tier, the tiers on offer follow.
        server.store().goods.removeIf(g -> g.id.startsWith("60"));
        WalletApi.data(server.store()).account("10001").balance = new BigDecimal("30");
        MainActivity main = open(MainActivity.class, new Intent());
        // Clicks through the main screen's loading view and then a view of the My tab to reach her
        // own profile.
        click(main.findViewById(R.id.loading_view).findViewById(R.id.loading_svga_iv));
        click(fragment(main, MyFragmentNew.class).getView().findViewById(com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache));
        OtherPerInfoActivity own = open(OtherPerInfoActivity.class, started(main, OtherPerInfoActivity.class));
        RecyclerView slots = headOf(own);
        // Scrolling first lays out cell 2, so that row can be found.
        slots.scrollToPosition(2);
        click(row(slots, 2, com.google.zxing.R.id.text2));
        OpenGoodsActivity renew = open(OpenGoodsActivity.class, started(own, OpenGoodsActivity.class));
        // The balance must be shown before the button is pressed.
        ServerRule.await(() -> text(renew.open_ye_tv).contains("30"));
        click(renew.open_open_ib);
        assertEquals("确认是否续费", text(popup(R.id.dialog_content_tv)));
        click(popup(R.id.dialog_ok_tv));
        toast("续费成功");
        // After the renewal, the same free cell's fuwu_til_tv opens the publish screen.
        click(row(slots, 2, R.id.fuwu_til_tv));
        GoodAddActivity add = open(GoodAddActivity.class, started(own, GoodAddActivity.class));
        add.name_et.setText("Pears");
        add.price_et.setText("8");
        add.imgAdapter.getData().add(0, ShopUi.picture("pears.png"));
        click(add.findViewById(R.id.good_add_btn));
        toast("发布成功");
        // Keeping only 501 and dropping alice's open records leaves her without a tier. The head
        // then shows the tiers on offer, and cell 2 opens tier index 2.
        server.store().goods.removeIf(g -> !g.id.equals("501"));
        server.store().openRecords.removeIf(r -> r.userId.equals("10001"));
        RecyclerView offers = headOf(open(OtherPerInfoActivity.class, new Intent().putExtra("userId", "10001").putExtra("nowPage", 2)));
        offers.scrollToPosition(2);
        click(row(offers, 2, R.id.good_head_rv));
        // offers.getContext() gives the profile screen that the list belongs to.
        assertEquals(2, started((OtherPerInfoActivity) offers.getContext(), OpenGoodsActivity.class).getIntExtra("index", -1));
    }

    /** The head cells of a profile, once the three are listed. */
    private static RecyclerView headOf(OtherPerInfoActivity per) {
        RecyclerView head = per.findViewById(R.id.per_good_head_rv);
        // All three head cells must be listed before callers index into them.
        ServerRule.await(() -> rows(head).size() == 3);
        return head;
    }

    @Test
    public void aGoodsDetailShowsTheGoodAndItsComments() {
        // No sign-in here: the detail loads from id 501 alone, with its owner, description and one
        // comment.
        MyGoodsVo vo = new MyGoodsVo();
        vo.setId(501);
        GoodsDtlActivity dtl = open(GoodsDtlActivity.class, new Intent().putExtra("MyGoodsVo", vo));
        ServerRule.await(() -> "Fresh oranges".equals(text(dtl.name_tv)) && rows(dtl.comm_rv).size() == 1);
        assertEquals("Alice", text(dtl.user_tv));
        assertEquals("Sweet oranges from the hills.", text(dtl.dtl_tv));
        GoodsCommVo comment = (GoodsCommVo) rows(dtl.comm_rv).get(0);
        assertEquals("Bob", comment.getUserName());
        assertEquals("Very sweet!", comment.getCommentList().get(0).getActionContent());
    }
}
