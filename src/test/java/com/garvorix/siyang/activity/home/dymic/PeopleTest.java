/*
 * Robolectric tests that drive the user search, another user's profile, and the follow, fan and
 * like lists against the server held by ServerRule, signing in a seeded user first. The static
 * helpers build a screen with one string extra, read a BaseQuickAdapter's rows, lay a list out at
 * 1080x1920 so its row views exist, click a view inside a row, and read the userId from the
 * profile intent a click started. Each test opens screens, awaits the asynchronous replies, then
 * checks adapter data, view text, visibility or toasts. Several tests chain screens, so a follow
 * or like made on one must show in another's list.
 */
package com.garvorix.siyang.activity.home.dymic;

import static com.garvorix.siyang.activity.home.person.Ui.layOut;
import static com.garvorix.siyang.activity.home.person.Ui.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.DymicTest;
import com.garvorix.siyang.activity.home.msg.FanListActivity;
import com.garvorix.siyang.activity.home.msg.FollowListActivity;
import com.garvorix.siyang.activity.home.msg.ZanListActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.FanVo;
import com.garvorix.siyang.model.response.FollowVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.ZanVo;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.FeedApi;
import server.Store;

/** User search with its history, follow and unfollow, a user's profile, the follow, fan and like lists. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * A fresh server per test; tests reach it through signIn, store() and offline().
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * setup() takes the activity through create, start and resume, so its first request is already
     * sent on return. Only one string extra fits here, which is why the profile test that also
     * passes an int builds its screen directly.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
    }

    /**
     * The returned list is the adapter's own data, so a later await on it sees rows the reply
     * adds. A list whose adapter is not a BaseQuickAdapter fails the cast.
     */
    private static List<?> data(Activity activity, int rvId) {
        return ((BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(rvId)).getAdapter()).getData();
    }

    /** Lays the list out and returns the view in the row at position. */
    private static View row(Activity activity, int rvId, int position, int viewId) {
        // Robolectric does not run a layout pass by itself, so without this measure and layout the
        // RecyclerView has no children and getChildAt returns null. getChildAt counts on-screen
        // children, so position equals the adapter position only while the list is unscrolled and
        // the row falls inside 1920 px.
        RecyclerView rv = activity.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(position).findViewById(viewId);
    }

    private static void click(Activity activity, int rvId, int position, int viewId) {
        row(activity, rvId, position, viewId).performClick();
    }

    /** The userId of the profile the click opened. */
    private static String openedProfile(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each click's profile can be
        // read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherPerInfoActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("userId");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The search reply arrives later, so every caller awaits on the list or the toast before
     * asserting.
     */
    private SearchListActivity search(String name) {
        SearchListActivity s = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        s.search_et.setText(name);
        s.search_btn.performClick();
        return s;
    }

    @Test
    public void searchListsMatchingUsersKeepsTheHistoryAndOpensAProfile() {
        server.signIn("alice", "alice123");
        SearchListActivity s = search("BO");
        // The upper-case query still finds exactly one user, Bob, whose id is 10002.
        ServerRule.await(() -> data(s, R.id.fahuo_time_tv).size() == 1);
        assertEquals("10002", ((FollowVo) data(s, R.id.fahuo_time_tv).get(0)).getBeiUserId());
        assertEquals("搜索“BO”", s.search_tip.getText().toString());
        click(s, R.id.fahuo_time_tv, 0, R.id.mask);
        assertEquals("10002", openedProfile(s));

        // A query with no match shows the empty view rather than an empty list.
        SearchListActivity again = search("nobody");
        ServerRule.await(() -> again.user_zanwu_cl.getVisibility() == View.VISIBLE);
        // A new screen shows the history of the two queries made above. Child 1 is "BO" and child
        // 0 is "nobody", so the newest entry comes first.
        SearchListActivity third = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        assertEquals(2, third.jilu_rv.getChildCount());
        third.jilu_rv.getChildAt(1).performClick();
        assertEquals("BO", third.search_et.getText().toString());
    }

    @Test
    public void aRefusedOrFailedPageStopsTheSpinnersAndSaysSo() throws Exception {
        server.signIn("alice", "alice123");
        // Ten extra users, 20000 to 20009, all matching "bob". Together with the seeded Bob that
        // is more matches than the ten rows the first page is awaited to show, so a next page
        // exists for load-more.
        for (int i = 0; i < 10; i++) {
            Store.User u = new Store.User();
            u.userId = "2000" + i;
            u.userName = "Bobby " + i;
            server.store().users.add(u);
        }
        SearchListActivity s = search("bob");
        ServerRule.await(() -> data(s, R.id.fahuo_time_tv).size() == 10);
        // A blank query on pull-to-refresh is refused with the enter-a-name toast, and the spinner
        // must still stop.
        s.search_et.setText("  ");
        pull(s.srl);
        ServerRule.await(() -> "请输入要搜索的名字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.srl.isRefreshing());
        // The real query is restored so the load-more and refresh below send a valid request.
        s.search_et.setText("bob");

        // The network gone, the next page fails: the load-more row goes, the rows stay.
        server.offline();
        RecyclerView list = s.findViewById(R.id.fahuo_time_tv);
        // Laying the list out binds its load-more row, which asks for page two. Offline, that
        // request fails.
        layOut(list);
        ServerRule.await(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, list.getAdapter().getItemCount());
        // Clearing the toasts means the next await can only pass on a new toast from the pull, not
        // the one already shown.
        ShadowToast.reset();
        pull(s.srl);
        ServerRule.await(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.srl.isRefreshing());
    }

    @Test
    public void followAndUnfollowFromTheResultsShowInTheLists() {
        server.signIn("alice", "alice123");
        SearchListActivity s = search("bob");
        ServerRule.await(() -> data(s, R.id.fahuo_time_tv).size() == 1);
        FollowVo bob = (FollowVo) data(s, R.id.fahuo_time_tv).get(0);
        // Alice follows Bob in the seed, so his row starts with isFollow 1.
        assertEquals(1, bob.getIsFollow());
        // On a followed row this click opens a confirm popup. Its OK button unfollows, and the row
        // object itself is updated, which the captured reference shows.
        click(s, R.id.fahuo_time_tv, 0, R.id.face_image);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_ok_tv).performClick();
        ServerRule.await(() -> bob.getIsFollow() == 0);
        // With her only follow gone, Alice's follow list shows its empty view.
        FollowListActivity follows = open(FollowListActivity.class, "otherUserId", "10001");
        ServerRule.await(() -> follows.findViewById(R.id.people_empty_tv).getVisibility() == View.VISIBLE);

        // On an unfollowed row the click follows at once, with no popup.
        click(s, R.id.fahuo_time_tv, 0, R.id.face_image);
        ServerRule.await(() -> bob.getIsFollow() == 1);
        FanListActivity fans = open(FanListActivity.class, "otherUserId", "10002");
        ServerRule.await(() -> data(fans, R.id.people_rv).size() == 1);
        assertEquals("Alice", ((FanVo) data(fans, R.id.people_rv).get(0)).getUserName());
        // A follow made just now shows the relative time "刚刚" instead of a date.
        assertEquals("刚刚", ((TextView) row(fans, R.id.people_rv, 0, R.id.fahuo_time_cl)).getText().toString());
    }

    @Test
    public void aProfileShowsTheUsersDynamicsAndGoodsAndCanBeFollowed() {
        server.signIn("bob", "bob123");
        // nowPage is an int extra, so open() cannot be used here.
        Intent intent = new Intent().putExtra("userId", "10001").putExtra("nowPage", 2);
        OtherPerInfoActivity alice = Robolectric.buildActivity(OtherPerInfoActivity.class, intent).setup().get();
        ServerRule.await(() -> text(alice, R.id.per_name_tv).equals("Alice"));
        assertEquals(View.VISIBLE, alice.findViewById(R.id.per_good_ll).getVisibility());
        assertEquals(Arrays.asList("Fresh oranges", "Honey"), goodNames(data(alice, R.id.per_good_head_rv)));
        List<?> posts = data(alice, R.id.per_dymic_rv);
        assertEquals("Fresh oranges from the orchard", ((DymicVo) posts.get(0)).getContent());
        assertEquals(2, posts.size());

        // The button label, then the fan count from the follow reply, show the new follow.
        assertEquals("关注", text(alice, R.id.per_follow_btn));
        alice.findViewById(R.id.per_follow_btn).performClick();
        ServerRule.await(() -> text(alice, R.id.per_fan_tv).equals("粉丝 1"));
        assertEquals("已关注", text(alice, R.id.per_follow_btn));
        // Switching to the dynamics tab makes its list visible.
        alice.findViewById(R.id.per_dymic_tab_tv).performClick();
        assertEquals(View.VISIBLE, alice.findViewById(R.id.per_dymic_rv).getVisibility());

        // Bob's own profile: no follow button, his goods under review too, and a free slot of his tier.
        OtherPerInfoActivity own = open(OtherPerInfoActivity.class, "userId", "10002");
        ServerRule.await(() -> data(own, R.id.per_good_head_rv).size() == 3);
        assertEquals(View.GONE, own.findViewById(R.id.per_follow_btn).getVisibility());
    }

    /**
     * Each item is cast to MyGoodsVo, so the list must hold only goods.
     */
    private static List<String> goodNames(List<?> goods) {
        List<String> names = new ArrayList<>();
        for (Object g : goods) {
            names.add(((MyGoodsVo) g).getGoodName());
        }
        return names;
    }

    @Test
    public void theListsShowWhoTheServerHoldsAndOpenProfiles() {
        server.signIn("alice", "alice123");
        ZanListActivity zans = open(ZanListActivity.class, "otherUserId", "10001");
        ServerRule.await(() -> data(zans, R.id.people_rv).size() == 1);
        List<?> zanRows = data(zans, R.id.people_rv);
        assertEquals("Bob", ((ZanVo) zanRows.get(0)).getUserName());
        // The seeded like is on content of type "2".
        assertEquals("2", ((ZanVo) zanRows.get(0)).getContentType());
        click(zans, R.id.people_rv, 0, R.id.mask);
        assertEquals("10002", openedProfile(zans));

        FollowListActivity follows = open(FollowListActivity.class, "otherUserId", "10001");
        ServerRule.await(() -> data(follows, R.id.people_rv).size() == 1);
        // Alice already follows Bob, so the row button reads "已关注".
        assertEquals("已关注", ((Button) row(follows, R.id.people_rv, 0, R.id.face_image)).getText().toString());
        click(follows, R.id.people_rv, 0, R.id.mask);
        assertEquals("10002", openedProfile(follows));

        FanListActivity fans = open(FanListActivity.class, "otherUserId", "10002");
        ServerRule.await(() -> data(fans, R.id.people_rv).size() == 1);
        // A seeded fan row shows its stored date, unlike the "刚刚" of a follow made during the
        // test.
        assertEquals("2024-05-02", ((TextView) row(fans, R.id.people_rv, 0, R.id.fahuo_time_cl)).getText().toString());
        click(fans, R.id.people_rv, 0, R.id.mask);
        assertEquals("10001", openedProfile(fans));
    }

    @Test
    public void aLikeAndAFollowMadeOnAPostShowWhenTheyWereMade() {
        server.signIn("bob", "bob123");
        // As Bob, like and follow through post "1", using DymicTest's helpers.
        DymicTest.like("1");
        DymicTest.follow("1");

        ZanListActivity zans = open(ZanListActivity.class, "otherUserId", "10001");
        // The new like is the second row, after the seeded one.
        ServerRule.await(() -> data(zans, R.id.people_rv).size() == 2);
        assertEquals("刚刚", ((TextView) row(zans, R.id.people_rv, 1, R.id.fahuo_time_cl)).getText().toString());
        FanListActivity fans = open(FanListActivity.class, "otherUserId", "10001");
        ServerRule.await(() -> data(fans, R.id.people_rv).size() == 1);
        assertEquals("刚刚", ((TextView) row(fans, R.id.people_rv, 0, R.id.fahuo_time_cl)).getText().toString());
    }

    @Test
    public void aFanIsFollowedFromAnotherUsersFanList() {
        // A follow from 10003 to Bob is put straight into the store before sign-in, so Bob has two
        // fans.
        FeedApi.Follow carol = new FeedApi.Follow();
        carol.userId = "10003";
        carol.beiUserId = "10002";
        server.store().area("dymic", FeedApi.Data.class).follows.add(carol);
        server.signIn("alice", "alice123");
        FanListActivity fans = open(FanListActivity.class, "otherUserId", "10002");
        ServerRule.await(() -> data(fans, R.id.people_rv).size() == 2);
        // Alice does not follow 10003, so that row offers "关注". Clicking it follows, and its isHu
        // turns "1".
        assertEquals("关注", ((Button) row(fans, R.id.people_rv, 1, R.id.face_image)).getText().toString());
        click(fans, R.id.people_rv, 1, R.id.face_image);
        ServerRule.await(() -> "1".equals(((FanVo) data(fans, R.id.people_rv).get(1)).getIsHu()));
        FollowListActivity follows = open(FollowListActivity.class, "otherUserId", "10001");
        // Alice now follows Bob and 10003.
        ServerRule.await(() -> data(follows, R.id.people_rv).size() == 2);
    }

    @Test
    public void anEmptySearchAndAnUnknownUserShowTheServersMessage() {
        server.signIn("alice", "alice123");
        // A blank search shows a toast and the no-search view, and the search tip stays hidden.
        SearchListActivity s = search("  ");
        ServerRule.await(() -> "请输入要搜索的名字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, s.no_search_tv.getVisibility());
        assertFalse(s.search_tip.isShown());

        ShadowToast.reset();
        // An unknown id on the profile and on the fan list each brings up the server's
        // no-such-user message as a toast.
        open(OtherPerInfoActivity.class, "userId", "99999");
        ServerRule.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        open(FanListActivity.class, "otherUserId", "99999");
        ServerRule.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
