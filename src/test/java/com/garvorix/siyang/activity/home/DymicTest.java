/*
 * Exercises the home tab's feed of posts and the post detail, image viewer and publish screens
 * against ServerRule's stub server. Helpers build activities with Robolectric, lay lists out by
 * hand so their rows exist, and follow navigation by reading the next started intent. main() waits
 * until the feed holds the three seeded posts and clears earlier intents, so next() sees only what
 * a test causes. detail() waits until the shown comment count matches the listed comments before
 * any click. Most results are read from the screens, while collecting and the refused empty post
 * are checked in the server's store.
 */
package com.garvorix.siyang.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.dymic.DymPubImageGridActivity;
import com.garvorix.siyang.activity.home.dymic.DymicPublishTextActivity;
import com.garvorix.siyang.activity.home.dymic.VideoRecordActivity;
import com.garvorix.siyang.activity.login.LoginActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.adapter.DymicAdapter;
import com.garvorix.siyang.fragment.HomeFragment;
import com.garvorix.siyang.fragment.home.DymicFragment;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.GoodsCommVo;
import com.garvorix.suining.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CollectApi;
import server.FeedApi;

@RunWith(RobolectricTestRunner.class)
public class DymicTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own ServerRule and
     * store.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Lays the list out and returns the row at the position. */
    private static View row(RecyclerView rv, int position) {
        // Measures at 1080 wide and at most 4000 high, then lays out at the measured height so
        // every row that fits gets a view holder. A position outside that range has no holder, and
        // reading itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The feed list lives in DymicFragment, nested inside HomeFragment's child fragments. Returns
     * null until both exist.
     */
    private static RecyclerView feedList(MainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof DymicFragment) {
                        return f.getView().findViewById(R.id.dymic_rv);
                    }
                }
            }
        }
        return null;
    }

    private static List<DymicVo> feed(MainActivity main) {
        // Returns an empty list before the feed exists, so await can poll from the start.
        return feedList(main) == null ? new ArrayList<>() : ((DymicAdapter) feedList(main).getAdapter()).getData();
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three is the seeded post count, and waiting for it also lets the feed reply arrive
        // before tests read rows.
        ServerRule.await(() -> feed(main).size() == 3);
        // Drops intents started during launch, so next() sees only what the test triggers.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes the intent, so each call checks the next one started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static DymicDtlActivity detail(String id) {
        DymicDtlActivity dtl = Robolectric.buildActivity(DymicDtlActivity.class,
                new Intent().putExtra("dymicId", id)).setup().get();
        // Treats the screen as loaded once the comment count text is set and the list holds that
        // many rows: for post 2, "1" and one row.
        ServerRule.await(() -> dtl.dtl_comm_tv.length() > 0
                && dtl.dymic_dtl_rv.getAdapter().getItemCount() == Integer.parseInt(dtl.dtl_comm_tv.getText().toString()));
        return dtl;
    }

    /** Likes the post on its detail screen, or takes the like back. */
    public static void like(String dymicId) {
        // Waits for the like count to change rather than for a set value, so the same helper works
        // for liking and unliking.
        DymicDtlActivity dtl = detail(dymicId);
        String before = dtl.dtl_zan_tv.getText().toString();
        dtl.dymic_dtl_zan_iv.performClick();
        ServerRule.await(() -> !dtl.dtl_zan_tv.getText().toString().equals(before));
    }

    /** Follows the post's author on its detail screen. */
    public static void follow(String dymicId) {
        DymicDtlActivity dtl = detail(dymicId);
        dtl.dymic_dtl_follow_btn.performClick();
        ServerRule.await(() -> dtl.dymic_dtl_follow_btn.getText().toString().equals("已关注"));
    }

    /** Comments on the post on its detail screen. */
    public static void comment(String dymicId, String text) {
        DymicDtlActivity dtl = detail(dymicId);
        // Reads the row count before sending, so any starting number of comments works.
        int before = dtl.dymic_dtl_rv.getAdapter().getItemCount();
        dtl.dymic_dtl_comm_et.setText(text);
        dtl.dymic_dtl_comm_iv.performClick();
        ServerRule.await(() -> dtl.dymic_dtl_rv.getAdapter().getItemCount() == before + 1);
    }

    private static RecyclerView popupList(int id) {
        // The latest popup in the application; the id names the list inside it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps entry i (0 video, 1 images, 2 text) of the add popup; returns what it starts. */
    private static Intent addEntry(MainActivity main, int i, Class<?> expected) {
        // The popup list is laid out with row() before the entry is tapped, since its rows exist
        // only after layout.
        main.findViewById(R.id.add_ib).performClick();
        row(popupList(R.id.dymic_add_rv), i).findViewById(R.id.search_btn).performClick();
        return next(main, expected);
    }

    /** Publishes the post with the text and waits until the feed lists it first. */
    private static DymicVo publish(MainActivity main, Intent intent, String text) {
        DymicPublishTextActivity pub = Robolectric.buildActivity(DymicPublishTextActivity.class, intent).setup().get();
        ((TextView) pub.findViewById(R.id.pub_content_et)).setText(text);
        pub.findViewById(R.id.pub_send_btn).performClick();
        // Four posts means the new one arrived. It is read from index 0 because the feed lists
        // newest first.
        ServerRule.await(() -> feed(main).size() == 4);
        // The publish screen finishes itself after a successful send.
        assertTrue(pub.isFinishing());
        return feed(main).get(0);
    }

    /** A file the device's camera left in DCIM at the time. */
    private static File dcimFile(String name, long time) throws IOException {
        // A DCIM folder under the emulated external storage. setLastModified gives the time the
        // image test relies on, where the file at 2000 is listed before the one at 1000.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    @Test
    public void feedListsPostsNewestFirstByTabAndOpensADetail() {
        server.signIn("alice", "alice123");
        MainActivity main = main();
        // Joins the ids into one string so a wrong order shows in a single failure message; newest
        // first gives 3, 2, 1.
        assertEquals("3 2 1", feed(main).get(0).getId() + " " + feed(main).get(1).getId() + " " + feed(main).get(2).getId());

        // Row 1 of the newest-first feed is post 2.
        row(feedList(main), 1).performClick();
        assertEquals("2", next(main, DymicDtlActivity.class).getStringExtra("dymicId"));

        // the Following tab: alice follows bob only
        RecyclerView tabs = ((View) feedList(main).getParent().getParent()).findViewById(R.id.dymic_til_rv);
        // Tapping tab 1 refetches the feed, which then holds only the one post by user 10002.
        row(tabs, 1).findViewById(R.id.take_photo_tv).performClick();
        ServerRule.await(() -> feed(main).size() == 1);
        assertEquals("10002", feed(main).get(0).getUserId());
    }

    @Test
    public void detailShowsThePostItsCommentsAndCounts() {
        // Post 2 has one like, one comment and one forward. Having no video, it hides the player
        // panel.
        DymicDtlActivity dtl = detail("2");
        assertEquals("Alice", dtl.dymic_dtl_til_tv.getText().toString());
        assertEquals("Fresh oranges from the orchard", dtl.dymic_dtl_area_tv.getText().toString());
        assertEquals("1", dtl.dtl_zan_tv.getText().toString());
        assertEquals("1", dtl.dtl_comm_tv.getText().toString());
        assertEquals("1", dtl.dtl_zhuan_tv.getText().toString());
        assertEquals("They look great!", ((GoodsCommVo) ((BaseQuickAdapter) dtl.dymic_dtl_rv.getAdapter()).getData().get(0)).getActionContent());
        assertEquals(View.GONE, dtl.player_cl.getVisibility());

        DymicDtlActivity video = detail("3");
        // Post 3 has a video, so the player panel shows with the author's name and the server's
        // file URL; with no comments, the empty-state panel is visible.
        assertEquals(View.VISIBLE, video.player_cl.getVisibility());
        assertEquals("Bob", video.video_dymic_dtl_til_tv.getText().toString());
        assertEquals(System.getProperty("siyang.server") + "/download/video.mp4", shadowOf(video.dymic_dtl_jc_player).getVideoPath());
        assertEquals(View.VISIBLE, video.comm_zanwu_cl.getVisibility());
    }

    @Test
    public void likeCommentForwardCollectAndFollowAreSaved() {
        server.signIn("bob", "bob123");
        // Signed in, on post 1. Each step below waits for its own counter or label, since replies
        // arrive asynchronously.
        DymicDtlActivity dtl = detail("1");
        dtl.dymic_dtl_zan_iv.performClick();
        ServerRule.await(() -> dtl.dtl_zan_tv.getText().toString().equals("1"));
        dtl.dymic_dtl_comm_et.setText("See you there");
        dtl.dymic_dtl_comm_iv.performClick();
        ServerRule.await(() -> dtl.dymic_dtl_rv.getAdapter().getItemCount() == 1);
        dtl.more_iv.performClick();
        // Row 0 of the more menu forwards the post and row 5 collects it; the popup is reopened
        // for each.
        row(popupList(R.id.search_edit_frame), 0).performClick();
        ServerRule.await(() -> dtl.dtl_zhuan_tv.getText().toString().equals("1"));
        dtl.more_iv.performClick();
        row(popupList(R.id.search_edit_frame), 5).performClick();
        // Collecting shows nothing on screen, so the store is queried through CollectApi.
        ServerRule.await(() -> CollectApi.isCollected(server.store(), "10002", "1", "1"));
        dtl.dymic_dtl_follow_btn.performClick();
        ServerRule.await(() -> dtl.dymic_dtl_follow_btn.getText().toString().equals("已关注"));

        // A new detail screen reloads from the server, showing that the like, comment and follow
        // were saved and not only displayed.
        DymicDtlActivity again = detail("1");
        assertEquals("1", again.dtl_zan_tv.getText().toString());
        assertEquals("1", again.dtl_comm_tv.getText().toString());
        assertEquals(View.GONE, again.comm_zanwu_cl.getVisibility());
        assertEquals("已关注", again.dymic_dtl_follow_btn.getText().toString());

        // A second like on the first screen takes the like back, returning the count to 0.
        dtl.dymic_dtl_zan_iv.performClick();
        ServerRule.await(() -> dtl.dtl_zan_tv.getText().toString().equals("0"));
    }

    @Test
    public void theDistanceIsBetweenTheViewersAndThePostersSavedPlaces() {
        server.signIn("alice", "alice123");
        // Bob's saved place is 0.01° north of Alice's; Carol's is unknown.
        server.store().user("10002").earthLat = "30.51";
        // 0.01 degree of latitude is about 1.11 km: 2π × 6371 km / 360 ≈ 111.19 km per degree,
        // times 0.01.
        assertEquals("1.11km", detail("3").video_dymic_dtl_distance_tv.getText().toString());
        server.store().user("10001").earthLat = "";
        // With user 10001's latitude blank, no distance is shown.
        assertEquals("", detail("3").video_dymic_dtl_distance_tv.getText().toString());
    }

    @Test
    public void theMoreMenuDownloadsAVideoPostsVideo() {
        server.signIn("alice", "alice123");
        DymicDtlActivity video = detail("3");
        video.more_iv.performClick();
        // Row 7 of the more menu is the download entry.
        row(popupList(R.id.search_edit_frame), 7).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "download/video.mp4");
        ServerRule.await(() -> ("视频已保存到" + saved.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty file shows that bytes were written, not only that the toast appeared.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void imagesOpenInTheViewerAtTheTappedImage() {
        MainActivity main = main();
        // Row 1 holds post 2's images. Tapping its second image starts the viewer with position 1.
        RecyclerView imgs = row(feedList(main), 1).findViewById(R.id.dymic_item_img_rv);
        row(imgs, 1).findViewById(R.id.pop_menu_label).performClick();
        Intent intent = next(main, DymicImgDtlActivity.class);
        assertEquals(1, intent.getIntExtra("position", -1));

        DymicImgDtlActivity viewer = Robolectric.buildActivity(DymicImgDtlActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.img_dtl_vp)).getCurrentItem());
        // The counter starts at 1, so position 1 of two images reads 2/2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.img_dtl_num_tv)).getText().toString());
    }

    @Test
    public void videoEntryPublishesARecording() throws IOException {
        // The only file in DCIM, so row 0 of the recording list is this clip.
        File clip = dcimFile("clip.mp4", 1000);
        server.signIn("alice", "alice123");
        MainActivity main = main();
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class,
                addEntry(main, 0, VideoRecordActivity.class)).setup().get();
        // Tapping tv_zan on the row picks the recording and goes straight to the text screen.
        row(record.findViewById(R.id.record_vdo_rv), 0).findViewById(R.id.tv_zan).performClick();
        DymicVo post = publish(main, next(record, DymicPublishTextActivity.class), "At the market");
        // Type 1 is a video post; the image and text tests below expect 2 and 3.
        assertEquals(1, post.getType());
        assertEquals(clip.getAbsolutePath(), post.getVideoUrl());
        assertEquals("At the market", post.getContent());
    }

    @Test
    public void imageEntryPublishesThePickedImagesNewestFirst() throws IOException {
        // Two images make the order visible: row 0 of the grid is new.png, modified later.
        dcimFile("old.png", 1000);
        File newer = dcimFile("new.png", 2000);
        server.signIn("alice", "alice123");
        MainActivity main = main();
        DymPubImageGridActivity grid = Robolectric.buildActivity(DymPubImageGridActivity.class,
                addEntry(main, 1, DymPubImageGridActivity.class)).setup().get();
        row(grid.findViewById(R.id.grid_rv), 0).findViewById(R.id.grid_img_iv).performClick();
        grid.findViewById(R.id.grid_next_btn).performClick();
        Intent intent = next(grid, DymicPublishTextActivity.class);
        DymicPublishTextActivity picked = Robolectric.buildActivity(DymicPublishTextActivity.class, intent).setup().get();
        row(picked.findViewById(R.id.pub_img_rv), 0).findViewById(R.id.pop_menu_label).performClick();
        // The picked list reaches GoodsImgDtlActivity inside a DymicVo, and its first image is the
        // newer file.
        assertEquals(newer.getAbsolutePath(), ((DymicVo) next(picked, GoodsImgDtlActivity.class).getSerializableExtra("dymicVo")).getImgList().get(0));

        // Empty text is accepted here because an image is attached.
        DymicVo post = publish(main, intent, "");
        assertEquals(2, post.getType());
        assertEquals(Arrays.asList(newer.getAbsolutePath()), post.getImgList());
    }

    @Test
    public void textEntryPublishesTextAndRefusesAnEmptyPost() {
        server.signIn("alice", "alice123");
        MainActivity main = main();
        Intent intent = addEntry(main, 2, DymicPublishTextActivity.class);
        DymicPublishTextActivity empty = Robolectric.buildActivity(DymicPublishTextActivity.class, intent).setup().get();
        // An empty text post is refused with a toast before anything is sent.
        empty.findViewById(R.id.pub_send_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The store still holds only the three seeded posts, so nothing was published.
        assertEquals(3, server.store().area("dymic", FeedApi.Data.class).posts.size());

        DymicVo post = publish(main, intent, "Oranges are back tomorrow");
        assertEquals(3, post.getType());
        assertEquals("Alice", post.getUserName());
    }

    @Test
    public void refusalsShowTheServersMessage() {
        // While signed out, liking goes to LoginActivity; next() fails if anything else starts.
        DymicDtlActivity signedOut = detail("1");
        signedOut.dymic_dtl_zan_iv.performClick();
        next(signedOut, LoginActivity.class);

        server.signIn("alice", "alice123");
        DymicDtlActivity own = detail("1");
        own.dymic_dtl_follow_btn.performClick();
        // Following one's own post is refused with the server's message.
        ServerRule.await(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        own.dymic_dtl_comm_iv.performClick();
        // An empty comment is refused and the count stays at 0.
        ServerRule.await(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", own.dtl_comm_tv.getText().toString());
    }
}
