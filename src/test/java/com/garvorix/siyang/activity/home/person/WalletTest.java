/*
 * Exercises the wallet screens: setting a payment password, topping up through the AliPay or
 * WeChat pages with a preset or typed amount, and withdrawing against the server's balance, then
 * checking the bill and message lists. aliceWith seeds alice's account in WalletApi's store before
 * any screen opens, so the password and balance the server reports come from there. withdraw fills
 * the amount, opens the password popup and confirms it. Each step waits through the Ui helpers for
 * a toast, a started screen or a view's text, because the server answers asynchronously.
 */
package com.garvorix.siyang.activity.home.person;

import static com.garvorix.siyang.activity.home.person.Ui.click;
import static com.garvorix.siyang.activity.home.person.Ui.open;
import static com.garvorix.siyang.activity.home.person.Ui.popup;
import static com.garvorix.siyang.activity.home.person.Ui.rows;
import static com.garvorix.siyang.activity.home.person.Ui.row;
import static com.garvorix.siyang.activity.home.person.Ui.started;
import static com.garvorix.siyang.activity.home.person.Ui.text;
import static com.garvorix.siyang.activity.home.person.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.shop.zhangdan.TiXianFragment;
import com.garvorix.siyang.model.response.ChongzhiVo;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

import server.MessageApi;
import server.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Signs alice in with payment password 123456 and the balance (which only payment could bring). */
    private void aliceWith(String balance) {
        server.signIn("alice", "alice123");
        // The account is changed in place after sign-in, so any answer the server gives later sees
        // these values.
        WalletApi.Account alice = WalletApi.data(server.store()).account("10001");
        alice.payPwd = "123456";
        alice.balance = new BigDecimal(balance);
    }

    private static void awaitText(android.app.Activity activity, int id, String text) {
        // Polls until the view's text equals the expected string; the view must be a TextView.
        ServerRule.await(() -> text(activity.findViewById(id)).equals(text));
    }

    @Test
    public void aNewUserSetsAPaymentPasswordThenSeesTheBalance() {
        server.signIn("alice", "alice123");
        // A null intent makes Robolectric build the activity with its default intent.
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.liuyan_tv));
        WalletActivity wallet = open(WalletActivity.class, started(main, WalletActivity.class));
        // With no payment password set, the wallet sends the user to SetPayPwdActivity with
        // pwdType "1" and finishes itself.
        Intent toSet = started(wallet, SetPayPwdActivity.class);
        assertEquals("1", toSet.getStringExtra("pwdType"));
        assertTrue(wallet.isFinishing());
        SetPayPwdActivity set = open(SetPayPwdActivity.class, toSet);
        ((EditText) set.findViewById(R.id.pay_pwd_et)).setText("123");
        // Three digits break the six-digit rule. Six digits save the password and reopen the
        // wallet, whose balance reads 0.00.
        click(set.findViewById(R.id.pay_pwd_btn));
        toast("支付密码必须是6位数字");
        ((EditText) set.findViewById(R.id.pay_pwd_et)).setText("123456");
        click(set.findViewById(R.id.pay_pwd_btn));
        awaitText(open(WalletActivity.class, started(set, WalletActivity.class)), R.id.view_line, "0.00");
    }

    @Test
    public void aPresetAmountOpensThePaymentPageOfTheChosenWayAndStaysUnpaid() {
        aliceWith("0");
        WalletActivity wallet = open(WalletActivity.class, null);
        // Row 1 of the preset amounts gives amount=20000 in cents, which is 200.00. With no way
        // picked, the submit opens AliPayActivity.
        click(row(wallet.findViewById(R.id.user_sel_iv), 1, R.id.take_photo_tv));
        click(wallet.findViewById(R.id.comit_btn));
        Intent ali = started(wallet, AliPayActivity.class);
        assertTrue(ali.getStringExtra("url").contains("amount=20000"));
        WebView aliWeb = open(AliPayActivity.class, ali).findViewById(R.id.pay_web);
        // The payment page loads exactly the url extra it was given.
        assertEquals(ali.getStringExtra("url"), shadowOf(aliWeb).getLastLoadedUrl());
        // After video_rv is clicked, the same amount opens WxPayActivity instead.
        click(wallet.findViewById(R.id.video_rv));
        click(wallet.findViewById(R.id.comit_btn));
        WebView wxWeb = open(WxPayActivity.class, started(wallet, WxPayActivity.class)).findViewById(R.id.pay_web);
        assertTrue(shadowOf(wxWeb).getLastLoadedUrl().endsWith("/weixinPay/mweb.json"));
        // No payment was completed, so a fresh wallet still shows 0.00.
        awaitText(open(WalletActivity.class, null), R.id.view_line, "0.00");
    }

    @Test
    public void anOtherAmountIsTypedAndPaidTheWayPicked() {
        aliceWith("0");
        WalletActivity wallet = open(WalletActivity.class, null);
        // Row 5 opens WalletNumActivity to type an amount instead of paying at once.
        click(row(wallet.findViewById(R.id.user_sel_iv), 5, R.id.take_photo_tv));
        WalletNumActivity num = open(WalletNumActivity.class, started(wallet, WalletNumActivity.class));
        // An empty amount is refused before any way is chosen.
        click(num.findViewById(R.id.comit_tv));
        toast("余额不能为空");
        ((EditText) num.findViewById(R.id.preview)).setText("12.5");
        // options1 opens a popup. Checking its WeChat button and confirming with pro_iv sets
        // withText to 微信.
        click(num.findViewById(R.id.options1));
        ((RadioButton) popup(R.id.pay_way_wx_rb)).setChecked(true);
        click(popup(R.id.pro_iv));
        assertEquals("微信", text(num.findViewById(R.id.withText)));
        click(num.findViewById(R.id.comit_tv));
        assertTrue(started(num, WxPayActivity.class).getStringExtra("url").endsWith("/weixinPay/mweb.json"));
    }

    @Test
    public void anAmountWithCentsIsPaidToTheCent() {
        aliceWith("0");
        WalletNumActivity num = open(WalletNumActivity.class, null);
        ((EditText) num.findViewById(R.id.preview)).setText("2.10");
        click(num.findViewById(R.id.comit_tv));
        // The amount is sent in cents, so 2.10 must give 210. The & on both sides keeps 2100 or 21
        // from matching.
        assertTrue(started(num, AliPayActivity.class).getStringExtra("url").contains("&amount=210&"));
    }

    @Test
    public void theFullBalanceButtonDoesNothingWhenTheBalanceDidNotCome() {
        aliceWith("100");
        // Going offline before the screen opens means the balance never loads, so the full-balance
        // button leaves the amount empty.
        server.offline();
        TixianActivity tixian = open(TixianActivity.class, null);
        click(tixian.findViewById(R.id.preload_iv));
        assertEquals("", text(tixian.findViewById(R.id.preview)));
    }

    /**
     * The password field and confirm button are looked up in the latest popup, which exists only
     * after comit_tv is clicked.
     */
    private static void withdraw(TixianActivity tixian, String amount, String pwd) {
        ((EditText) tixian.findViewById(R.id.preview)).setText(amount);
        click(tixian.findViewById(R.id.comit_tv));
        ((EditText) popup(R.id.pwd_et)).setText(pwd);
        click(popup(R.id.popup_til_tv));
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsBilledAndItsAccountKept() {
        aliceWith("100");
        WalletActivity wallet = open(WalletActivity.class, null);
        click(wallet.findViewById(R.id.til_back));
        TixianActivity tixian = open(TixianActivity.class, started(wallet, TixianActivity.class));
        // The seeded balance of 100 shows with two decimals.
        awaitText(tixian, R.id.video_time_tv, "钱包余额¥100.00");
        // Each refused try changes one thing before the next: first the account, then the name,
        // then the password, then the amount over the balance.
        withdraw(tixian, "30", "123456");
        toast("账号不能为空");
        ((EditText) tixian.findViewById(R.id.wljL_lr)).setText("alice@pay.example");
        withdraw(tixian, "30", "123456");
        toast("名字不能为空");
        ((EditText) tixian.findViewById(R.id.mtrl_child_content_container)).setText("Alice");
        withdraw(tixian, "30", "654321");
        toast("支付密码错误");
        withdraw(tixian, "300", "123456");
        toast("金额超过余额");
        withdraw(tixian, "30", "123456");
        toast("提现成功");
        // A successful withdrawal finishes TixianActivity.
        assertTrue(tixian.isFinishing());

        TixianActivity again = open(TixianActivity.class, null);
        // 100 - 30 leaves 70.00, and the account typed earlier is filled in on the next visit.
        awaitText(again, R.id.video_time_tv, "钱包余额¥70.00");
        assertEquals("alice@pay.example", text(again.findViewById(R.id.wljL_lr)));
        ZhangDanActivity bills = open(ZhangDanActivity.class, null);
        RecyclerView rv = Ui.fragment(bills, TiXianFragment.class).getView().findViewById(R.id.good_loc_cl);
        // The withdrawal list in ZhangDanActivity's TiXianFragment gets one row, of 30.00.
        ServerRule.await(() -> rows(rv).size() == 1);
        assertEquals("30.00", ((ChongzhiVo) rows(rv).get(0)).getMoney());
        // The message tab's 账户变动 gets it too.
        Map<String, String> change = server.store().area("message", MessageApi.Data.class).lists.get("2").get(0);
        // The message store's list "2" gets an entry whose description and amount are joined here.
        assertEquals("提现到支付宝 30.00", change.get("detailedDesc") + " " + change.get("money"));
    }

    @Test
    public void withdrawingNothingOrFromAnEmptyWalletIsRefused() {
        aliceWith("0");
        TixianActivity tixian = open(TixianActivity.class, null);
        awaitText(tixian, R.id.video_time_tv, "钱包余额¥0.00");
        ((EditText) tixian.findViewById(R.id.wljL_lr)).setText("alice@pay.example");
        ((EditText) tixian.findViewById(R.id.mtrl_child_content_container)).setText("Alice");
        ((EditText) tixian.findViewById(R.id.preview)).setText("0");
        // An amount of 0 gets the same refusal as an empty amount. A real amount against a zero
        // balance is then refused for the balance.
        click(tixian.findViewById(R.id.comit_tv));
        toast("余额不能为空");
        withdraw(tixian, "5", "123456");
        toast("您的余额为0");
    }
}
