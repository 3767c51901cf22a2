/*
 * Robolectric tests of the gold task center, the gold page and its record calendar, the
 * gold-for-coupon exchange and the two coupon lists, each run against a ServerRule whose store
 * holds the gold and coupons. Every test runs as alice, whose store id is "10001". The tests open
 * activities, wait with await until their lists have loaded, and check toasts, started intents and
 * the store's gold and coupon counts. Tests that need gold put it straight into the store's golds
 * map before acting.
 */
package com.garvorix.siyang.activity.home.person;

import static com.garvorix.siyang.activity.home.person.Ui.click;
import static com.garvorix.siyang.activity.home.person.Ui.open;
import static com.garvorix.siyang.activity.home.person.Ui.row;
import static com.garvorix.siyang.activity.home.person.Ui.rows;
import static com.garvorix.siyang.activity.home.person.Ui.started;
import static com.garvorix.siyang.activity.home.person.Ui.text;
import static com.garvorix.siyang.activity.home.person.Ui.toast;
import static com.garvorix.siyang.activity.login.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.DymicTest;
import com.garvorix.siyang.activity.home.dymic.DymicPublishTextActivity;
import com.garvorix.siyang.activity.home.person.coupon.ExpiryActivity;
import com.garvorix.siyang.activity.home.person.coupon.MyCouponActivity;
import com.garvorix.siyang.activity.home.person.coupon.bean.MyCouponEntity;
import com.garvorix.siyang.activity.home.person.gold.ExchangeGoldActivity;
import com.garvorix.siyang.activity.home.person.gold.GetGoldRecordActivity;
import com.garvorix.siyang.activity.home.person.gold.MyGoldActivity;
import com.garvorix.siyang.activity.home.shop.ChuTTilActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.model.response.ChuTanSerVo;
import com.garvorix.siyang.model.response.DayTaskVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.suining.R;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.GoldApi;

@RunWith(RobolectricTestRunner.class)
public class GoldTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Runs before each test, so every test starts as alice; tests that sign in again would replace
     * this session.
     */
    @Before
    public void signIn() {
        server.signIn("alice", "alice123");
    }

    /**
     * Reads the status string of a task row; the tests treat "0" as finished but not yet received,
     * "1" as unfinished and "2" as received. A position outside the loaded rows throws.
     */
    private static String status(RecyclerView rv, int position) {
        return ((DayTaskVo) rows(rv).get(position)).getTaskStatus();
    }

    /** The task center as the drawer opens it, once both lists have come. */
    private static TaskCenterActivity taskCenter() {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.left));
        TaskCenterActivity tasks = open(TaskCenterActivity.class, started(main, TaskCenterActivity.class));
        // Returns only when the daily list has four rows and the weekly list two; steps taken
        // before both load would act on empty lists.
        await(() -> rows(tasks.findViewById(R.id.src_in)).size() == 4 && rows(tasks.findViewById(R.id.active_rv)).size() == 2);
        return tasks;
    }

    @Test
    public void aFinishedTasksPrizeIsReceivedOnce() {
        TaskCenterActivity tasks = taskCenter();
        // A second task center, opened before any prize is received, still shows daily row 0 as
        // "0" afterwards, so its button sends a repeated receive to the server.
        TaskCenterActivity stale = taskCenter();
        RecyclerView daily = tasks.findViewById(R.id.src_in);
        RecyclerView weekly = tasks.findViewById(R.id.active_rv);
        assertEquals("0", status(daily, 0));
        assertEquals("1", status(weekly, 0));
        click(row(daily, 0, R.id.recuit_lr));
        toast("领取成功");
        // Receiving daily task 0 also moves weekly task 0 from "1" (unfinished) to "0"
        // (receivable).
        await(() -> status(daily, 0).equals("2") && status(weekly, 0).equals("0"));
        // One received prize takes alice from 0 to 10 gold.
        assertEquals(10, GoldApi.data(server.store()).gold("10001"));
        // The stale row still offers the prize; the server refuses with the already-received toast
        // and the gold stays at 10.
        click(row(stale.findViewById(R.id.src_in), 0, R.id.recuit_lr));
        toast("奖励已领取");
        assertEquals(10, GoldApi.data(server.store()).gold("10001"));
    }

    @Test
    public void postingCommentingAndSettingUpAStallMakeTheirTasksReceivable() {
        RecyclerView daily = taskCenter().findViewById(R.id.src_in);
        // Daily rows 1 to 3 all start unfinished.
        assertEquals("1 1 1", status(daily, 1) + " " + status(daily, 2) + " " + status(daily, 3));

        DymicPublishTextActivity pub = open(DymicPublishTextActivity.class, null);
        ((EditText) pub.findViewById(R.id.pub_content_et)).setText("Oranges today");
        click(pub.findViewById(R.id.pub_send_btn));
        await(pub::isFinishing);
        // Alice comments on the post with id "3", which finishes the comment task.
        DymicTest.comment("3", "Nice river");
        MyGoodsVo oranges = new MyGoodsVo();
        oranges.setId(501);
        // The stall carries one goods item, id 501; submitting it finishes the stall task.
        ChuTanSerVo stall = new ChuTanSerVo();
        stall.setSaleList(Arrays.asList(oranges));
        click(open(ChuTTilActivity.class, new Intent().putExtra("ChuTanSerVo", stall)).findViewById(R.id.til_comit_btn));
        toast("出摊成功");

        // A freshly opened task center is used, since the lists fetched earlier would still show
        // the old statuses.
        RecyclerView done = taskCenter().findViewById(R.id.src_in);
        assertEquals("0 0 0", status(done, 1) + " " + status(done, 2) + " " + status(done, 3));
        for (int i = 1; i <= 3; i++) {
            click(row(done, i, R.id.recuit_lr));
            toast("领取成功");
        }
        // After the three receives, all gold alice has is 60.
        assertEquals(60, GoldApi.data(server.store()).gold("10001"));
    }

    @Test
    public void unfinishedTasksOpenTheirTabs() {
        TaskCenterActivity tasks = taskCenter();
        click(row(tasks.findViewById(R.id.src_in), 3, R.id.recuit_lr));
        // getIntExtra falls back to 0, so a missing "nowPage" extra fails each of these checks.
        // Daily row 3 opens page 2, while daily row 1 and weekly row 0 both open page 1.
        assertEquals(2, started(tasks, MainActivity.class).getIntExtra("nowPage", 0));
        click(row(tasks.findViewById(R.id.src_in), 1, R.id.recuit_lr));
        assertEquals(1, started(tasks, MainActivity.class).getIntExtra("nowPage", 0));
        click(row(tasks.findViewById(R.id.active_rv), 0, R.id.recuit_lr));
        assertEquals(1, started(tasks, MainActivity.class).getIntExtra("nowPage", 0));
    }

    @Test
    public void myGoldShowsTheGoldAndOpensRecordsExchangeAndItsPage() {
        // Seeds 60 gold so the page has a non-zero amount to show.
        GoldApi.data(server.store()).golds.put("10001", 60);
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.link_til_tv));
        MyGoldActivity gold = open(MyGoldActivity.class, started(main, MyGoldActivity.class));
        await(() -> text(gold.findViewById(R.id.town_cl)).equals("60"));
        click(gold.findViewById(R.id.ralnoren_num_tv));
        started(gold, GetGoldRecordActivity.class);
        click(gold.findViewById(R.id.line3));
        started(gold, ExchangeGoldActivity.class);
        click(gold.findViewById(R.id.transition_layout_save));
        // The rule link opens WebViewActivity with this exact url.
        assertEquals("http://web.example/GoldRule", started(gold, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void theRecordCalendarMarksTheDaysGoldCame() throws Exception {
        // Receiving one prize gives alice a gold record dated today.
        click(row(taskCenter().findViewById(R.id.src_in), 0, R.id.recuit_lr));
        toast("领取成功");
        CalendarView calendar = open(GetGoldRecordActivity.class, null).findViewById(R.id.calendarView);
        // The calendar's marks are read from its private "schemes" field by reflection.
        Field marks = CalendarView.class.getDeclaredField("schemes");
        marks.setAccessible(true);
        // LocalDate.toString gives year-month-day with dashes; removing them gives the digit-only
        // key the calendar map is expected to use.
        String today = LocalDate.now().toString().replace("-", "");
        await(() -> {
            try {
                // The key set must be exactly today's key, so a mark on any other day fails the
                // check.
                return ((Map<?, ?>) marks.get(calendar)).keySet().toString().equals("[" + today + "]");
            } catch (IllegalAccessException e) {
                // Field.get throws a checked exception, which the lambda cannot pass on, so it is
                // rethrown unchecked.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void goldIsExchangedForACouponWhenThereIsEnough() {
        ExchangeGoldActivity exchange = open(ExchangeGoldActivity.class, null);
        RecyclerView offers = exchange.findViewById(R.id.exchange_rv);
        // Alice starts with 0 gold and two offers are listed.
        await(() -> rows(offers).size() == 2 && text(exchange.findViewById(R.id.exchange_gold_tv)).equals("我的金币: 0"));
        click(row(offers, 0, 0));
        // Offer 0 costs 50 gold, so at 0 gold the exchange is refused.
        toast("金币不足，需要50金币");
        GoldApi.data(server.store()).golds.put("10001", 60);
        click(row(offers, 0, 0));
        toast("兑换成功");
        // 60 minus the 50-gold price leaves 10.
        await(() -> text(exchange.findViewById(R.id.exchange_gold_tv)).equals("我的金币: 10"));
        RecyclerView coupons = open(MyCouponActivity.class, null).findViewById(R.id.replay_cl);
        // Three coupons: the new one and the two valid coupons alice already has.
        await(() -> rows(coupons).size() == 3);
    }

    @Test
    public void couponsListTheValidOnesAndExpiredOnesAreCleared() {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.line1));
        MyCouponActivity coupons = open(MyCouponActivity.class, started(main, MyCouponActivity.class));
        // Alice has two valid coupons and, below, one expired coupon.
        await(() -> rows(coupons.findViewById(R.id.replay_cl)).size() == 2);
        click(coupons.findViewById(R.id.tv_collect));
        ExpiryActivity expiry = open(ExpiryActivity.class, started(coupons, ExpiryActivity.class));
        RecyclerView expired = expiry.findViewById(R.id.reply_rv);
        await(() -> rows(expired).size() == 1);
        click(expiry.findViewById(R.id.town_dtl_til));
        await(() -> rows(expired).isEmpty());
        // Clearing the expired list removes its coupon from the store, leaving two.
        assertEquals(2, GoldApi.data(server.store()).coupons.size());
    }

    /** Gives alice n more coupons valid until overDate, named prefix1 to prefixN. */
    private void moreCoupons(int n, String prefix, String overDate) {
        // Counts from 1 through n inclusive, so n = 3 with "valid" gives valid1, valid2 and
        // valid3; n = 0 adds nothing.
        for (int i = 1; i <= n; i++) {
            GoldApi.Coupon c = new GoldApi.Coupon();
            c.userId = "10001";
            c.tkName = prefix + i;
            c.overDate = overDate;
            GoldApi.data(server.store()).coupons.add(c);
        }
    }

    /**
     * Collects names into a set, so a row added twice counts once; comparing the set size with the
     * row count detects a page shown twice.
     */
    private static Set<String> names(RecyclerView rv) {
        Set<String> names = new HashSet<>();
        for (Object o : rows(rv)) {
            names.add(((MyCouponEntity.ListBean) o).getTkName());
        }
        return names;
    }

    @Test
    public void eachCouponPageComesOnceAndAPageLostToTheNetworkIsAskedAgain() {
        // 13 added plus the 2 existing valid coupons make 15 valid; 14 plus the 1 existing expired
        // coupon make 15 expired. At ten rows per page that is one full page and one of five.
        moreCoupons(13, "valid", "2099-12-31");
        moreCoupons(14, "expired", "2020-01-01");
        MyCouponActivity coupons = open(MyCouponActivity.class, null);
        RecyclerView valid = coupons.findViewById(R.id.replay_cl);
        await(() -> rows(valid).size() == 10);
        SmartRefreshLayout more = coupons.findViewById(R.id.shenhe_stu_tv);
        // The network is gone for just this one request.
        String address = System.getProperty(Constants.SERVER_PROPERTY);
        // Port 1 on localhost has no server, so the load-more request fails.
        System.setProperty(Constants.SERVER_PROPERTY, "http://127.0.0.1:1");
        more.autoLoadMore();
        System.setProperty(Constants.SERVER_PROPERTY, address);
        toast("请求失败，请检查网络");
        // Lets the main looper run the failed request's callbacks before the second load-more is
        // asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        more.autoLoadMore();
        // Fifteen distinct names mean the failed page 2 was asked for again and came in.
        await(() -> names(valid).size() == 15);

        ExpiryActivity expiry = open(ExpiryActivity.class, null);
        RecyclerView expired = expiry.findViewById(R.id.reply_rv);
        await(() -> rows(expired).size() == 10);
        ((SmartRefreshLayout) expiry.findViewById(R.id.shenhe_stu_tv)).autoLoadMore();
        await(() -> names(expired).size() == 15);
        // Row count and distinct-name count are both 15, so no expired page was added twice.
        assertEquals(15, rows(expired).size());
    }
}
