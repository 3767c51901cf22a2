/*
 * Drives the my tab, the task center, the nickname, sex and birthday screen, the notification
 * switches and the settings screen under Robolectric against the server that ServerRule provides.
 * Every test but one signs in a seeded user first. Each test builds activities, clicks views,
 * waits with ServerRule.await for the server's answer, then asserts on views, toasts, started
 * intents, SharedPreferences values or the server's stored records. The private helpers are shared
 * by the tests: myTab clears the loading view and finds MyFragmentNew, started skips intents with
 * no component, and idle drains the main looper between clicks.
 */
package com.garvorix.siyang.activity.home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.activity.home.DymicTest;
import com.garvorix.siyang.activity.home.SetSexBirActivity;
import com.garvorix.siyang.activity.home.msg.FanListActivity;
import com.garvorix.siyang.activity.home.msg.FollowListActivity;
import com.garvorix.siyang.activity.home.msg.ZanListActivity;
import com.garvorix.siyang.activity.home.person.gold.MyGoldActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleMangeActivity;
import com.garvorix.siyang.activity.home.shop.GoodManageActivity;
import com.garvorix.siyang.activity.home.shop.MyCollectActivity;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.fragment.home.MyFragmentNew;
import com.garvorix.siyang.model.response.DayTaskVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.NoticeApi;
import server.Store;

/** The my tab, settings, notification switches, nickname/sex/birthday. */
@RunWith(RobolectricTestRunner.class)
public class MyTabSettingsTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test. Its store is what the
     * tests seed and read: alice is user 10001, bob 10002 and carol 10003, as the sign-ins and
     * lookups below show.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Runs what clicks left queued: ButterKnife's clicks stay off app-wide until the looper re-enables them. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // The cast is unchecked, so the id must name a TextView in root; otherwise the test fails
        // with a ClassCastException or NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started (skipping permission requests). */
    private static Intent started(android.app.Activity activity) {
        Intent intent;
        // Keeps reading while the intent has a null component, which skips the implicit intents
        // such as permission requests. It returns null once the queue is empty, so a caller that
        // dereferences the result fails when nothing was started.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Opens MainActivity's fourth tab; returns the tab's view. */
    private View myTab(MainActivity main) {
        // The loading view's image is clicked first and idle then runs the queued work, so the
        // fragment list searched below can include MyFragmentNew.
        main.findViewById(R.id.loading_view).findViewById(R.id.loading_svga_iv).performClick();
        idle();
        // Returns the first MyFragmentNew found. Its view is null if the fragment has no view yet,
        // and that surfaces later in the caller.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragmentNew) {
                return f.getView();
            }
        }
        // Reached only when no fragment in the manager is a MyFragmentNew.
        throw new AssertionError("no my tab");
    }

    @Test
    public void myTabShowsTheServersCopyOfTheUser() {
        // Bob likes and follows Alice's text post.
        server.signIn("bob", "bob123");
        // These act as the user signed in at the time, bob, so they must run before alice signs
        // in.
        DymicTest.like("1");
        DymicTest.follow("1");

        server.signIn("alice", "alice123");
        // The name changes in the store after sign-in but before the activity is built, so the tab
        // can show "Alice B" only by fetching the user from the server.
        server.store().user("10001").userName = "Alice B";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = myTab(main);
        // Waits for the server's answer to replace what the tab showed first.
        ServerRule.await(() -> text(tab, R.id.tv_des).equals("Alice B"));
        // Joins five counters with spaces so that one assertion checks them all and a mismatch
        // prints the whole row.
        assertEquals("1 2 1 2 2", text(tab, R.id.trad_iv) + " " + text(tab, R.id.tv_dymic) + " " + text(tab, R.id.tv)
                + " " + text(tab, R.id.town_name) + " " + text(tab, R.id.tui_dtl_cl));
        assertEquals("邻零号: 10001", text(tab, R.id.tv_address));
        // One reward is waiting here; the task center steps below claim it and then clear the
        // line.
        assertEquals("有1个任务奖励待领取  >>", text(tab, R.id.trad_tv));

        // The sign-in prize received, the weekly task it completes waits; once that is received, none.
        Ui.click(main.findViewById(R.id.left));
        // Ui.started waits until MainActivity starts TaskCenterActivity, passing over other
        // intents, and Ui.open builds the screen with that intent.
        TaskCenterActivity tasks = Ui.open(TaskCenterActivity.class, Ui.started(main, TaskCenterActivity.class));
        RecyclerView daily = tasks.findViewById(R.id.src_in);
        RecyclerView weekly = tasks.findViewById(R.id.active_rv);
        // Both lists must be loaded, with 4 daily and 2 weekly rows, before a row is laid out and
        // clicked.
        ServerRule.await(() -> Ui.rows(daily).size() == 4 && Ui.rows(weekly).size() == 2);
        Ui.click(Ui.row(daily, 0, R.id.recuit_lr));
        Ui.toast("领取成功");
        // Claiming the daily prize is expected to change the first weekly task's status on the
        // server, so the test waits for that row to read "0" before claiming it.
        ServerRule.await(() -> "0".equals(((DayTaskVo) Ui.rows(weekly).get(0)).getTaskStatus()));
        Ui.click(Ui.row(weekly, 0, R.id.recuit_lr));
        Ui.toast("领取成功");
        // A new MainActivity makes the tab load again from the server; with nothing left to claim,
        // the line reads 去完成.
        View again = myTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ServerRule.await(() -> text(again, R.id.trad_tv).equals("去完成  >>"));
    }

    @Test
    public void anAnswerThatComesAfterTheMyTabIsGoneIsLetBe() {
        server.signIn("alice", "alice123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        myTab(controller.get());
        // Waits for the first logged answer so that the count taken next is a baseline.
        ServerRule.await(() -> !ShadowLog.getLogsForTag("MyFragmentNew-->").isEmpty());
        int answers = ShadowLog.getLogsForTag("MyFragmentNew-->").size();
        // Back on the tab it asks again; the user leaves before the answer comes.
        controller.pause().resume();
        // Destroying right after the resume leaves the resume's request to be answered with no
        // live tab.
        controller.pause().stop().destroy();
        // Passes once a further entry is logged under the tag after the destroy.
        ServerRule.await(() -> ShadowLog.getLogsForTag("MyFragmentNew-->").size() > answers);
    }

    @Test
    public void myTabEntriesOpenTheirScreensWithTheirExtras() {
        server.signIn("alice", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = myTab(main);
        // Each row is {view id, expected activity, then optional extra key and value pairs}.
        // Values are compared with equals, so the Integer 1 must match a boxed int extra and the
        // strings must match exactly.
        Object[][] entries = {
                {R.id.con_et, TaskCenterActivity.class}, {R.id.iv_fabu, TaskCenterActivity.class},
                {R.id.info_til_tv, TaskCenterActivity.class}, {R.id.iv_cancel, TaskCenterActivity.class},
                {com.google.zxing.R.id.italic, TaskCenterActivity.class},
                {R.id.input_extra_area, MyCollectActivity.class}, {R.id.iv_collect, SettingActivity.class},
                {R.id.iv_coupon, SettingActivity.class}, {R.id.info_til_iv, ShopCarActivity.class},
                {R.id.iv_arrow, MyGoldActivity.class}, {R.id.iv_get_gold, WalletActivity.class},
                {R.id.in_iv, ZhangDanActivity.class}, {R.id.index_iv, BuyMangeActivity.class},
                {R.id.iv_coll_dymic, SaleMangeActivity.class}, {R.id.iv_back, GoodManageActivity.class},
                {R.id.town_name, OtherPerInfoActivity.class, "userId", "10001", "nowPage", 1},
                {R.id.town_job, OtherPerInfoActivity.class, "userId", "10001", "nowPage", 1},
                {R.id.tui_dtl_cl, OtherPerInfoActivity.class, "userId", "10001", "nowPage", 2},
                {com.ralnoren.mylibrary.R.id.transition_scene_layoutid_cache, OtherPerInfoActivity.class, "userId", "10001", "nowPage", 2},
                {R.id.tui_tv, FollowListActivity.class, "otherUserId", "10001"}, {R.id.tv, FollowListActivity.class, "otherUserId", "10001"},
                {R.id.trad_iv, FanListActivity.class, "otherUserId", "10001"}, {R.id.trad_addr_tv, FanListActivity.class, "otherUserId", "10001"},
                {R.id.tv_dymic, ZanListActivity.class, "otherUserId", "10001"}, {R.id.tv_duration, ZanListActivity.class, "otherUserId", "10001"},
                {R.id.iv_bg, WebViewActivity.class, "title", "帮助中心", "url", "http://help.example/HelpCenter"}};
        for (Object[] entry : entries) {
            // Every entry clicks on the same tab, so the work left queued by the previous click
            // runs before the next click.
            idle();
            tab.findViewById((Integer) entry[0]).performClick();
            // The first intent with a component is the one the click opened. If the click opened
            // nothing, this is null and the next line throws.
            Intent started = started(main);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Extras come in pairs from index 2. For the first OtherPerInfoActivity row, i=2
            // checks userId "10001" and i=4 checks nowPage 1.
            for (int i = 2; i < entry.length; i += 2) {
                assertEquals(entry[i + 1], started.getExtras().get((String) entry[i]));
            }
        }
    }

    @Test
    public void setSexBirSavesNicknameSexAndBirthdayThenOpensMain() {
        // carol has no sex or birthday yet: signing in opens SetSexBirActivity.
        server.signIn("carol", "carol123");
        // Sign-in itself starts SetSexBirActivity, so the intent is read from the application's
        // shadow and not from an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetSexBirActivity.class.getName(), intent.getComponent().getClassName());
        SetSexBirActivity set = Robolectric.buildActivity(SetSexBirActivity.class, intent).setup().get();
        View next = set.findViewById(R.id.my_nav_til_tv);
        EditText name = set.findViewById(R.id.mtrl_child_content_container);

        // With the name empty, the toast is read right after the click. With a name of two spaces,
        // the same message is awaited instead.
        idle();
        next.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("  ");
        idle();
        next.performClick();
        ServerRule.await(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));

        // A photo for the avatar goes up to the server as carol's icoImg.
        Store.User carol = server.store().user("10003");
        // The avatar area opens a chooser dialog. Item 0 is clicked, and the activity's request
        // for a result is answered with a 4x4 bitmap under "data".
        Ui.click(set.findViewById(R.id.outmost_container));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // carol was read from the store before the upload, and its fields change in place, so this
        // waits until icoImg holds the upload path.
        ServerRule.await(() -> carol.icoImg.startsWith("/download/up/"));

        name.setText("Carol");
        // search_badge is clicked before next. After that the server holds sex "2" and a date, as
        // asserted below.
        set.findViewById(R.id.search_badge).performClick();
        idle();
        next.performClick();
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] main = new Intent[1];
        ServerRule.await(() -> (main[0] = started(set)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals("Carol", carol.userName);
        assertEquals("2", carol.userSex);
        // The pattern takes a four-digit year and one- or two-digit month and day, such as
        // 1990-1-5 or 1990-01-15. On failure, the message is the actual value.
        assertTrue(carol.userBirthday, carol.userBirthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        assertEquals("Carol", SPUtils.get(set, "ralnoren_userName", ""));
        // The saved avatar address is the base URL joined with the relative path the store kept.
        assertEquals(Constants.getBaseUrl() + carol.icoImg, SPUtils.get(set, "ralnoren_icoImg", ""));
        // MainActivity is built with the intent SetSexBirActivity started, and the tab's avatar is
        // awaited until a drawable arrives.
        ImageView avatar = myTab(Robolectric.buildActivity(MainActivity.class, main[0]).setup().get()).findViewById(R.id.iv_folder_check);
        ServerRule.await(() -> avatar.getDrawable() != null);
    }

    @Test
    public void notifySetLoadsTheSevenSwitchesAndSavesEachChange() {
        server.signIn("bob", "bob123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Its intent is reused below to build a second NotifySetActivity.
        setting.findViewById(R.id.set_notify_tv).performClick();
        Intent intent = started(setting);
        NotifySetActivity notify = Robolectric.buildActivity(NotifySetActivity.class, intent).setup().get();
        // notifySetVo stays null until the server's settings arrive.
        ServerRule.await(() -> notify.notifySetVo != null);
        assertEquals("0", notify.notifySetVo.getPrivateLetter());
        assertEquals("1", notify.notifySetVo.getActionZan());

        // The tap turns the like switch off: the icon becomes the off image and bob's (10002)
        // stored actionZan becomes "0".
        notify.findViewById(R.id.volume_image_tip).performClick();
        ServerRule.await(() -> shadowOf(notify.zan_iv.getBackground()).getCreatedFromResId() == R.mipmap.fond_town_foll_off);
        assertEquals("0", server.store().area("notice", NoticeApi.Data.class).settings.get("10002").get("actionZan"));

        // A second screen built from the same intent loads again from the server, so it shows the
        // saved change while the other switches keep their seeded values.
        NotifySetActivity again = Robolectric.buildActivity(NotifySetActivity.class, intent).setup().get();
        ServerRule.await(() -> again.notifySetVo != null);
        assertEquals("0", again.notifySetVo.getActionZan());
        assertEquals("0", again.notifySetVo.getPrivateLetter());
        assertEquals("1", again.notifySetVo.getGoodMsg());
    }

    @Test
    public void aRefusedOrLostSaveLeavesTheSwitchAsItWas() {
        server.signIn("bob", "bob123");
        NotifySetActivity notify = Robolectric.buildActivity(NotifySetActivity.class).setup().get();
        ServerRule.await(() -> notify.notifySetVo != null);
        // The real token is kept so it can be put back after the refused save.
        String token = (String) SPUtils.get(notify, "accessToken", "");
        // With a wrong token the server refuses the save, and the switch must keep "1".
        SPUtils.put(notify, "accessToken", "stale");
        // Clearing the toast means the wait below needs a toast from this tap and not an earlier
        // one.
        ShadowToast.reset();
        notify.findViewById(R.id.volume_image_tip).performClick();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1", notify.notifySetVo.getActionZan());
        // Signed in again, the next tap switches it off, as the icon shows.
        SPUtils.put(notify, "accessToken", token);
        // With the token back, the same tap succeeds.
        notify.findViewById(R.id.volume_image_tip).performClick();
        ServerRule.await(() -> shadowOf(notify.zan_iv.getBackground()).getCreatedFromResId() == R.mipmap.fond_town_foll_off);
        assertEquals("0", server.store().area("notice", NoticeApi.Data.class).settings.get("10002").get("actionZan"));

        ShadowToast.reset();
        // Offline, the save fails on the network: the comment switch keeps "1" and the network
        // error toast shows.
        server.offline();
        notify.findViewById(R.id.comm_iv).performClick();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请求失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("1", notify.notifySetVo.getActionComment());
    }

    @Test
    public void notifySetShowsTheServersMessageWhenNotSignedIn() {
        // No user is signed in, so the toast carries the server's refusal.
        Robolectric.buildActivity(NotifySetActivity.class).setup();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingOpensItsScreensAndSignsOut() {
        server.signIn("alice", "alice123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.set_notify_tv).performClick();
        assertEquals(NotifySetActivity.class.getName(), started(setting).getComponent().getClassName());
        setting.findViewById(R.id.set_info_tv).performClick();
        assertEquals(SetSexBirActivity.class.getName(), started(setting).getComponent().getClassName());
        // Signing out starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, leaves operId empty and
        // finishes the settings screen.
        setting.findViewById(R.id.set_out_tv).performClick();
        Intent main = started(setting);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default "" comes back both when the key is removed and when it is set empty, so
        // either passes.
        assertEquals("", SPUtils.get(setting, "operId", ""));
        assertTrue(setting.isFinishing());
    }
}
