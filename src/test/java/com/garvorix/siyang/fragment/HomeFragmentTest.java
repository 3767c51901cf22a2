/*
 * Drives the home tab and the screens it opens under Robolectric, against the test server held by
 * ServerRule. Each test builds a real MainActivity or a single screen, clicks an entry, then reads
 * either the next started Intent or the data behind a list adapter, waiting on the server's
 * answers with ServerRule.await. The helpers lay lists out at a fixed 1080 by 1920 so rows exist
 * before they are clicked, and next skips intents without a component so permission requests never
 * count as a screen. Tests that don't sign in check that the entry sends to LoginActivity instead
 * of its screen.
 */
package com.garvorix.siyang.fragment;

import static com.garvorix.siyang.activity.home.person.Ui.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.ConvenPerActivity;
import com.garvorix.siyang.activity.home.GoodsImgDtlActivity;
import com.garvorix.siyang.activity.home.LouPanActivity;
import com.garvorix.siyang.activity.home.SqActivity;
import com.garvorix.siyang.activity.home.dymic.SearchListActivity;
import com.garvorix.siyang.activity.login.LoginActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.activity.recruit.RecuitMainActivity;
import com.garvorix.siyang.fragment.home.DymicFragment;
import com.garvorix.siyang.fragment.home.LocFragment;
import com.garvorix.siyang.fragment.home.found.FoundFragment;
import com.garvorix.siyang.model.response.ActiveVo;
import com.garvorix.siyang.model.response.ConvenPerVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.LouPanListVo;
import com.garvorix.siyang.model.response.ShopTradDtlVo;
import com.garvorix.siyang.view.popup.DymicSharePopup;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.HomeApi;

/** The home tab, its entries and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A fresh rule for each test; its store is what the tests seed through HomeApi.data before a
     * screen asks for it, and signIn sets up the account with id 10001.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Sets up MainActivity and returns its attached HomeFragment. It throws AssertionError when
     * none is attached, so a missing tab fails at once rather than as a null later.
     */
    private static HomeFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Returns the first child fragment that is not hidden, or null when there are none or all are
     * hidden, which makes the caller's instanceof check fail.
     */
    private static Fragment shownPage(HomeFragment home) {
        // An always-true wait is used only to let queued work settle before the children's hidden
        // state is read.
        ServerRule.await(() -> true);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The next screen started, past the system's permission requests. */
    public static Intent next(Activity activity) {
        Intent next;
        // Loops past started intents whose component is null, such as the permission requests
        // named above. It stops at the first intent with a component, or returns null when none
        // are left, so a null result means no screen was started.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * Returns null when nothing was started, so assertEquals reports null against the expected
     * class instead of throwing.
     */
    private static Class<?> nextClass(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // The component must be non-null; intents from next always have one.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so a class name that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and returns the row at position. */
    public static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed size makes the RecyclerView create its child views;
        // a list never laid out has none and getChildAt returns null. The position is a child
        // index, which equals the adapter position here because the list is not scrolled.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position);
    }

    private static List<?> data(Activity activity, int rvId) {
        // Returns the live data list of the adapter, which must be a BaseQuickAdapter or the cast
        // throws ClassCastException.
        return ((BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(rvId)).getAdapter()).getData();
    }

    private static String base() {
        // The server's base URL comes from the siyang.server system property, so expected URLs are
        // built from it and no host is fixed in the test.
        return System.getProperty("siyang.server");
    }

    @Test
    public void bannerOpensItsPageWithTheUserIdWhenItAsks() {
        server.signIn("alice", "alice123");
        HomeFragment home = home();
        // The banner's first child is taken as its ViewPager. Waiting for a count of 2 shows the
        // banner list has arrived from the server.
        ViewPager pager = (ViewPager) home.banner_1.getChildAt(0);
        ServerRule.await(() -> pager.getAdapter().getCount() == 2);
        // Laid out at 1080 by 300 so the pager creates page views that can be clicked.
        home.banner_1.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        home.banner_1.layout(0, 0, 1080, 300);
        pager.getChildAt(1).performClick();

        Intent intent = next(home.getActivity());
        assertEquals(WebViewActivity.class, classOf(intent));
        // The ActiveVo id 2 ties the clicked child at index 1 to the second banner entry.
        assertEquals(2, ((ActiveVo) intent.getSerializableExtra("ActiveVo")).getId());
        // userId=10001 is the signed-in account's id, added because this banner asks for the user
        // id.
        String url = base() + "/h5/sign-gift.html?userId=10001";
        assertEquals(url, intent.getStringExtra("url"));

        // The web screen is started from the same intent, and its WebView must have loaded exactly
        // that URL.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Sign-in gift", ((TextView) web.findViewById(R.id.textinput_error)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.ver_cl)).getLastLoadedUrl());
        // After the click, the latest popup window must be a DymicSharePopup.
        web.findViewById(R.id.search_button).performClick();
        ServerRule.await(() -> true);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof DymicSharePopup);
    }

    @Test
    public void subPagesSwitchOnceSignedIn() {
        HomeFragment home = home();
        // Signed out, the default page is DymicFragment; clicking mIconText1 starts LoginActivity
        // and leaves that page shown.
        assertTrue(shownPage(home) instanceof DymicFragment);
        home.mIconText1.performClick();
        assertEquals(LoginActivity.class, nextClass(home.getActivity()));
        assertTrue(shownPage(home) instanceof DymicFragment);

        server.signIn("alice", "alice123");
        // Once signed in, the same clicks switch pages: mIconText1 to LocFragment, mIconText3 to
        // FoundFragment, mIconText2 back to DymicFragment.
        home.mIconText1.performClick();
        assertTrue(shownPage(home) instanceof LocFragment);
        home.mIconText3.performClick();
        assertTrue(shownPage(home) instanceof FoundFragment);
        home.mIconText2.performClick();
        assertTrue(shownPage(home) instanceof DymicFragment);
    }

    @Test
    public void searchAndServiceEntriesOpenTheirScreensOnceSignedIn() {
        HomeFragment home = home();
        // Signed out, the search entry sends to LoginActivity.
        home.search_tv.performClick();
        assertEquals(LoginActivity.class, nextClass(home.getActivity()));

        server.signIn("alice", "alice123");
        // Parallel arrays: entries[i] must open screens[i], so both need the same length and
        // order. The first two ids both open SearchListActivity.
        int[] entries = {R.id.rv_kaquan, R.id.sale_no_tv, R.id.recuit_del_cl, R.id.bian_ming_tv, R.id.ll_week,
                R.id.search_book_contents_failed};
        Class<?>[] screens = {SearchListActivity.class, SearchListActivity.class, RecuitMainActivity.class,
                ConvenPerActivity.class, LouPanActivity.class, SqActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.getView().findViewById(entries[i]).performClick();
            ServerRule.await(() -> true); // lets ButterKnife take clicks again (it drops them until then)
            assertEquals(screens[i], nextClass(home.getActivity()));
        }
    }

    @Test
    public void convenienceListsByCategoryAndOpensTheImage() {
        server.signIn("alice", "alice123");
        ConvenPerActivity conven = Robolectric.buildActivity(ConvenPerActivity.class).setup().get();
        // With no category chosen, the seed gives two rows.
        ServerRule.await(() -> data(conven, R.id.contentText).size() == 2);
        List<?> rows = data(conven, R.id.contentText);
        assertEquals("Bright Home Cleaning", ((ConvenPerVo.ListBean) rows.get(0)).getCompanyName());

        // The category tabs are a RecyclerView of their own; clicking the take_photo_tv view in
        // tab row 1 reloads the list.
        RecyclerView tabs = conven.findViewById(R.id.content_container);
        row(tabs, 1).findViewById(R.id.take_photo_tv).performClick();
        // rows is the list object read before the click, so this wait passes only if the adapter
        // refills that same list in place rather than replacing it.
        ServerRule.await(() -> rows.size() == 1 && ((ConvenPerVo.ListBean) rows.get(0)).getCompanyName().equals("Swift Movers"));
        assertEquals("搬家服务", ((ConvenPerVo.ListBean) rows.get(0)).getServiceTypeDesc());

        // The first row's titleId view opens GoodsImgDtlActivity. Its DymicVo holds a single
        // image, the full URL made from base plus the stored path.
        row(conven.findViewById(R.id.contentText), 0).findViewById(R.id.titleId).performClick();
        Intent intent = next(conven);
        assertEquals(GoodsImgDtlActivity.class, classOf(intent));
        assertEquals(Arrays.asList(base() + "/download/service.png"), ((DymicVo) intent.getSerializableExtra("dymicVo")).getImgList());
        GoodsImgDtlActivity viewer = Robolectric.buildActivity(GoodsImgDtlActivity.class, intent).setup().get();
        // One image gives one pager page and a 1/1 counter.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.img_vp)).getAdapter().getCount());
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.img_num_tv)).getText().toString());

        // Tab row 3 matches no service: the list empties and dymic_item_time_tv becomes visible.
        row(tabs, 3).findViewById(R.id.take_photo_tv).performClick();
        ServerRule.await(() -> rows.isEmpty());
        assertEquals(View.VISIBLE, conven.findViewById(R.id.dymic_item_time_tv).getVisibility());
    }

    @Test
    public void convenienceLoadsItsNextPageAndStopsItsSpinnerOnARefusal() {
        server.signIn("alice", "alice123");
        // The seed already lists 2 rows. Adding 10 makes 12, so a first page of 10 arrives, and
        // the other 2 come only with the next page.
        for (int i = 0; i < 10; i++) {
            HomeApi.Service s = new HomeApi.Service();
            s.serviceType = 1;
            s.companyName = "Cleaner " + i;
            HomeApi.data(server.store()).services.add(s);
        }
        ConvenPerActivity conven = Robolectric.buildActivity(ConvenPerActivity.class).setup().get();
        ServerRule.await(() -> data(conven, R.id.contentText).size() == 10);
        // Laid out tall enough that the row after the last shows: the next page is asked for.
        layOut(conven.findViewById(R.id.contentText));
        ServerRule.await(() -> data(conven, R.id.contentText).size() == 12);

        // The stored token is replaced with one the server refuses. The new screen's request then
        // ends in the sign-in message, and its SwipeRefreshLayout must not be left refreshing.
        SPUtils.put(RuntimeEnvironment.getApplication(), "accessToken", "stale");
        ConvenPerActivity refused = Robolectric.buildActivity(ConvenPerActivity.class).setup().get();
        ServerRule.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) refused.findViewById(R.id.dymic_item_more_iv)).isRefreshing());
    }

    @Test
    public void propertiesAndSquareListWhatTheServerHolds() {
        server.signIn("alice", "alice123");
        // A third building besides the two in the seed, so it is the row at index 2 with its own
        // price.
        Map<String, String> building = new HashMap<>();
        building.put("buildImg", "/img/building-3.png");
        building.put("buildPrice", "7500");
        HomeApi.data(server.store()).buildings.add(building);
        LouPanActivity louPan = Robolectric.buildActivity(LouPanActivity.class).setup().get();
        // The adapter takes a new list when the answer comes, so it is read afresh each time.
        ServerRule.await(() -> data(louPan, R.id.loupan_rv).size() == 3);
        assertEquals("7500", ((LouPanListVo.ListBean) data(louPan, R.id.loupan_rv).get(2)).getBuildPrice());

        SqActivity sq = Robolectric.buildActivity(SqActivity.class).setup().get();
        // The square opens with two shops and the floors 1 and 2. Clicking floor row 1 leaves one
        // shop.
        ServerRule.await(() -> shops(sq).equals(Arrays.asList("Tea House", "Noodle Bar")));
        assertEquals(Arrays.asList("1", "2"), data(sq, R.id.floor_rv));
        row(sq.findViewById(R.id.floor_rv), 1).findViewById(R.id.tixian_til_tv).performClick();
        ServerRule.await(() -> shops(sq).equals(Arrays.asList("Book Corner")));
        // Clicking trade row 1 changes the shops and also narrows the floors to 1.
        row(sq.findViewById(R.id.trad_rv), 1).findViewById(R.id.sel_tv).performClick();
        ServerRule.await(() -> shops(sq).equals(Arrays.asList("Fruit Stall")));
        assertEquals(Arrays.asList("1"), data(sq, R.id.floor_rv));
    }

    @Test
    public void aPropertysAndAShopsPictureOpenInTheViewer() {
        server.signIn("alice", "alice123");
        LouPanActivity louPan = Robolectric.buildActivity(LouPanActivity.class).setup().get();
        // Two seeded buildings. Clicking the tv_image_count view in row 1 opens the viewer at
        // position 0 with the building's image URL.
        ServerRule.await(() -> data(louPan, R.id.loupan_rv).size() == 2);
        row(louPan.findViewById(R.id.loupan_rv), 1).findViewById(R.id.tv_image_count).performClick();
        Intent picture = next(louPan);
        assertEquals(GoodsImgDtlActivity.class, classOf(picture));
        assertEquals(Arrays.asList(base() + "/download/building.png"), ((DymicVo) picture.getSerializableExtra("dymicVo")).getImgList());
        assertEquals(0, picture.getIntExtra("position", -1));

        // Gives the second shop of the first business an image before the square loads. Its row's
        // title_template click then opens the viewer with base plus that path.
        HomeApi.data(server.store()).businesses.get(0).shops.get(1).shopImg = "/img/noodle.png";
        SqActivity sq = Robolectric.buildActivity(SqActivity.class).setup().get();
        ServerRule.await(() -> shops(sq).equals(Arrays.asList("Tea House", "Noodle Bar")));
        row(sq.findViewById(R.id.shop_rv), 1).findViewById(R.id.title_template).performClick();
        picture = next(sq);
        assertEquals(GoodsImgDtlActivity.class, classOf(picture));
        assertEquals(Arrays.asList(base() + "/img/noodle.png"), ((DymicVo) picture.getSerializableExtra("dymicVo")).getImgList());
    }

    /**
     * Collects the shop list's names in adapter order, so waits can compare against an exact list.
     */
    private static List<String> shops(SqActivity sq) {
        List<String> names = new ArrayList<>();
        for (Object shop : data(sq, R.id.shop_rv)) {
            names.add(((ShopTradDtlVo) shop).getShopName());
        }
        return names;
    }

    @Test
    public void anEndedSessionShowsTheServersMessage() {
        server.signIn("alice", "alice123");
        // The stale token is set after sign-in, so the first request of every screen in the loop
        // is refused.
        SPUtils.put(RuntimeEnvironment.getApplication(), "accessToken", "stale");
        for (Class<? extends Activity> screen : Arrays.asList(ConvenPerActivity.class, LouPanActivity.class, SqActivity.class)) {
            // Resetting before each screen keeps an earlier screen's toast from meeting the next
            // wait.
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            ServerRule.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
