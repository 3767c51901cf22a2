/*
 * Drives MainActivity under Robolectric against the stub server from ServerRule. It covers tab
 * switching, the sign-in gate on the message and my tabs, the shop drawer entries, the publish
 * popup, the version-update download and the role prompt. Each check calls launch(), which waits
 * for an app tab fragment, then clicks views the activity exposes as fields. It then checks which
 * activity was started next, which popup appeared or what a view shows. Asynchronous results are
 * polled with ServerRule.await, and the sign-in made through the rule stays in effect across later
 * launches within one test.
 */
package com.garvorix.siyang.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.garvorix.siyang.activity.home.dymic.DymPubImageGridActivity;
import com.garvorix.siyang.activity.home.dymic.DymicPublishTextActivity;
import com.garvorix.siyang.activity.home.dymic.VideoRecordActivity;
import com.garvorix.siyang.activity.home.person.BuyMangeActivity;
import com.garvorix.siyang.activity.home.person.SettingActivity;
import com.garvorix.siyang.activity.home.person.ShopCarActivity;
import com.garvorix.siyang.activity.home.person.TaskCenterActivity;
import com.garvorix.siyang.activity.home.person.WalletActivity;
import com.garvorix.siyang.activity.home.person.coupon.MyCouponActivity;
import com.garvorix.siyang.activity.home.person.gold.MyGoldActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleMangeActivity;
import com.garvorix.siyang.activity.home.shop.GoodAddActivity;
import com.garvorix.siyang.activity.home.shop.GoodManageActivity;
import com.garvorix.siyang.activity.home.shop.MyCollectActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.activity.login.LoginActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.HomeFragment;
import com.garvorix.siyang.fragment.ShopFragment2;
import com.garvorix.siyang.fragment.home.MyFragmentNew;
import com.garvorix.siyang.fragment.message.MessageOutFragment;
import com.garvorix.siyang.view.popup.DialogPopup;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own ServerRule;
     * signIn, store() and offline() all act on it.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private static MainActivity launch(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Ends once an app tab fragment is visible, or when the fragment manager holds none at
        // all.
        ServerRule.await(() -> shown(main) != null || main.getSupportFragmentManager().getFragments().isEmpty());
        return main;
    }

    /**
     * The first non-hidden fragment from the app's own package. Returns null while tabs are still
     * being added or when all are hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Glide adds a fragment of its own beside the tabs.
            if (!f.isHidden() && f.getClass().getName().startsWith("com.garvorix")) {
                return f;
            }
        }
        return null;
    }

    /**
     * Pops the shadow's queue of started intents, so each call consumes one. Returns null when
     * nothing was started or the intent names no component.
     */
    private static Class<?> nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    /**
     * Turns a started class that cannot be loaded into a test failure instead of a checked
     * exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The popup shown most recently anywhere in the application, or null if none has been shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void launchShowsTheHomeTabAndNowPageSelectsAnother() {
        MainActivity main = launch(new Intent());
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(main.mHomeTab.isSelected());

        // The extra nowPage 2 selects the shop tab instead of the home tab.
        MainActivity shop = launch(new Intent().putExtra("nowPage", 2));
        assertTrue(shown(shop) instanceof ShopFragment2);
        assertTrue(shop.mShopTab.isSelected());
        assertFalse(shop.mHomeTab.isSelected());
    }

    @Test
    public void messageAndMyTabsAskForSignInUntilSignedIn() {
        MainActivity main = launch(new Intent());
        main.mShopTab.performClick();
        ServerRule.await(() -> shown(main) instanceof ShopFragment2);

        // While signed out, the message tab starts LoginActivity and leaves the shop tab shown and
        // selected.
        main.mMessageTab.performClick();
        assertEquals(LoginActivity.class, nextStarted(main));
        assertTrue(shown(main) instanceof ShopFragment2);
        assertTrue(main.mShopTab.isSelected());

        // A wrong password is refused with the server's message and leaves the sign-in screen open.
        LoginActivity login = server.trySignIn("alice", "alice124");
        // Waits for the refusal text the stub server sends for a wrong password.
        ServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Once signed in, the same activity's tab clicks switch fragments directly.
        server.signIn("alice", "alice123");
        main.mMessageTab.performClick();
        ServerRule.await(() -> shown(main) instanceof MessageOutFragment);
        main.mMyTab.performClick();
        ServerRule.await(() -> shown(main) instanceof MyFragmentNew);
        assertTrue(main.mMyTab.isSelected());
        assertFalse(main.mMessageTab.isSelected());
    }

    @Test
    public void shopTabsMenuOpensTheDrawerAndEachEntryStartsItsScreen() {
        server.signIn("alice", "alice123");
        MainActivity main = launch(new Intent().putExtra("nowPage", 2));
        // The menu button belongs to the shop fragment's view, so it is found through the fragment
        // being shown.
        shown(main).getView().findViewById(R.id.shop_menu_tv).performClick();
        assertTrue(slide(main, true));

        // entries[i] must start screens[i]: the two arrays are parallel, with twelve members each.
        View[] entries = {main.llBill, main.llCollect, main.llGoods, main.llSetting, main.llMoney, main.llSale,
                main.llBuy, main.llWallet, main.llHelp, main.llCenterTask, main.llCoupon, main.llCart};
        Class<?>[] screens = {ZhangDanActivity.class, MyCollectActivity.class, GoodManageActivity.class,
                SettingActivity.class, MyGoldActivity.class, SaleMangeActivity.class, BuyMangeActivity.class,
                WalletActivity.class, WebViewActivity.class, TaskCenterActivity.class, MyCouponActivity.class,
                ShopCarActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], classOf(next));
            // Only the help entry carries extras: a title and the help-centre URL for
            // WebViewActivity.
            if (entries[i] == main.llHelp) {
                assertEquals("帮助中心", next.getStringExtra("title"));
                assertEquals("http://web.example/HelpCenter", next.getStringExtra("url"));
            }
            // The drawer closes; ButterKnife's listener drops a second click until the main looper has run.
            assertFalse(slide(main, false));
            // Reopens the drawer for the next entry. openDrawer only starts the slide, so slide()
            // draws frames until it is fully open.
            main.openDrawer();
            slide(main, true);
        }
    }

    /** Draws frames until the drawer is open (or closed); the drawer slides only as frames are drawn. */
    private static boolean slide(MainActivity main, boolean open) {
        // The canvas only gives draw() a target so the slide can advance; the pixels are
        // discarded.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // At most twenty rounds of 100 ms looper time, 2 s in all, stopping as soon as the drawer
        // reaches the wanted state; the result lets callers assert that it did.
        for (int i = 0; i < 20 && main.my_drawer_layout.isDrawerOpen(GravityCompat.END) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(frame);
        }
        return main.my_drawer_layout.isDrawerOpen(GravityCompat.END);
    }

    @Test
    public void addButtonShowsTheFourPublishEntriesWhenSignedIn() {
        MainActivity main = launch(new Intent());
        // While signed out, the add button goes to sign-in and shows no popup.
        main.add_ib.performClick();
        assertEquals(LoginActivity.class, nextStarted(main));
        assertNull(latestPopup());

        server.signIn("alice", "alice123");
        Class<?>[] screens = {VideoRecordActivity.class, DymPubImageGridActivity.class, DymicPublishTextActivity.class};
        // Entries 0 to 2 start their screens at once, and nextStarted consumes each intent so the
        // next check sees only the new one.
        for (int i = 0; i < screens.length; i++) {
            clickPublishEntry(main, i);
            assertEquals(screens[i], nextStarted(main));
        }

        // The goods entry asks the server whether alice may add goods; she has free slots.
        clickPublishEntry(main, 3);
        // Entry 3 waits for the server's answer before its confirm dialog appears.
        ServerRule.await(() -> latestPopup() instanceof DialogPopup);
        latestPopup().getContentView().findViewById(R.id.dialog_ok_tv).performClick();
        Intent goodAdd = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodAddActivity.class, classOf(goodAdd));
        // getIntExtra returns 0 when the extra is absent, so reading 2 proves the value was sent.
        assertEquals(2, goodAdd.getIntExtra("openId", 0));
    }

    private static void clickPublishEntry(MainActivity main, int position) {
        main.add_ib.performClick();
        RecyclerView entries = latestPopup().getContentView().findViewById(R.id.dymic_add_rv);
        assertEquals(4, entries.getAdapter().getItemCount());
        // Lays the list out by hand at 1080x1920. A RecyclerView creates its row views only during
        // layout, so without this step getChildAt would return null.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1920);
        entries.getChildAt(position).findViewById(R.id.search_btn).performClick();
    }

    @Test
    public void versionCheckOffersTheUpdateUnlessUpToDateAndDownloadsIt() {
        launch(new Intent());
        // With the default version status the check offers nothing, so no popup appears even after
        // the looper drains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(latestPopup());

        // Status "1" in the store's version record makes the launch check offer an update.
        server.store().version.status = "1";
        MainActivity main = launch(new Intent());
        ServerRule.await(() -> latestPopup() != null);
        latestPopup().getContentView().findViewById(R.id.update_ok_tv).performClick();
        // The served file is no APK signed like the app, so the download ends refused.
        ServerRule.await(() -> "安装包校验失败".equals(main.sts_tv.getText().toString()));
        // The progress reached 100%, so the whole file was fetched and the refusal came after the
        // download.
        assertEquals("100%", main.pro_tv.getText().toString());
        // Both outcomes hide the download panel.
        assertEquals(View.GONE, main.download_cl.getVisibility());
    }

    @Test
    public void aDownloadThatFailsHidesThePanelAndSaysSo() throws Exception {
        server.store().version.status = "1";
        // A file stands where the download folder would be: the package can't be written.
        Environment.getExternalStorageDirectory().mkdirs();
        // createNewFile returning true proves a plain file now occupies the download path, so the
        // package cannot be saved there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download").createNewFile());
        MainActivity main = launch(new Intent());
        ServerRule.await(() -> latestPopup() != null);
        // Kept so the second launch's popup can be told apart from this one.
        PopupWindow first = latestPopup();
        first.getContentView().findViewById(R.id.update_ok_tv).performClick();
        ServerRule.await(() -> "更新失败".equals(main.sts_tv.getText().toString()));
        assertEquals(View.GONE, main.download_cl.getVisibility());

        // The network gone, the download fails at once.
        MainActivity again = launch(new Intent());
        ServerRule.await(() -> latestPopup() != first);
        // The server goes offline only after the popup is up, so the version check still succeeds
        // and only the download meets the dead network.
        server.offline();
        latestPopup().getContentView().findViewById(R.id.update_ok_tv).performClick();
        ServerRule.await(() -> "下载失败，请检查网络".equals(again.sts_tv.getText().toString()));
        assertEquals(View.GONE, again.download_cl.getVisibility());
    }

    @Test
    public void rolePromptShowsOnceAndLocationIsStored() {
        // Bob's role is not yet announced: his sign-in brings it, once.
        server.signIn("bob", "bob123");
        // Gives the location this launch is expected to store; the finally block clears both
        // properties so later tests start without them.
        System.setProperty("siyang.location.lat", "31.5");
        System.setProperty("siyang.location.lng", "117.25");
        try {
            MainActivity main = launch(new Intent());
            assertEquals(View.VISIBLE, main.role_rl.getVisibility());
            // SPUtils reads them as strings because the default is "". The distance value only has
            // to be non-empty.
            assertEquals("31.5", SPUtils.get(main, "ralnoren_earthLat", ""));
            assertEquals("117.25", SPUtils.get(main, "ralnoren_earthLng", ""));
            assertFalse(((String) SPUtils.get(main, "ralnoren_dist", "")).isEmpty());

            // A second launch does not bring the prompt back, and neither does signing in again.
            assertEquals(View.GONE, launch(new Intent()).role_rl.getVisibility());
            server.signIn("bob", "bob123");
            assertEquals(View.GONE, launch(new Intent()).role_rl.getVisibility());
        } finally {
            System.clearProperty("siyang.location.lat");
            System.clearProperty("siyang.location.lng");
        }
    }
}
