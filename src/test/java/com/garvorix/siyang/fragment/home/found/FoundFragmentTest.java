/*
 * Drives the Discover page of the home screen end to end under Robolectric, against the test
 * server that ServerRule provides. Each test signs in through the rule and may edit stored users,
 * publish a post or toggle likes first. It then calls open() to start the main activity and reach
 * the page. The page's lists fill from server answers after the page opens, so every check first
 * waits with ServerRule.await on adapter data read through data(). Only then does it assert on
 * rows fetched with HomeFragmentTest.row, or on the intent that next() returns.
 */
package com.garvorix.siyang.fragment.home.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.DymicTest;
import com.garvorix.siyang.activity.home.dymic.DymicPublishTextActivity;
import com.garvorix.siyang.activity.home.msg.FollowListActivity;
import com.garvorix.siyang.activity.home.person.OtherPerInfoActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.HomeFragment;
import com.garvorix.siyang.fragment.HomeFragmentTest;
import com.garvorix.siyang.model.response.ActiveVo;
import com.garvorix.siyang.model.response.DarenVo;
import com.garvorix.siyang.model.response.FollowVo;
import com.garvorix.siyang.model.response.FondUserVo;
import com.garvorix.siyang.model.response.TownVo;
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
import java.util.List;

/** Discover, the home tab's third page, with its events list. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    /**
     * A new ServerRule comes with each test instance; tests change its store and sign in through
     * it before opening the page.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the app and switches the home tab to Discover. */
    private static FoundFragment open() {
        // setup() takes the main activity through create, start and resume, so its fragments are
        // attached before the loop searches for the home fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // Clicking this view switches the home fragment to its pages, and the child pages
                // appear only afterwards, hence the wait before searching them.
                f.getView().findViewById(R.id.loading_progress).performClick();
                ServerRule.await(() -> !f.getChildFragmentManager().getFragments().isEmpty());
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof FoundFragment) {
                        return (FoundFragment) page;
                    }
                }
            }
        }
        // Reached when there is no home fragment, or when none of its child pages is a
        // FoundFragment.
        throw new AssertionError("no Discover page");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView rv) {
        // The unchecked cast assumes every list tested here is backed by a BaseQuickAdapter:
        // another adapter fails with ClassCastException, and T itself is only checked when an
        // element is used.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<T>) rv.getAdapter()).getData();
    }

    private static List<String> experts(FoundFragment found) {
        List<String> names = new ArrayList<>();
        // Each expert becomes name:likes, so a whole list, order included, compares with one
        // equals; an expert with an empty name and no likes reads :0.
        for (DarenVo vo : FoundFragmentTest.<DarenVo>data(found.daren_rv)) {
            names.add(vo.getUserName() + ":" + vo.getZanCount());
        }
        return names;
    }

    private static Intent next(FoundFragment found) {
        // Delegates to HomeFragmentTest.next with the activity hosting the page, which is where
        // profile and event clicks start their screens.
        return HomeFragmentTest.next(found.getActivity());
    }

    @Test
    public void listsTownsPeopleAndTheFirstTitlesExperts() {
        server.signIn("alice", "alice123");
        // Alice lives in Chuanshan now; her post counts for that town.
        server.store().user("10001").userAdd = "Chuanshan";
        // The post goes out through the real publish screen, and the page opens only after that
        // screen finishes; the first town's action count of 1 below is this post.
        DymicPublishTextActivity pub = Robolectric.buildActivity(DymicPublishTextActivity.class).setup().get();
        ((TextView) pub.findViewById(R.id.pub_content_et)).setText("Tea market today");
        pub.findViewById(R.id.pub_send_btn).performClick();
        ServerRule.await(pub::isFinishing);
        FoundFragment found = open();
        // Waiting on the expert list also waits for the first load, and with the first title
        // selected that list holds one expert with no likes.
        ServerRule.await(() -> experts(found).equals(Arrays.asList("Bob:0")));
        List<TownVo> towns = data(found.town_rv);
        // Two towns come back. The first is followed by the signed-in user, with two fans and the
        // one post above; the second is unfollowed, with no posts.
        assertEquals(2, towns.size());
        assertEquals("1", towns.get(0).getIsFollow());
        assertEquals(2, towns.get(0).getCountFans());
        assertEquals(1, towns.get(0).getActionCount());
        assertEquals("0", towns.get(1).getIsFollow());
        assertEquals(0, towns.get(1).getActionCount());
        List<String> people = new ArrayList<>();
        for (FondUserVo vo : FoundFragmentTest.<FondUserVo>data(found.user_rv)) {
            people.add(vo.getUserId());
        }
        // The person list includes 10002 and 10003 but leaves out 10001, the signed-in user.
        assertTrue(people.containsAll(Arrays.asList("10002", "10003")) && !people.contains("10001"));
        // Four titles are listed for switching the experts.
        assertEquals(4, data(found.daren_til_rv).size());
    }

    @Test
    public void aTitleSwitchesTheExpertsMostLikedFirst() {
        // Roles are set in the store before any sign-in or page load, so the expert lists are
        // built from them.
        server.store().user("10001").userRoles = 2;
        server.store().user("10003").userRoles = 3;
        // Bob takes back his like of Alice's post, and Alice likes Bob's.
        server.signIn("bob", "bob123");
        DymicTest.like("2");
        server.signIn("alice", "alice123");
        DymicTest.like("3");
        FoundFragment found = open();
        // The first title's experts are ordered by like count, highest first, so the one-like
        // expert leads the zero-like one.
        ServerRule.await(() -> experts(found).equals(Arrays.asList("Bob:1", "Alice:0")));
        // Clicking the second title reloads the experts for that title; its list holds a single
        // expert whose empty user name and zero likes format as :0.
        HomeFragmentTest.row(found.daren_til_rv, 1).findViewById(R.id.group_account).performClick();
        ServerRule.await(() -> experts(found).equals(Arrays.asList(":0")));
    }

    @Test
    public void followingAPersonAnExpertAndATownShowsThereAndInTheFollowList() {
        server.signIn("alice", "alice123");
        FoundFragment found = open();
        // All three lists must be loaded before any row is clicked, or the row lookups would run
        // against empty lists.
        ServerRule.await(() -> data(found.user_rv).size() == 2 && experts(found).equals(Arrays.asList("Bob:0")) && data(found.town_rv).size() == 2);
        // Alice, a fan of Chuanshan, unfollows it and follows Shehong.
        HomeFragmentTest.row(found.town_rv, 0).findViewById(R.id.tip_top_iv).performClick();
        ServerRule.await(() -> "0".equals(FoundFragmentTest.<TownVo>data(found.town_rv).get(0).getIsFollow()));
        HomeFragmentTest.row(found.town_rv, 1).findViewById(R.id.tip_top_iv).performClick();
        ServerRule.await(() -> "1".equals(FoundFragmentTest.<TownVo>data(found.town_rv).get(1).getIsFollow()));
        // Fan counts follow the toggles: the first town drops from two to one, and the second ends
        // with two.
        assertEquals(1, FoundFragmentTest.<TownVo>data(found.town_rv).get(0).getCountFans());
        assertEquals(2, FoundFragmentTest.<TownVo>data(found.town_rv).get(1).getCountFans());
        // Alice follows Bob from the start: the person Carol gets followed, the expert Bob unfollowed.
        assertEquals("已关注", ((TextView) HomeFragmentTest.row(found.daren_rv, 0).findViewById(R.id.face_image)).getText().toString());
        // Row 1 of the person list is followed by clicking its container view.
        HomeFragmentTest.row(found.user_rv, 1).findViewById(R.id.fiter_cl).performClick();
        ServerRule.await(() -> FoundFragmentTest.<FondUserVo>data(found.user_rv).get(1).getIsFollow() == 1);
        // Clicking the followed expert's button unfollows. User 10002 is row 0 of both the person
        // and the expert list, so both lists must end up reporting it unfollowed.
        HomeFragmentTest.row(found.daren_rv, 0).findViewById(R.id.face_image).performClick();
        // Both lists reload, each on its own answer.
        ServerRule.await(() -> FoundFragmentTest.<DarenVo>data(found.daren_rv).get(0).getIsFollow() == 0
                && FoundFragmentTest.<FondUserVo>data(found.user_rv).get(0).getIsFollow() == 0);
        // The button text returns to the plain follow label.
        assertEquals("关注", ((TextView) HomeFragmentTest.row(found.daren_rv, 0).findViewById(R.id.face_image)).getText().toString());

        // The follow list for 10001 checks the server side: after one unfollow and one follow,
        // exactly one followed user remains, 10003.
        FollowListActivity follows = Robolectric.buildActivity(FollowListActivity.class, new Intent().putExtra("otherUserId", "10001")).setup().get();
        RecyclerView rv = follows.findViewById(R.id.people_rv);
        ServerRule.await(() -> !data(rv).isEmpty());
        List<FollowVo> rows = data(rv);
        assertEquals(1, rows.size());
        assertEquals("10003", rows.get(0).getBeiUserId());
    }

    @Test
    public void aPersonOrExpertOpensTheirProfile() {
        server.signIn("alice", "alice123");
        FoundFragment found = open();
        ServerRule.await(() -> !data(found.user_rv).isEmpty() && !data(found.daren_rv).isEmpty());
        // Clicking the person row's tv_gz view opens the other-user profile, carrying that row's
        // user id.
        HomeFragmentTest.row(found.user_rv, 0).findViewById(R.id.tv_gz).performClick();
        Intent intent = next(found);
        assertEquals(OtherPerInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("userId"));
        // The expert row's mask view opens the same profile screen for the same user, 10002.
        HomeFragmentTest.row(found.daren_rv, 0).findViewById(R.id.mask).performClick();
        assertEquals("10002", next(found).getStringExtra("userId"));
    }

    @Test
    public void eventsShowWhetherTheyRunAndOpenTheirPage() {
        server.signIn("alice", "alice123");
        FoundFragment found = open();
        // The events list holds two events, one running and one ended.
        ServerRule.await(() -> data(found.active_rv).size() == 2);
        // The status label reads in-progress for the first event and expired for the second.
        assertEquals("进行中", ((TextView) HomeFragmentTest.row(found.active_rv, 0).findViewById(R.id.ban_statu_tv)).getText().toString());
        assertEquals("已过期", ((TextView) HomeFragmentTest.row(found.active_rv, 1).findViewById(R.id.ban_statu_tv)).getText().toString());
        HomeFragmentTest.row(found.active_rv, 0).findViewById(R.id.mask).performClick();
        Intent intent = next(found);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The page URL joins the server base from the siyang.server system property, the event's
        // h5 path, and the signed-in user's id as userId.
        assertEquals(System.getProperty("siyang.server") + "/h5/clean-up.html?userId=10001", intent.getStringExtra("url"));
        // The clicked event also travels as a serializable extra, identified here by id 3.
        assertEquals(3, ((ActiveVo) intent.getSerializableExtra("ActiveVo")).getId());
    }

    @Test
    public void anEndedSessionShowsTheServersMessage() {
        server.signIn("alice", "alice123");
        // Overwriting the stored token after sign-in makes the page's requests carry a token the
        // server does not accept.
        SPUtils.put(RuntimeEnvironment.getApplication(), "accessToken", "stale");
        ShadowToast.reset();
        FoundFragment found = open();
        // The refusal reaches the user as a toast with the server's message, and the town list
        // stays empty.
        ServerRule.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, data(found.town_rv).size());
    }
}
