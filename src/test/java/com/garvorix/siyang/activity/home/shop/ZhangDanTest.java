/*
 * Drives the bill screen and its four tabs end to end against the stub server that ServerRule
 * starts, with alice signed in before each test. Most tests seed bills straight into the server's
 * store through bill(), open ZhangDanActivity, read a tab's RecyclerView through list(), and wait
 * with ServerRule.await until the rows the server returns appear. amounts() turns a tab's rows
 * into one string such as "30.00;" so a tab's contents compare in a single assertion. The tests
 * cover the two entry points, filtering by type, the month filter, paging, the detail screen, and
 * how a failed page leaves the spinner and load-more.
 */
package com.garvorix.siyang.activity.home.shop;

import static com.garvorix.siyang.activity.home.person.Ui.click;
import static com.garvorix.siyang.activity.home.person.Ui.fragment;
import static com.garvorix.siyang.activity.home.person.Ui.open;
import static com.garvorix.siyang.activity.home.person.Ui.popup;
import static com.garvorix.siyang.activity.home.person.Ui.pull;
import static com.garvorix.siyang.activity.home.person.Ui.row;
import static com.garvorix.siyang.activity.home.person.Ui.rows;
import static com.garvorix.siyang.activity.home.person.Ui.started;
import static com.garvorix.siyang.activity.home.person.Ui.text;
import static com.garvorix.siyang.activity.home.person.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.person.WalletActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.shop.zhangdan.TiXianFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.TuiFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.ZShouFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.ZhangDanAllFragment;
import com.garvorix.siyang.model.response.ChongzhiVo;
import com.garvorix.siyang.model.response.ZhangDtlListVo;
import com.garvorix.siyang.view.WheelView;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import server.WalletApi;

/**
 * Runs under Robolectric so the activities, fragments and main looper run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhangDanTest {
    /**
     * Gives each test a fresh stub server and EventBus; its store() is where bill() writes.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // Every test here needs a signed-in user; alice is the user with id 10001 that bill() and
        // the wallet account use.
        server.signIn("alice", "alice123");
    }

    /** Gives alice a bill of the type (test setup: withdrawals need a balance only payment brings). */
    private WalletApi.Bill bill(String type, String money) {
        // Bills of type "2" get "2" as their third argument and every other type gets "1"; the
        // amount is parsed into a BigDecimal and also labels the bill, so bill("6", "30") adds a
        // 30 bill labelled "bill 30". The stored bill is returned so a test can change fields such
        // as createDateStr afterwards.
        return WalletApi.data(server.store()).addBill(server.store().user("10001"), type, type.equals("2") ? "2" : "1", new BigDecimal(money), "bill " + money);
    }

    private static RecyclerView list(ZhangDanActivity bills, Class<? extends Fragment> tab) {
        // Each tab fragment's list has the id good_loc_cl; fragment() finds the tab by its class,
        // so the tab must already have a view.
        return fragment(bills, tab).getView().findViewById(R.id.good_loc_cl);
    }

    /** The amounts a tab lists, each followed by ";". */
    private static String amounts(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (Object o : rows(rv)) {
            // Rows are cast to ChongzhiVo. The tests expect money with two decimal places, so a
            // bill of "10" reads "10.00;".
            s.append(((ChongzhiVo) o).getMoney()).append(';');
        }
        return s.toString();
    }

    @Test
    public void billsOpenFromTheDrawerAndTheWallet() {
        MainActivity main = open(MainActivity.class, null);
        // The click must start ZhangDanActivity, which started() checks.
        click(main.findViewById(R.id.largeLabel));
        started(main, ZhangDanActivity.class);
        // The wallet account gets a pay password before WalletActivity opens, and its account_tv
        // must then lead to the bills as well.
        WalletApi.data(server.store()).account("10001").payPwd = "123456";
        WalletActivity wallet = open(WalletActivity.class, null);
        click(wallet.findViewById(R.id.account_tv));
        started(wallet, ZhangDanActivity.class);
    }

    @Test
    public void eachTabListsOnlyItsType() {
        bill("2", "10");
        bill("5", "20");
        bill("6", "30");
        ZhangDanActivity bills = open(ZhangDanActivity.class, null);
        // The all tab lists every bill, so three rows. Each typed tab shows one amount: type 6
        // under ZShouFragment, type 2 under TiXianFragment and type 5 under TuiFragment.
        ServerRule.await(() -> rows(list(bills, ZhangDanAllFragment.class)).size() == 3);
        ServerRule.await(() -> amounts(list(bills, ZShouFragment.class)).equals("30.00;"));
        ServerRule.await(() -> amounts(list(bills, TiXianFragment.class)).equals("10.00;"));
        ServerRule.await(() -> amounts(list(bills, TuiFragment.class)).equals("20.00;"));
    }

    @Test
    public void theMonthFilterNarrowsTheList() {
        bill("6", "1");
        LocalDate yearAgo = LocalDate.now().minusYears(1);
        // Moving this bill back exactly one year puts it in the current month of the previous
        // year, so it drops out of the default list.
        bill("6", "2").createDateStr = yearAgo + " 10:00:00";
        ZhangDanActivity bills = open(ZhangDanActivity.class, null);
        RecyclerView rv = list(bills, ZShouFragment.class);
        // The default list shows only the current month, so only the 1.00 bill appears.
        ServerRule.await(() -> amounts(rv).equals("1.00;"));
        click(fragment(bills, ZShouFragment.class).getView().findViewById(R.id.text2));
        WheelView years = (WheelView) popup(R.id.time_year_wv);
        // The test relies on the year wheel's last entry being the current year, so size() - 2
        // picks the previous one. The month wheel stays on the current month, which matches
        // yearAgo's month.
        years.setSeletion(years.size() - 2);
        click(popup(R.id.time_ok_tv));
        ServerRule.await(() -> amounts(rv).equals("2.00;"));
        // The label shows the chosen year and a two-digit month, so month 3 reads "03".
        assertEquals(yearAgo.getYear() + "年" + String.format("%02d", yearAgo.getMonthValue()) + "月",
                text(fragment(bills, ZShouFragment.class).getView().findViewById(R.id.text2)));
    }

    @Test
    public void pagingLoadsMoreUntilTheServerHasNoMore() {
        for (int i = 1; i <= 12; i++) {
            bill("2", String.valueOf(i));
        }
        ZhangDanActivity bills = open(ZhangDanActivity.class, null);
        RecyclerView rv = list(bills, TiXianFragment.class);
        // The first page holds 10 of the 12 bills.
        ServerRule.await(() -> rows(rv).size() == 10);
        // This row() call lets the list ask for its next page, and the await then sees the
        // remaining 2 bills.
        row(rv, 0, 0);
        ServerRule.await(() -> rows(rv).size() == 12);
        // Another row() call after the last page must not add rows, so the count stays at 12.
        row(rv, 0, 0);
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void anEntryOpensItsDetail() {
        bill("6", "8");
        ZhangDanActivity bills = open(ZhangDanActivity.class, null);
        RecyclerView rv = list(bills, ZhangDanAllFragment.class);
        ServerRule.await(() -> rows(rv).size() == 1);
        // The click goes to the row's view with id gone. It must start ZhangDanDtlActivity, and
        // that intent is reused to open the detail.
        click(row(rv, 0, R.id.gone));
        RecyclerView detail = open(ZhangDanDtlActivity.class, started(bills, ZhangDanDtlActivity.class)).findViewById(R.id.zhangdan_dtl_rv);
        // The detail has four rows. The first names the type and the second gives the signed
        // amount, "+8.00" for this 8 bill of type 6.
        ServerRule.await(() -> rows(detail).size() == 4);
        ZhangDtlListVo type = (ZhangDtlListVo) rows(detail).get(0);
        assertEquals("类型 收入", type.getName() + " " + type.getValue());
        assertEquals("+8.00", ((ZhangDtlListVo) rows(detail).get(1)).getValue());
        // An id the server does not hold gets the not-found toast instead of a detail.
        open(ZhangDanDtlActivity.class, new Intent().putExtra("id", "999"));
        toast("账单不存在");
    }

    /** Pulls a tab's list down: the spinner shows and the tab's refresh listener runs. */
    private static SwipeRefreshLayout pullDown(ZhangDanActivity bills, Class<? extends Fragment> tab) throws Exception {
        // The tab's SwipeRefreshLayout has the id dymic_item_more_iv; it is returned so the caller
        // can check whether its spinner still shows.
        SwipeRefreshLayout srl = fragment(bills, tab).getView().findViewById(R.id.dymic_item_more_iv);
        pull(srl);
        return srl;
    }

    @Test
    public void aFailedPageStopsTheSpinnersAndEndsTheLoadMore() throws Exception {
        // 25 bills of each of three types give every tab more than two pages of 10, so the checks
        // at 20 rows still leave more to load.
        for (int i = 1; i <= 25; i++) {
            bill("2", String.valueOf(i));
            bill("5", String.valueOf(i));
            bill("6", String.valueOf(i));
        }
        List<Class<? extends Fragment>> tabs = Arrays.asList(ZhangDanAllFragment.class, ZShouFragment.class, TiXianFragment.class, TuiFragment.class);
        ZhangDanActivity bills = open(ZhangDanActivity.class, null);
        // The real access token is kept so each tab can restore it after its stale-token round.
        Object token = SPUtils.get(RuntimeEnvironment.getApplication(), "accessToken", "");
        for (Class<? extends Fragment> tab : tabs) {
            RecyclerView rv = list(bills, tab);
            ServerRule.await(() -> rows(rv).size() == 10);
            // A stale token makes the server answer with the sign-in prompt instead of a page.
            SPUtils.put(RuntimeEnvironment.getApplication(), "accessToken", "stale");
            SwipeRefreshLayout srl = pullDown(bills, tab);
            toast("请先登录");
            // Even a failed refresh must hide the spinner; the message names the tab that broke.
            assertFalse(tab.getSimpleName(), srl.isRefreshing());
            // A load-more with the stale token fails too. The following row() call must not ask
            // again, so the list keeps its first 10 rows.
            row(rv, 0, 0);
            toast("请先登录");
            row(rv, 0, 0);
            assertEquals(tab.getSimpleName(), 10, rv.getAdapter().getItemCount());
            // A pull-down starts the list again, and its next page comes.
            SPUtils.put(RuntimeEnvironment.getApplication(), "accessToken", token);
            // Restoring the token and pulling down reloads the first page and must re-enable
            // load-more, so the next row() call brings page two and 20 rows.
            pullDown(bills, tab);
            ServerRule.await(() -> !srl.isRefreshing());
            row(rv, 0, 0);
            ServerRule.await(() -> rows(rv).size() == 20);
        }
        // With the server stopped, every request fails with the network message.
        server.offline();
        for (Class<? extends Fragment> tab : tabs) {
            RecyclerView rv = list(bills, tab);
            // Each tab's load-more fails once and then stays ended: a second row() call adds
            // nothing, and the count stays at 20.
            row(rv, 0, 0);
            toast("请求失败，请检查网络");
            row(rv, 0, 0);
            assertEquals(tab.getSimpleName(), 20, rv.getAdapter().getItemCount());
        }
    }
}
