/*
 * Robolectric tests of Bob's side of buying against the server held by ServerRule: the cart and
 * its total, placing an order with a note, the address list, his order list with its logistics
 * trace, and refunds and return waybills as the seller then sees them. Screens are chained by
 * handing the intent one screen started, read through shadowOf(...), to start the next, which
 * mimics navigation. Some tests change the store's goods, carts or orders before sign-in to set
 * prices, quantities or statuses. Row, click, text and toast checks go through the Ui helpers of
 * this package.
 */
package com.garvorix.siyang.activity.home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.person.buy.OrderTuiActivity;
import com.garvorix.siyang.activity.home.person.buy.WuLiuActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleMangeActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleOrderTuiDtlActivity;
import com.garvorix.siyang.activity.home.person.sale.SerWuliuNumActivity;
import com.garvorix.siyang.activity.home.shop.GoodsDtlActivity;
import com.garvorix.siyang.activity.home.shop.AddrActivity;
import com.garvorix.siyang.activity.home.shop.AddrAddActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.adapter.OrderDtlAdapter;
import com.garvorix.siyang.model.response.AddrVo;
import com.garvorix.siyang.fragment.my.sale.SaleTuiFragment;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.ShopCarVo;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.OrderApi;
import server.Store;

/** Bob's cart (seed: 2 oranges and 1 honey of alice's), his address, his orders 1-6 and their refunds. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
    /**
     * A fresh server per test, used through signIn, store() and offline().
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Starts a screen as the app does. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent a previous screen started is passed as-is, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike a child index, findViewHolderForAdapterPosition matches the adapter position. It
     * returns null, and this throws, when that row was not laid out within the 1920 px.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Bob's seeded cart has two lines, oranges and honey.
     */
    private ShopCarActivity cart() {
        server.signIn("bob", "bob123");
        ShopCarActivity car = start(ShopCarActivity.class, null);
        ServerRule.await(() -> car.adapter.getData().size() == 2);
        return car;
    }

    /**
     * Returns the adapter's live data, which is read after each save or delete.
     */
    private static List<?> rows(AddrActivity addr) {
        return ((BaseQuickAdapter<?>) ((RecyclerView) addr.findViewById(R.id.addr_rv)).getAdapter()).getData();
    }

    @Test
    public void theCartListsItsGoodsAndTheTotalOfTheSelected() {
        ShopCarActivity car = cart();
        // 2 oranges at 12.50 plus 1 honey at 38.00 is 63.00.
        assertEquals("合计 ¥63.00", car.total_tv.getText().toString());
        // The click on this view in the honey row is refused with the toast that quantity must be
        // 1 to 10.
        row(car.car_rv, 1).findViewById(R.id.recuit_educat_val_tv).performClick();
        ServerRule.await(() -> ShadowToast.showedToast("数量请选择1到10"));
        // One more orange: 3 × 12.50 + 38.00 = 75.50.
        row(car.car_rv, 0).findViewById(R.id.add_tv).performClick();
        ServerRule.await(() -> car.total_tv.getText().toString().equals("合计 ¥75.50"));
        // Unselecting honey leaves only the oranges: 3 × 12.50 = 37.50.
        row(car.car_rv, 1).findViewById(R.id.good_loc_iv).performClick();
        assertEquals("合计 ¥37.50", car.total_tv.getText().toString());

        // Taps in the row open the seller's profile (10001) and the good's detail, with good 501
        // passed as a serializable extra.
        row(car.car_rv, 0).findViewById(R.id.order_tv).performClick();
        assertEquals("10001", Ui.started(car, OtherPerInfoActivity.class).getStringExtra("userId"));
        row(car.car_rv, 0).findViewById(R.id.good2).performClick();
        assertEquals(501, ((MyGoodsVo) Ui.started(car, GoodsDtlActivity.class).getSerializableExtra("MyGoodsVo")).getId());
    }

    @Test
    public void confirmingWithANoteMakesAnUnpaidOrderInTheBuyersList() {
        ShopCarActivity car = cart();
        // Buying starts OrderActivity with the cart lines. The test starts it from that intent and
        // awaits the default address, which begins with "Bob".
        car.findViewById(R.id.car_buy_tv).performClick();
        OrderActivity order = start(OrderActivity.class, shadowOf(car).getNextStartedActivity());
        ServerRule.await(() -> order.addr_tv.getText().toString().startsWith("Bob"));
        assertEquals("合计 ¥63.00", ((TextView) order.findViewById(R.id.order_total_tv)).getText().toString());
        ((EditText) row(order.findViewById(R.id.order_rv), 0).findViewById(R.id.photo_iv)).setText("Ring twice");
        // After submitting, the order screen toasts that the order awaits payment, and the cart
        // screen empties.
        order.findViewById(R.id.order_comit_tv).performClick();
        ServerRule.await(() -> ShadowToast.showedToast("下单成功，等待付款"));
        ServerRule.await(() -> car.adapter.getData().isEmpty());

        BuyMangeActivity buy = start(BuyMangeActivity.class, shadowOf(order).getNextStartedActivity());
        // The six seeded orders plus one new order per cart line give 8. With the newest first,
        // the oranges order sits at index 1, at 2 × 12.50 = 25.00, and carries the note.
        ServerRule.await(() -> buy.adapter.getData().size() == 8);
        BuyMangeVo oranges = buy.adapter.getData().get(1);
        assertEquals("待付款", oranges.getStatusName());
        assertEquals("25.00", oranges.getTotalPrice());
        assertEquals("Ring twice", oranges.getGoodOrder().get(0).getOrederDesc());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowsNoteGoesToItsOwnLineAndLineTotalsShowCents() {
        // Honey becomes 0.1 each. The honey cart line becomes 3, and seeded order index 2 becomes
        // 3 at 0.1. In double arithmetic 3 × 0.1 is 0.30000000000000004, so the row must round to
        // cents to read ¥0.30.
        for (Store.Good g : server.store().goods) {
            g.goodPrice = g.goodName.equals("Honey") ? "0.1" : g.goodPrice;
        }
        OrderApi.Data orders = server.store().area("order", OrderApi.Data.class);
        orders.carts.get(1).goodNum = 3;
        orders.orders.get(2).price = "0.1";
        orders.orders.get(2).goodNumber = 3;
        ShopCarActivity car = cart();
        car.findViewById(R.id.car_buy_tv).performClick();
        OrderActivity order = start(OrderActivity.class, shadowOf(car).getNextStartedActivity());
        RecyclerView lines = order.findViewById(R.id.order_rv);
        assertEquals("¥0.30", ((TextView) row(lines, 1).findViewById(R.id.pho_rv)).getText().toString());
        ((EditText) row(lines, 0).findViewById(R.id.photo_iv)).setText("Ring twice");
        // The list binds the oranges' row view to the honey, as when it recycles it.
        RecyclerView.ViewHolder recycled = lines.findViewHolderForAdapterPosition(0);
        // Binding row 0's holder to position 1 mimics recycling. The note field must then show
        // honey's empty note, and an edit must land on the honey item, not the oranges.
        lines.getAdapter().bindViewHolder(recycled, 1);
        EditText note = recycled.itemView.findViewById(R.id.photo_iv);
        assertEquals("", note.getText().toString());
        note.setText("Leave at door");
        List<ShopCarVo> data = ((BaseQuickAdapter<ShopCarVo>) lines.getAdapter()).getData();
        assertEquals("Ring twice", data.get(0).getGoodDesc());
        assertEquals("Leave at door", data.get(1).getGoodDesc());

        // This list is opened without placing the order, so only the six seeded orders show.
        // Newest first, store index 2 (order 3) is row 3, and its line shows the same ¥0.30.
        BuyMangeActivity buy = start(BuyMangeActivity.class, null);
        ServerRule.await(() -> buy.adapter.getData().size() == 6);
        assertEquals("¥0.30", Ui.text(Ui.row(row(buy.buy_rv, 3).findViewById(R.id.buy_goods_rv), 0, R.id.pho_rv)));
    }

    @Test
    public void addingEditingAndDeletingAnAddressShowInTheList() {
        ShopCarActivity car = cart();
        car.findViewById(R.id.car_buy_tv).performClick();
        OrderActivity order = start(OrderActivity.class, shadowOf(car).getNextStartedActivity());
        // The address screen is started for a result. The request is kept so the chosen address
        // can be fed back to the order screen at the end.
        order.addr_tv.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        AddrActivity addr = start(AddrActivity.class, pick.intent);
        ServerRule.await(() -> rows(addr).size() == 1);

        addr.findViewById(R.id.addr_add_tv).performClick();
        AddrAddActivity add = start(AddrAddActivity.class, shadowOf(addr).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.other_rl)).setText("13800000009");
        ((EditText) add.findViewById(R.id.area_dtl_et)).setText("Suining, 2 River Road");
        // Saving without a receiver name logs the fill-in message under the tag "DymicDtlActivity"
        // and keeps the screen open.
        add.findViewById(R.id.rl_head).performClick();
        ServerRule.await(() -> ShadowLog.getLogsForTag("DymicDtlActivity").stream().anyMatch(log -> log.msg.contains("请填写收货人、手机号和详细地址")));
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)).setText("Carl");
        add.findViewById(R.id.rl_head).performClick();
        // With a name, the screen finishes and the list reloads with two addresses. The new one is
        // row 0, as the edit below shows.
        ServerRule.await(() -> add.isFinishing() && rows(addr).size() == 2);

        row(addr.findViewById(R.id.addr_rv), 0).findViewById(R.id.edit_pho_arr_iv4).performClick();
        AddrAddActivity edit = start(AddrAddActivity.class, shadowOf(addr).getNextStartedActivity());
        ((EditText) edit.findViewById(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)).setText("Carla");
        edit.findViewById(R.id.rl_head).performClick();
        ServerRule.await(() -> edit.isFinishing() && "Carla".equals(((AddrVo) rows(addr).get(0)).getReceiveName()));

        // Row 1 is the seeded address. Deleting it leaves only Carla's.
        row(addr.findViewById(R.id.addr_rv), 1).findViewById(R.id.edit_pho_arr_iv4).performClick();
        AddrAddActivity del = start(AddrAddActivity.class, shadowOf(addr).getNextStartedActivity());
        del.findViewById(R.id.decode_failed).performClick();
        ServerRule.await(() -> del.isFinishing() && rows(addr).size() == 1);
        assertTrue(ShadowToast.showedToast("地址已删除"));

        // Choosing a row sets the address screen's result. Robolectric does not deliver it on its
        // own, so receiveResult hands that code and intent to the order screen.
        row(addr.findViewById(R.id.addr_rv), 0).findViewById(R.id.ll_coupon).performClick();
        shadowOf(order).receiveResult(pick.intent, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
        assertTrue(order.addr_tv.getText().toString().startsWith("Carla  13800000009"));
    }

    @Test
    public void theBuyersOrdersShowTheirGoodsAndOpenTheLogisticsTrace() {
        server.signIn("bob", "bob123");
        BuyMangeActivity buy = start(BuyMangeActivity.class, null);
        ServerRule.await(() -> buy.adapter.getData().size() == 6);
        // Order 4 (row 2) shows a pickup code and no logistics button. Order 3 (row 3) was shipped
        // with oranges and has one.
        assertTrue(((TextView) row(buy.buy_rv, 2).findViewById(R.id.buy_order_tv)).getText().toString().endsWith("取货码 8521"));
        View shipped = row(buy.buy_rv, 3);
        OrderDtlAdapter goods = (OrderDtlAdapter) ((RecyclerView) shipped.findViewById(R.id.buy_goods_rv)).getAdapter();
        assertEquals("Fresh oranges", goods.getData().get(0).getGoodName());
        assertEquals(View.GONE, row(buy.buy_rv, 2).findViewById(R.id.buy_wuliu_tv).getVisibility());
        shipped.findViewById(R.id.buy_wuliu_tv).performClick();

        Intent toWuliu = shadowOf(buy).getNextStartedActivity();
        assertEquals(WuLiuActivity.class.getName(), toWuliu.getComponent().getClassName());
        // The trace screen shows the seeded company, waybill number, status and two trace entries.
        WuLiuActivity wuliu = start(WuLiuActivity.class, toWuliu);
        TextView company = wuliu.findViewById(R.id.company_tv);
        ServerRule.await(() -> company.getText().length() > 0);
        assertEquals("快递公司：SF Express", company.getText().toString());
        assertEquals("运单编号：SF1001", ((TextView) wuliu.findViewById(com.google.zxing.R.id.normal)).getText().toString());
        assertEquals("运输中", ((TextView) wuliu.findViewById(R.id.sixin_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) wuliu.findViewById(R.id.video_in)).getAdapter().getItemCount());

        // With the network lost the trace never comes, and its copy button does nothing.
        server.offline();
        // The same intent is reused, so only the lost network differs from the screen above.
        WuLiuActivity lost = start(WuLiuActivity.class, toWuliu);
        lost.findViewById(R.id.name).performClick();
        assertFalse(ShadowToast.showedToast("已复制到剪切板"));
    }

    /** The button of the order's good in the buyer's list (row: newest first, order 6 at 0). */
    private static TextView goodButton(BuyMangeActivity buy, int row) {
        // The first good's button in that order's nested goods list.
        return (TextView) Ui.row(row(buy.buy_rv, row).findViewById(R.id.buy_goods_rv), 0, R.id.top_bg);
    }

    @Test
    public void aRefundOfAShippedItemShowsInTheSellersRefundTabAndDetail() {
        server.signIn("bob", "bob123");
        BuyMangeActivity buy = start(BuyMangeActivity.class, null);
        ServerRule.await(() -> buy.adapter.getData().size() == 6);
        // Order 3 was shipped, so its good offers a refund, capped at the order's 25.00.
        assertEquals("退款", Ui.text(goodButton(buy, 3)));
        Ui.click(goodButton(buy, 3));
        OrderTuiActivity tui = start(OrderTuiActivity.class, Ui.started(buy, OrderTuiActivity.class));
        assertEquals("最多￥25.00", Ui.text(tui.findViewById(R.id.tui_max_tv)));
        // Each invalid submit is refused with its own toast: no reason, then 0 below the 0.01
        // minimum, then 30 above the 25.00 cap. 12.5 passes.
        Ui.click(tui.findViewById(R.id.tui_comit_btn));
        Ui.toast("请填写退款原因");

        ((EditText) tui.findViewById(R.id.tui_reason_et)).setText("少发了一件");
        ((EditText) tui.findViewById(R.id.tui_explain_et)).setText("只收到一袋橙子");
        ((EditText) tui.findViewById(R.id.tui_money_et)).setText("0");
        Ui.click(tui.findViewById(R.id.tui_comit_btn));
        Ui.toast("退款金额最少¥0.01");
        ((EditText) tui.findViewById(R.id.tui_money_et)).setText("30");
        Ui.click(tui.findViewById(R.id.tui_comit_btn));
        Ui.toast("退款金额最多¥25.00");
        ((EditText) tui.findViewById(R.id.tui_money_et)).setText("12.5");
        RecyclerView photos = tui.findViewById(R.id.tui_img_rv);
        // For each of two slots: click the empty slot, pick the dialog's first item, and answer
        // the started request with a 4×4 bitmap in "data".
        for (int i = 0; i < 2; i++) {
            Ui.click(Ui.row(photos, i, R.id.pop_menu_label));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            shadowOf(tui).receiveResult(shadowOf(tui).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        }
        // Clicking a filled slot now opens the image viewer at that slot's position, 1.
        Ui.click(Ui.row(photos, 1, R.id.pop_menu_label));
        assertEquals(1, Ui.started(tui, com.garvorix.siyang.activity.home.GoodsImgDtlActivity.class).getIntExtra("position", -1));
        Ui.click(tui.findViewById(R.id.tui_comit_btn));
        Ui.toast("退款申请已提交");
        // After submitting, the button of order 3's good reads "退款中".
        ServerRule.await(() -> "退款中".equals(Ui.text(goodButton(buy, 3))));

        server.signIn("alice", "alice123");
        // nowPage 3 opens the seller's refund tab. It lists a seeded refund and Bob's new one at
        // row 1.
        SaleMangeActivity sale = start(SaleMangeActivity.class, new Intent().putExtra("nowPage", 3));
        RecyclerView refunds = Ui.fragment(sale, SaleTuiFragment.class).getView().findViewById(R.id.sale_rv);
        ServerRule.await(() -> Ui.rows(refunds).size() == 2);
        Ui.click(Ui.row(refunds, 1, R.id.top_bg));
        SaleOrderTuiDtlActivity dtl = start(SaleOrderTuiDtlActivity.class, Ui.started(sale, SaleOrderTuiDtlActivity.class));
        // The detail shows both photos, the reason, the explanation and the amount, 12.50.
        ServerRule.await(() -> Ui.rows(dtl.findViewById(R.id.other_cl)).size() == 2);
        assertEquals("少发了一件", Ui.text(dtl.findViewById(R.id.qq_tv)));
        assertEquals("只收到一袋橙子", Ui.text(dtl.findViewById(R.id.mIconTxt)));
        assertEquals("\uFFE512.50", Ui.text(dtl.findViewById(R.id.mLLBottom)));
    }

    @Test
    public void theReturnWaybillIsEnteredFromTheBuyersOrder() {
        // Order 5's seller asked for the goods back (no screen here takes that step).
        server.store().area("order", OrderApi.Data.class).orders.get(4).status = "8";
        server.signIn("bob", "bob123");
        BuyMangeActivity buy = start(BuyMangeActivity.class, null);
        ServerRule.await(() -> buy.adapter.getData().size() == 6);
        assertEquals("填写单号", Ui.text(goodButton(buy, 1)));
        Ui.click(goodButton(buy, 1));
        SerWuliuNumActivity num = start(SerWuliuNumActivity.class, Ui.started(buy, SerWuliuNumActivity.class));
        ((EditText) num.findViewById(R.id.name_cl)).setText("yto3003");
        Ui.click(num.findViewById(R.id.comit_tv));
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        Ui.click(Ui.popup(R.id.content_ok_tv));
        assertEquals("YTO3003", server.store().area("order", OrderApi.Data.class).orders.get(4).refund.returnNumber);

        // Once the return is sent, the button reads "退款中" and opens order 5's refund detail.
        ServerRule.await(() -> "退款中".equals(Ui.text(goodButton(buy, 1))));
        Ui.click(goodButton(buy, 1));
        assertEquals(5, ((BuyMangeVo) Ui.started(buy, SaleOrderTuiDtlActivity.class).getSerializableExtra("BuyMangeVo")).getOrderId());
    }
}
