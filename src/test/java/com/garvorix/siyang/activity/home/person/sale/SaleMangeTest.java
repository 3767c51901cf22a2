/*
 * Tests alice's sales screen against the seeded orders: the month's totals, the five status tabs,
 * pickup-code scanning, shipping with a waybill number, refund details, and how completed sales
 * and withdrawals change her withdrawable money. open signs alice in, starts SaleMangeActivity on
 * a given page and waits until the money line and all five tab lists have loaded. list finds a
 * tab's RecyclerView and lays it out so view holders exist; states and button read its rows.
 * Server records are read and changed through the store areas of OrderApi and WalletApi.
 */
package com.garvorix.siyang.activity.home.person.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.DymicImgDtlActivity;
import com.garvorix.siyang.activity.home.person.TixianActivity;
import com.garvorix.siyang.activity.home.person.Ui;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.my.sale.SaleAllFragment;
import com.garvorix.siyang.fragment.my.sale.SaleFaHuoFragment;
import com.garvorix.siyang.fragment.my.sale.SaleLiuFragment;
import com.garvorix.siyang.fragment.my.sale.SaleShouFragment;
import com.garvorix.siyang.fragment.my.sale.SaleTuiFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.ZShouFragment;
import com.garvorix.siyang.model.response.ChongzhiVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.OdtlGoodOreder;
import com.garvorix.suining.R;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.OrderApi;
import server.WalletApi;

/** Alice's sales (seed: bob's orders 1-6 of her goods 501/502). */
@RunWith(RobolectricTestRunner.class)
public class SaleMangeTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Starts a screen as the app does. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through creation to a resumed, visible state before get
        // returns it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private SaleMangeActivity open(int nowPage) {
        // alice signs in before the screen starts. Anything a test seeds before calling open is in
        // place when the screen first loads.
        server.signIn("alice", "alice123");
        SaleMangeActivity sale = start(SaleMangeActivity.class, new Intent().putExtra("nowPage", nowPage));
        // Waits for three things: the money text longer than two characters, the SaleLiuFragment
        // list to exist, and every one of the five tab lists to have rows.
        ServerRule.await(() -> sale.dongjie_val_tv.getText().length() > 2 && list(sale, SaleLiuFragment.class) != null
                && Arrays.asList(SaleAllFragment.class, SaleFaHuoFragment.class, SaleShouFragment.class, SaleTuiFragment.class,
                        SaleLiuFragment.class).stream().noneMatch(tab -> states(sale, tab).isEmpty()));
        return sale;
    }

    /** The tab's list, laid out; null before the tab exists. */
    private static RecyclerView list(SaleMangeActivity sale, Class<?> tab) {
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            // A fragment of the right class with no view yet is skipped, so the search goes on
            // instead of failing.
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.sale_rv);
                // An exact 1080x1920 measure and layout create view holders for the rows that fit;
                // rows beyond that height get none.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        return null;
    }

    private static List<String> states(SaleMangeActivity sale, Class<?> tab) {
        List<String> states = new ArrayList<>();
        RecyclerView rv = list(sale, tab);
        // A tab that does not exist yet counts as having no rows, which keeps open's wait polling
        // instead of throwing.
        for (Object o : rv == null ? new ArrayList<>() : ((BaseQuickAdapter<?>) rv.getAdapter()).getData()) {
            // Each row must be an OdtlGoodOreder; only its status code is kept, in list order.
            states.add(((OdtlGoodOreder) o).getOrderStatus());
        }
        return states;
    }

    private static TextView button(SaleMangeActivity sale, Class<?> tab, int row) {
        // Relies on list laying out the rows; the text of top_bg names the row's action.
        return list(sale, tab).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.top_bg);
    }

    @Test
    public void showsTheMonthsMoneyAndEachTabListsItsOrders() {
        SaleMangeActivity sale = open(3);
        // The nowPage extra, 3 here, selects the pager page.
        assertEquals(3, sale.order_vp.getCurrentItem());
        // The heading ends with the order count 6, one for each seeded order.
        assertEquals("\u5F53\u6708\u8BA2\u5355" + "6\u7B14", sale.order_til_tv.getText().toString());
        assertEquals("¥76.00", sale.order_val_tv.getText().toString());
        assertEquals("¥151.00", sale.dongjie_val_tv.getText().toString());
        // The first list holds all six orders' statuses. Each other tab holds only its own, for
        // example 4, 1, 1 in SaleFaHuoFragment.
        assertEquals(Arrays.asList("3", "7", "4", "2", "1", "1"), states(sale, SaleAllFragment.class));
        assertEquals(Arrays.asList("4", "1", "1"), states(sale, SaleFaHuoFragment.class));
        assertEquals(Arrays.asList("2"), states(sale, SaleShouFragment.class));
        assertEquals(Arrays.asList("7"), states(sale, SaleTuiFragment.class));
        assertEquals(Arrays.asList("1"), states(sale, SaleLiuFragment.class));
    }

    @Test
    public void aPickupCodeThatCannotBeSentSaysSo() {
        SaleMangeActivity sale = open(0);
        // right starts the scanner for a result. The server goes offline before the result is
        // delivered, so sending code 8521 fails and order 4, at index 3, keeps status "4".
        sale.findViewById(R.id.right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(sale).getNextStartedActivityForResult();
        server.offline();
        shadowOf(sale).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "8521"));
        ServerRule.await(() -> ShadowToast.showedToast("请求失败，请检查网络"));
        assertEquals("4", server.store().area("order", OrderApi.Data.class).orders.get(3).status);
    }

    @Test
    public void aLineTotalShowsCentsWithoutFloatingPointNoise() {
        OrderApi.Order shipped = server.store().area("order", OrderApi.Data.class).orders.get(2);
        // 0.1 × 3 in double arithmetic is 0.30000000000000004, yet the row must read ¥0.30.
        shipped.price = "0.1";
        shipped.goodNumber = 3;
        SaleMangeActivity sale = open(3);
        ServerRule.await(() -> states(sale, SaleShouFragment.class).size() == 1);
        assertEquals("¥0.30", Ui.text(list(sale, SaleShouFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pho_rv)));
    }

    @Test
    public void aScannedPickupCodeCompletesItsOrderAndAnUnknownOneIsRefused() {
        SaleMangeActivity sale = open(0);
        sale.findViewById(R.id.right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(sale).getNextStartedActivityForResult();
        // The scan is requested with code 11002, and the result is delivered back against that
        // code.
        assertEquals(11002, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // An unknown code gets a toast naming it and changes nothing.
        shadowOf(sale).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "0000"));
        ServerRule.await(() -> ShadowToast.showedToast("没有取货码为0000的待自提订单"));

        // The scanner is started for real. Its form's first child is the code field and its second
        // the submit control, and the result it sets is passed back to the sale screen.
        CaptureActivity capture = start(CaptureActivity.class, scan.intent);
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("8521");
        form.getChildAt(1).performClick();
        shadowOf(sale).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        ServerRule.await(() -> ShadowToast.showedToast("订单4已交货"));
        // Order 4, at index 3, moves from status "4" to "5".
        assertEquals("5", server.store().area("order", OrderApi.Data.class).orders.get(3).status);

        // The sale's money is the seller's: an income bill, the wallet balance, the withdrawable money.
        ZhangDanActivity bills = start(ZhangDanActivity.class, new Intent());
        RecyclerView income = Ui.fragment(bills, ZShouFragment.class).getView().findViewById(R.id.good_loc_cl);
        ServerRule.await(() -> Ui.rows(income).size() == 1);
        assertEquals("38.00", ((ChongzhiVo) Ui.rows(income).get(0)).getMoney());
        TixianActivity wallet = start(TixianActivity.class, new Intent());
        ServerRule.await(() -> Ui.text(wallet.findViewById(R.id.video_time_tv)).equals("钱包余额¥38.00"));
        SaleMangeActivity again = start(SaleMangeActivity.class, new Intent());
        ServerRule.await(() -> again.tixian_val_tv.getText().toString().equals("¥38.00"));
    }

    @Test
    public void theWithdrawableMoneyFollowsAWithdrawal() {
        // The balance and password are seeded before open, so the sale screen's first load shows
        // ¥50.00.
        WalletApi.Account alice = WalletApi.data(server.store()).account("10001");
        alice.balance = new BigDecimal("50");
        alice.payPwd = "123456";
        SaleMangeActivity sale = open(0);
        assertEquals("¥50.00", sale.tixian_val_tv.getText().toString());
        TixianActivity tixian = start(TixianActivity.class, new Intent());
        ((EditText) tixian.findViewById(R.id.wljL_lr)).setText("alice@pay.example");
        ((EditText) tixian.findViewById(R.id.mtrl_child_content_container)).setText("Alice");
        ((EditText) tixian.findViewById(R.id.preview)).setText("20");
        Ui.click(tixian.findViewById(R.id.comit_tv));
        ((EditText) Ui.popup(R.id.pwd_et)).setText("123456");
        Ui.click(Ui.popup(R.id.popup_til_tv));
        Ui.toast("提现成功");
        SaleMangeActivity again = start(SaleMangeActivity.class, new Intent());
        // 50 - 20 leaves ¥30.00 on a newly started sale screen.
        ServerRule.await(() -> again.tixian_val_tv.getText().toString().equals("¥30.00"));
    }

    @Test
    public void aWaybillNumberShipsTheOrderIntoTheToReceiveTab() {
        SaleMangeActivity sale = open(1);
        // Row 2 of SaleFaHuoFragment, with status "1", carries the 发货 button that starts
        // SerWuliuNumActivity.
        TextView ship = button(sale, SaleFaHuoFragment.class, 2);
        assertEquals("发货", ship.getText().toString());
        ship.performClick();
        SerWuliuNumActivity num = start(SerWuliuNumActivity.class, shadowOf(sale).getNextStartedActivity());

        // XX12 starts with neither prefix and is refused with a toast.
        num.num_et.setText("XX12");
        num.comit_tv.performClick();
        ServerRule.await(() -> ShadowToast.showedToast("无法识别快递公司：运单号以SF或YTO开头"));

        // The lower-case sf7788 is accepted, so its prefix matches regardless of case, and the
        // confirm popup names SF Express.
        num.num_et.setText("sf7788");
        num.comit_tv.performClick();
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("SF Express", ((TextView) popup.getContentView().findViewById(R.id.content_title_tv)).getText().toString());
        // Confirming finishes the number screen.
        popup.getContentView().findViewById(R.id.content_ok_tv).performClick();
        assertTrue(num.isFinishing());
        // Each tab reloads on its own answer: wait for both.
        ServerRule.await(() -> states(sale, SaleShouFragment.class).size() == 2
                && Arrays.asList("4", "1").equals(states(sale, SaleFaHuoFragment.class)));
    }

    @Test
    public void aRefundShowsItsReasonAndImagesAndAnImageOpensTheViewer() {
        SaleMangeActivity sale = open(3);
        // Row 0 of the refund tab shows 退款中 on its button; tapping it starts the refund detail
        // screen.
        TextView refund = button(sale, SaleTuiFragment.class, 0);
        assertEquals("退款中", refund.getText().toString());
        refund.performClick();
        SaleOrderTuiDtlActivity tui = start(SaleOrderTuiDtlActivity.class, shadowOf(sale).getNextStartedActivity());
        // Waits for the reason to load before the three fields are read.
        ServerRule.await(() -> tui.reason_val_tv.getText().length() > 0);
        assertEquals("Damaged in transit", tui.reason_val_tv.getText().toString());
        assertEquals("Two oranges came crushed.", tui.explain_et.getText().toString());
        assertEquals("\uFFE512.50", tui.money_tol_tv.getText().toString());

        // Lays out the photo list so that both images have view holders.
        tui.pho_rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tui.pho_rv.layout(0, 0, 1080, 1920);
        assertEquals(2, tui.pho_rv.getAdapter().getItemCount());
        // Tapping the second image opens the viewer at position 1, with a DymicVo whose image list
        // holds the refund images.
        tui.pho_rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pop_menu_label).performClick();
        Intent viewer = shadowOf(tui).getNextStartedActivity();
        assertEquals(DymicImgDtlActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertTrue(((DymicVo) viewer.getSerializableExtra("dymicVo")).getImgList().get(1).endsWith("/download/refund-2.png"));
    }
}
