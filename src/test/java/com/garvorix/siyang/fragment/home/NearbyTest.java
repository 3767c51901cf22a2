/*
 * Exercises the nearby page and the screens it opens under Robolectric, against the ServerRule
 * server: the weekly ranking, users in the same district, the map and the share popup. A place is
 * written to SPUtils under the ralnoren_ keys before a LocFragment is hosted. The tests then wait
 * for the server's record of user 10001 to take the latitude, which shows the place was reported.
 * Lists are read through the adapter of the volume_progressbar RecyclerView, rows are clicked only
 * after a fixed layout creates them, and next fails the test when the started screen's class
 * differs.
 */
package com.garvorix.siyang.fragment.home;

import static com.garvorix.siyang.activity.home.person.Ui.layOut;
import static com.garvorix.siyang.activity.home.person.Ui.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.DymicTest;
import com.garvorix.siyang.activity.home.location.LocRankListActivity;
import com.garvorix.siyang.activity.home.location.LocSamDisActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.home.shop.LocMapActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.HomeFragment;
import com.garvorix.siyang.model.response.LocRankVo;
import com.garvorix.siyang.model.response.SamDisVo;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.FeedApi;
import server.Store;

/** The nearby page, the weekly ranking, same-district users, the map, sharing the place. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    /**
     * A fresh server for each test; tests seed its store by adding to its users and data areas
     * directly.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Lets butterknife's click debouncing (one flag for all views) re-arm before the next test. */
    @After
    public void idle() {
        ServerRule.await(() -> true);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Takes the very next started intent without skipping any that lack a component. A null
        // intent or component throws NullPointerException instead of failing the assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Lays the list out and returns the view in the row at position. */
    private static View row(RecyclerView rv, int position, int viewId) {
        // The fixed layout creates the rows. position is a child index, equal to the adapter
        // position while the list is unscrolled, and viewId must lie inside that row or the caller
        // gets null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position).findViewById(viewId);
    }

    private static List<?> data(Activity activity) {
        // The ranking and same-district screens both use this id for their list, so one helper
        // serves both.
        return ((BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(R.id.volume_progressbar)).getAdapter()).getData();
    }

    /** The nearby page in a plain host, after the place it shows is stored. */
    private static LocFragment nearbyAt(String dist, String lat, String lng) {
        // The three values are stored before the fragment is created, so the page finds them when
        // it starts.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ralnoren_dist", dist);
        SPUtils.put(RuntimeEnvironment.getApplication(), "ralnoren_earthLat", lat);
        SPUtils.put(RuntimeEnvironment.getApplication(), "ralnoren_earthLng", lng);
        // A bare FragmentActivity hosts the page alone, away from MainActivity. commitNow attaches
        // it at once, so the caller can use its views right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocFragment loc = new LocFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, loc).commitNow();
        return loc;
    }

    @Test
    public void theNearbyPageShowsTheStoredPlaceReportsItAndOpensTheListsAndTheMap() {
        server.signIn("alice", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        HomeFragment home = null;
        // Keeps the last HomeFragment among the activity's fragments. If there is none, home stays
        // null and the getView call below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFragment ? (HomeFragment) f : home;
        }
        // Clicks the loading view only once a latitude is stored. The record of user 10001 then
        // taking 33.7224 shows the place reached the server.
        ServerRule.await(() -> !SPUtils.get(main, "ralnoren_earthLat", "").equals(""));
        home.getView().findViewById(R.id.loading).performClick();
        ServerRule.await(() -> server.store().user("10001").earthLat.equals("33.7224"));
        // The nearby page is the child fragment in the group_name container.
        LocFragment loc = (LocFragment) home.getChildFragmentManager().findFragmentById(R.id.group_name);
        assertEquals("在泗阳县人民广场附近", loc.place_tv.getText().toString());

        View page = loc.getView();
        page.findViewById(R.id.loc_rank_btn).performClick();
        next(main, LocRankListActivity.class);
        // Each always-true wait after a start lets the click debouncing re-arm before the next
        // click.
        ServerRule.await(() -> true);
        page.findViewById(R.id.loc_sam_dis_btn).performClick();
        next(main, LocSamDisActivity.class);
        ServerRule.await(() -> true);
        loc.place_tv.performClick();
        Intent map = next(main, LocMapActivity.class);
        // The longitude travels under the key longit and must equal the stored 118.7034.
        assertEquals(118.7034, map.getDoubleExtra("longit", 0), 1e-9);
    }

    @Test
    public void theWeeklyRankingListsUsersByThisWeeksLikesAndOpensAProfile() {
        server.signIn("alice", "alice123");
        // Alice's post has two likes from last year (Bob's in the seed and Carol's); Bob's gets one now.
        FeedApi.Zan old = new FeedApi.Zan();
        // User 10003's like on post 2 carries an old creation time, so it must not count for this
        // week.
        old.userId = "10003";
        old.dymicId = "2";
        old.createDateStr = "2024-06-01 09:00:00";
        server.store().area("dymic", FeedApi.Data.class).zans.add(old);
        DymicTest.like("3");
        LocRankListActivity rank = Robolectric.buildActivity(LocRankListActivity.class).setup().get();
        ServerRule.await(() -> data(rank).size() == 3);
        List<String> ids = new ArrayList<>();
        for (Object r : data(rank)) {
            ids.add(((LocRankVo) r).getUserId());
        }
        // Three users come back in this order: 10002 first, because the like on its post is the
        // only one from this week, then 10001 and 10003.
        assertEquals(Arrays.asList("10002", "10001", "10003"), ids);
        // The first row's avatar opens that user's profile, with the id passed as the userId
        // extra.
        row(rank.findViewById(R.id.volume_progressbar), 0, R.id.profile_icon_group).performClick();
        assertEquals("10002", next(rank, OtherPerInfoActivity.class).getStringExtra("userId"));
    }

    @Test
    public void aRankingRowRecycledFromFourthPlaceToTheTopShowsItsTopBadge() {
        server.signIn("alice", "alice123");
        Store.User dan = new Store.User();
        dan.userId = "10004";
        dan.userName = "Dan";
        // A fourth user makes four rows. The row at index 3 is past the top places, so its packed
        // badge is INVISIBLE.
        server.store().users.add(dan);
        LocRankListActivity rank = Robolectric.buildActivity(LocRankListActivity.class).setup().get();
        ServerRule.await(() -> data(rank).size() == 4);
        RecyclerView rv = rank.findViewById(R.id.volume_progressbar);
        assertEquals(View.INVISIBLE, row(rv, 3, com.ralnoren.mylibrary.R.id.packed).getVisibility());
        // The list binds the fourth row's view to the first place, as when it recycles it.
        RecyclerView.ViewHolder fourth = rv.findViewHolderForAdapterPosition(3);
        // Binding the same holder to position 0 must set the badge VISIBLE again, so the binder
        // has to set visibility both ways and not only hide it.
        rv.getAdapter().bindViewHolder(fourth, 0);
        assertEquals(View.VISIBLE, fourth.itemView.findViewById(com.ralnoren.mylibrary.R.id.packed).getVisibility());
    }

    @Test
    public void sameDistrictListsTheUsersNearThePostedPlace() {
        server.signIn("alice", "alice123");
        Store.User bob = server.store().user("10002");
        // User 10002 sits 0.0026 degrees of latitude north of the posted point. At about 111,000 m
        // per degree that is about 289 m, the distance asserted within 1.
        bob.earthLat = "33.7250";
        bob.earthLng = "118.7034";
        nearbyAt("Riverside", "33.7224", "118.7034");
        ServerRule.await(() -> server.store().user("10001").earthLat.equals("33.7224"));

        LocSamDisActivity near = Robolectric.buildActivity(LocSamDisActivity.class).setup().get();
        // Only user 10002 is given a nearby place here, so one row comes back.
        ServerRule.await(() -> data(near).size() == 1);
        SamDisVo row = (SamDisVo) data(near).get(0);
        assertEquals("10002", row.getUserId());
        assertEquals(289, row.getDistance(), 1);
        row(near.findViewById(R.id.volume_progressbar), 0, R.id.page_title).performClick();
        assertEquals("10002", next(near, OtherPerInfoActivity.class).getStringExtra("userId"));

        // Far from everyone: the empty view; no place known: the server's message.
        nearbyAt("Far away", "40.0", "116.0");
        ServerRule.await(() -> server.store().user("10001").earthLat.equals("40.0"));
        LocSamDisActivity far = Robolectric.buildActivity(LocSamDisActivity.class).setup().get();
        // With nobody near, the wallet_rv view becomes visible.
        ServerRule.await(() -> far.findViewById(R.id.wallet_rv).getVisibility() == View.VISIBLE);
        // With no latitude on the server the request is refused, and the server's message shows as
        // the latest toast.
        server.store().user("10001").earthLat = "";
        Robolectric.buildActivity(LocSamDisActivity.class).setup();
        ServerRule.await(() -> "无法获取您的位置，请先打开附近页面".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedRequestsStopTheSpinnersAndEndTheLoadMore() throws Exception {
        server.signIn("alice", "alice123");
        server.store().user("10001").earthLat = "33.7224";
        server.store().user("10001").earthLng = "118.7034";
        // Ten extra users at the same nearby point fill a first page of 10 on both screens.
        for (int i = 0; i < 10; i++) {
            Store.User u = new Store.User();
            u.userId = "2000" + i;
            u.userName = "Near " + i;
            u.earthLat = "33.7250";
            u.earthLng = "118.7034";
            server.store().users.add(u);
        }
        LocSamDisActivity near = Robolectric.buildActivity(LocSamDisActivity.class).setup().get();
        LocRankListActivity rank = Robolectric.buildActivity(LocRankListActivity.class).setup().get();
        ServerRule.await(() -> data(near).size() == 10 && data(rank).size() == 10);

        // The network gone, the next page fails: the load-more row goes, the rows stay.
        server.offline();
        RecyclerView list = near.findViewById(R.id.volume_progressbar);
        // The layout brings the load-more row into view, which asks for the next page while the
        // server is offline.
        layOut(list);
        ServerRule.await(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // A count of exactly 10 shows the failed page added no rows.
        assertEquals(10, list.getAdapter().getItemCount());
        for (Activity screen : Arrays.asList(near, rank)) {
            // Toasts are reset for each screen so each wait sees that screen's own failure. pull
            // starts a refresh, and after it fails the spinner must have stopped.
            ShadowToast.reset();
            SwipeRefreshLayout srl = screen.findViewById(R.id.shou_til_tv);
            pull(srl);
            ServerRule.await(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(srl.isRefreshing());
        }
    }

    @Test
    public void theMapShowsAMarkerAtTheGivenCoordinates() {
        // Coordinates and district go in as extras. The district shows in the dialog_sure_btn text
        // and as the marker's title.
        Intent intent = new Intent().putExtra("lat", 33.7224).putExtra("longit", 118.7034).putExtra("distict", "Riverside");
        LocMapActivity map = Robolectric.buildActivity(LocMapActivity.class, intent).setup().get();
        assertEquals("Riverside", ((TextView) map.findViewById(R.id.dialog_sure_btn)).getText().toString());
        List<Marker> markers = ((MapView) map.findViewById(R.id.loc_pro_pho_iv)).getMap().getMapScreenMarkers();
        // Exactly one marker, placed within 1e-6 of the given coordinates.
        assertEquals(1, markers.size());
        assertEquals(33.7224, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(118.7034, markers.get(0).getPosition().longitude, 1e-6);
        assertEquals("Riverside", markers.get(0).getTitle());
    }

    @Test
    public void sharingThePlaceGoesThroughTheShareService() {
        server.signIn("alice", "alice123");
        LocFragment loc = nearbyAt("Riverside", "33.7224", "118.7034");
        loc.getView().findViewById(R.id.loc_share_btn).performClick();
        // The share button opens a popup window; row 1 of its list is the entry clicked.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(popup.findViewById(com.google.zxing.R.id.search_edit_frame), 1, R.id.share_item_ll).performClick();
        // Shares are read back from the ShareAction log tag. The last entry must name
        // WEIXIN_CIRCLE and the place, and it is printed as the failure message if not.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        String last = shared.get(shared.size() - 1).msg;
        assertTrue(last, last.contains("WEIXIN_CIRCLE") && last.contains("Riverside"));
    }
}
