/*
 * Runs the recruitment screens against the stub server that ServerRule starts. It covers the home
 * lists of hiring and seeker posts, publishing, my posts, the post detail with collecting and
 * chat, search, reporting, the real-name check and paged collections. Tests drive screens through
 * local helpers: open() builds a resumed activity, and click() drops earlier started intents
 * before clicking so that started() sees only what that click launched. row() lays a list out so
 * its rows exist. Results are read back from the views through names() and toasted(), or from the
 * server's store, which collect() also fills directly.
 */
package com.garvorix.siyang.activity.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.person.ChatActivity;
import com.garvorix.siyang.activity.home.person.RealActivity;
import com.garvorix.siyang.activity.login.ServerRule;
import com.garvorix.siyang.model.response.JobMainVo;
import com.garvorix.siyang.model.response.RecuitMainVo;
import com.garvorix.siyang.model.response.RecuitMangeRecuitVo;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.CollectApi;
import server.RecruitApi;

@RunWith(RobolectricTestRunner.class)
public class RecruitTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible, so its views and
        // first requests exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the view; what was started before is dropped, so started() tells what the click starts. */
    private static void click(Activity activity, int id) {
        // Each getNextStartedActivity() call removes one queued intent, so the empty loop drains
        // the queue.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // started earlier
        }
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so results such as a toast are
        // visible when click() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the activity starts next (waiting for the server's answer), checked to be of the class. */
    private static Intent started(Activity activity, Class<?> cls) {
        // A one-element array carries the intent out of the lambda, whose captured locals must be
        // effectively final. Each poll also consumes the intent it reads.
        Intent[] next = new Intent[1];
        ServerRule.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Only the target class name is compared; callers check extras and flags on the returned
        // intent.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The view of a list row, after laying the list out. */
    private static View row(RecyclerView rv, int position, int id) {
        // Exact 1080 by 1920 measure specs give the list a fixed size without a window, so layout
        // binds the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so the
        // position must be among the rows that fit.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The job names of a list's rows, each followed by ";". */
    private static String names(RecyclerView rv) {
        StringBuilder names = new StringBuilder();
        for (Object o : ((BaseQuickAdapter<?>) rv.getAdapter()).getData()) {
            // Rows may be hiring posts, seeker posts or my-post entries; any other row type fails
            // the cast to RecuitMangeRecuitVo.ListBean.
            names.append(o instanceof RecuitMainVo ? ((RecuitMainVo) o).getJobName() : o instanceof JobMainVo
                    ? ((JobMainVo) o).getJobName() : ((RecuitMangeRecuitVo.ListBean) o).getJobName()).append(';');
        }
        return names.toString();
    }

    private static boolean toasted(String text) {
        // Only the latest toast counts, so an earlier toast with the same text does not satisfy a
        // later check.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Lays the list out scrolled to its last row, as scrolling down to it would. */
    private static void toEnd(RecyclerView rv) {
        // Scrolling to the last position before layout puts the final row on screen. The row()
        // call is made only for its layout, and its result is ignored.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        row(rv, 0, R.id.mask);
    }

    /** Alice collects the item n times as collectType. */
    private void collect(String collectType, String tbId, int n) {
        for (int i = 0; i < n; i++) {
            CollectApi.Collect c = new CollectApi.Collect();
            c.userId = "10001";
            c.collectType = collectType;
            c.tbId = tbId;
            // Records go straight into the store's collect area with no server call and no
            // duplicate check. So n calls for one post make n separate rows, which the paging test
            // needs.
            server.store().area("collect", CollectApi.Data.class).collects.add(c);
        }
    }

    @Test
    public void homeListsHiringAndSeekerPostsWhoseRowsOpenTheirDetails() {
        server.signIn("alice", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recruitment entry may only appear after the main screen's first answer, so the test
        // waits for the view before clicking it.
        ServerRule.await(() -> main.findViewById(R.id.recuit_del_cl) != null);
        click(main, R.id.recuit_del_cl);
        RecuitMainActivity home = open(RecuitMainActivity.class, started(main, RecuitMainActivity.class));
        // The hiring list shows first, from the server's seed data, and its first row is the post
        // with id 2.
        ServerRule.await(() -> names(home.recuit_rv).equals("Delivery driver;Shop assistant;"));
        row(home.recuit_rv, 0, R.id.mask).performClick();
        assertEquals(2, started(home, RecuitDtlActivity.class).getIntExtra("recuit_id", 0));

        // san_iv switches the home screen to seeker posts, and the hiring list is hidden rather
        // than emptied.
        click(home, R.id.san_iv);
        ServerRule.await(() -> names(home.job_rv).equals("Accountant;Cook;"));
        assertEquals(View.GONE, home.recuit_rv.getVisibility());
        // The second seeker row, Cook, opens its detail with Bob as the poster.
        row(home.job_rv, 1, R.id.mask).performClick();
        JobDtlActivity job = open(JobDtlActivity.class, started(home, JobDtlActivity.class));
        ServerRule.await(() -> job.job_name_tv.getText().toString().equals("Cook"));
        assertEquals("Bob", job.user_name_tv.getText().toString());
    }

    @Test
    public void publishedPostsJoinTheListsAndMyPostsWhichOpenTheirManageDetail() {
        server.signIn("alice", "alice123");
        RecuitMainActivity home = open(RecuitMainActivity.class, new Intent());
        click(home, R.id.publish_tv);
        // The publish intent is kept and reused below to open a second form for the seeker post.
        Intent publish = started(home, RecuitJobPubActivity.class);
        RecuitJobPubActivity hire = open(RecuitJobPubActivity.class, publish);
        hire.recuit_work_et.setText("Baker");
        // A job name without a description is rejected at once; its toast is already shown when
        // click() returns.
        click(hire, R.id.record);
        assertTrue(toasted("职位描述不能为空"));
        hire.recuit_work_et.setText("");
        hire.exprise_bom_val_et.setText("Bake bread at dawn.");
        click(hire, R.id.record);
        // With a description but no job name, the empty name gets its own prompt.
        ServerRule.await(() -> toasted("请输入职位名称"));

        // Clicking real_name_et opens the experience picker. Wheel item 3 is confirmed with
        // payway_til_tv, which closes the popup and writes "1-3年" into recuit_exprise_val_tv.
        click(hire, R.id.real_name_et);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.nav_purch)).setCurrentItem(3);
        popup.getContentView().findViewById(R.id.payway_til_tv).performClick();
        assertFalse(popup.isShowing());
        assertEquals("1-3年", hire.recuit_exprise_val_tv.getText().toString());
        hire.recuit_work_et.setText("Baker");
        click(hire, R.id.record);
        // A valid post finishes the form, and the still-open home screen reloads with the new post
        // first.
        ServerRule.await(hire::isFinishing);
        assertTrue(toasted("发布成功"));
        ServerRule.await(() -> names(home.recuit_rv).equals("Baker;Delivery driver;Shop assistant;"));

        RecuitJobPubActivity seek = open(RecuitJobPubActivity.class, publish);
        // The same intent opens the hiring form, and san_iv switches it to the seeker form with
        // its own fields.
        click(seek, R.id.san_iv);
        seek.job_work_et.setText("Painter");
        seek.exprise_bom_val_et.setText("Ten years of painting houses.");
        click(seek, R.id.record);
        ServerRule.await(seek::isFinishing);
        click(home, R.id.san_iv);
        // The new seeker post also comes first in the seeker list.
        ServerRule.await(() -> names(home.job_rv).equals("Painter;Accountant;Cook;"));

        click(home, R.id.my_tv);
        RecuitMyActivity my = open(RecuitMyActivity.class, started(home, RecuitMyActivity.class));
        // My posts list only alice's own: two hiring posts, then two seeker posts after san_iv,
        // each list newest first.
        ServerRule.await(() -> names(my.my_rv).equals("Baker;Shop assistant;"));
        click(my, R.id.san_iv);
        ServerRule.await(() -> names(my.my_rv).equals("Painter;Accountant;"));
        row(my.my_rv, 0, R.id.mask).performClick();
        // The first of alice's seeker posts, Painter, opens the manage detail rather than the
        // public one.
        MangeJobDtlActivity manage = open(MangeJobDtlActivity.class, started(my, MangeJobDtlActivity.class));
        ServerRule.await(() -> manage.job_name_tv.getText().toString().equals("Painter"));
        assertEquals("离职-随时到岗", manage.job_status_tv.getText().toString());
    }

    @Test
    public void detailCollectsAndUncollectsThePostAndOpensAChat() {
        server.signIn("alice", "alice123");
        RecuitDtlActivity dtl = open(RecuitDtlActivity.class, new Intent().putExtra("recuit_id", 2));
        ServerRule.await(() -> dtl.recuit_til_tv.getText().toString().equals("Delivery driver"));
        assertEquals("Bob", dtl.name_tv.getText().toString());
        click(dtl, R.id.coll_iv);
        // The collect click is checked in the server's store under user 10001, collect type "5"
        // and post 2.
        ServerRule.await(() -> CollectApi.isCollected(server.store(), "10001", "5", "2"));

        RecuitMainActivity home = open(RecuitMainActivity.class, new Intent());
        click(home, R.id.coll_tv);
        // The collection screen opened from home lists the collected post.
        RecuitCollActivity coll = open(RecuitCollActivity.class, started(home, RecuitCollActivity.class));
        ServerRule.await(() -> names(coll.recuit_rv).equals("Delivery driver;"));

        // A second click on the same icon removes the collection, and a fresh collection screen
        // then shows its empty view.
        click(dtl, R.id.coll_iv);
        ServerRule.await(() -> !CollectApi.isCollected(server.store(), "10001", "5", "2"));
        RecuitCollActivity after = open(RecuitCollActivity.class, new Intent());
        ServerRule.await(() -> after.fan_zanwu_cl.getVisibility() == View.VISIBLE);

        click(dtl, R.id.chat_iv);
        // The chat intent carries a ChatInfo for the poster, user 10002 shown as Bob.
        ChatInfo chat = (ChatInfo) started(dtl, ChatActivity.class).getSerializableExtra("chat_info_vo");
        assertEquals("10002", chat.getId());
        assertEquals("Bob", chat.getChatName());
    }

    @Test
    public void searchOfEachTypeListsItsMatches() {
        server.signIn("alice", "alice123");
        RecuitMainActivity home = open(RecuitMainActivity.class, new Intent());
        click(home, R.id.search_ib);
        RecuitSearchListActivity hire = open(RecuitSearchListActivity.class, started(home, RecuitSearchListActivity.class));
        // A search of hiring posts for "driver" finds one. "Cook" is only a seeker post, so the
        // same search screen then shows its empty view.
        hire.search_et.setText("driver");
        click(hire, R.id.search_btn);
        ServerRule.await(() -> names(hire.search_rv).equals("Delivery driver;"));
        hire.search_et.setText("Cook");
        click(hire, R.id.search_btn);
        ServerRule.await(() -> hire.empty_tv.getVisibility() == View.VISIBLE);

        click(home, R.id.san_iv);
        click(home, R.id.search_ib);
        Intent seekIntent = started(home, RecuitSearchListActivity.class);
        // After home is switched to seekers, the search intent carries reportType 5, and that
        // search finds Cook.
        assertEquals(5, seekIntent.getIntExtra("reportType", 0));
        RecuitSearchListActivity seek = open(RecuitSearchListActivity.class, seekIntent);
        seek.search_et.setText("Cook");
        click(seek, R.id.search_btn);
        ServerRule.await(() -> names(seek.search_rv).equals("Cook;"));
    }

    @Test
    public void reportIsSavedAndTheFinishScreenReturnsToRecruitmentHome() {
        server.signIn("alice", "alice123");
        RecuitDtlActivity dtl = open(RecuitDtlActivity.class, new Intent().putExtra("recuit_id", 2));
        click(dtl, R.id.jinbi_til_tv);
        RecuitReportActivity report = open(RecuitReportActivity.class, started(dtl, RecuitReportActivity.class));
        // Row 4 of the reasons shows the other_cl field, and submitting with it empty is rejected
        // with a toast.
        row(report.report_rv, 4, R.id.recuit_go_mange_iv).performClick();
        assertEquals(View.VISIBLE, report.other_cl.getVisibility());
        click(report, R.id.comit_ib);
        ServerRule.await(() -> toasted("请选择或填写举报原因"));

        // Picking row 1 and submitting saves one report with that row's reason, reportType 4 and
        // tbId 2, then opens the finish screen.
        row(report.report_rv, 1, R.id.recuit_go_mange_iv).performClick();
        click(report, R.id.comit_ib);
        RecuitReportFinshActivity finish = open(RecuitReportFinshActivity.class, started(report, RecuitReportFinshActivity.class));
        List<RecruitApi.Report> reports = server.store().area("recruit", RecruitApi.Data.class).reports;
        assertEquals(1, reports.size());
        assertEquals("收取费用或押金", reports.get(0).reportText);
        assertEquals("4/2", reports.get(0).reportType + "/" + reports.get(0).tbId);

        click(finish, R.id.comit_ib);
        // The finish screen goes back to the recruitment home with FLAG_ACTIVITY_CLEAR_TOP set,
        // and it closes itself.
        assertTrue((started(finish, RecuitMainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void aUserWithoutTheRealNameCheckIsSentToItBeforePublishing() {
        // Carol has not passed the real-name check, so publishing opens RealActivity instead of
        // the form.
        server.signIn("carol", "carol123");
        RecuitMainActivity home = open(RecuitMainActivity.class, new Intent());
        click(home, R.id.publish_tv);
        RealActivity real = open(RealActivity.class, started(home, RealActivity.class));
        ((EditText) real.findViewById(R.id.real_name_et)).setText("Carol Zhang");
        ((EditText) real.findViewById(R.id.real_num_et)).setText("5109");
        // A 4-digit number fails the check, which asks for a name and an 18-digit ID number.
        click(real, R.id.real_commit_btn);
        ServerRule.await(() -> toasted("请输入真实姓名和18位身份证号"));
        ((EditText) real.findViewById(R.id.real_num_et)).setText("510900200001010028");
        click(real, R.id.real_commit_btn);
        ServerRule.await(real::isFinishing);
        assertTrue(toasted("实名信息已提交"));

        // Once the details are accepted, publish opens the form directly with reportType 4.
        click(home, R.id.publish_tv);
        assertEquals(4, started(home, RecuitJobPubActivity.class).getIntExtra("reportType", 0));
    }

    @Test
    public void switchingTheCollectionTypeStartsItsPagingAfresh() {
        server.signIn("alice", "alice123");
        // 10 collections of post 2 as type "5" fill exactly one page. 12 of post 4 as type "6"
        // need a second page of 2.
        collect("5", "2", 10);
        collect("6", "4", 12);
        RecuitCollActivity coll = open(RecuitCollActivity.class, new Intent());
        ServerRule.await(() -> names(coll.recuit_rv).equals("Delivery driver;".repeat(10)));
        toEnd(coll.recuit_rv);
        ServerRule.await(() -> coll.recuit_rv.getAdapter().getItemCount() == 10);

        click(coll, R.id.san_iv);
        // Switching with san_iv reloads the list with the type "6" posts, 10 Cook rows.
        ServerRule.await(() -> names(coll.recuit_rv).equals("Cook;".repeat(10)));
        toEnd(coll.recuit_rv);
        // Scrolling to the end brings the other 2. The list reaches 12 only if the type "6" paging
        // began at its first page.
        ServerRule.await(() -> names(coll.recuit_rv).equals("Cook;".repeat(12)));
    }

    @Test
    public void aDetailThatCannotLoadSaysSo() {
        server.signIn("alice", "alice123");
        // The sign-in needs the server, so it runs first; once offline, the detail request fails
        // with the network toast.
        server.offline();
        open(RecuitDtlActivity.class, new Intent().putExtra("recuit_id", 2));
        ServerRule.await(() -> toasted("请求失败，请检查网络"));
    }

    @Test
    public void switchedFormsPostPickerValuesAndAClosedFormTakesNoMoreLocations() {
        server.signIn("alice", "alice123");
        // The controller is kept so the form can be paused, stopped and destroyed later.
        ActivityController<RecuitJobPubActivity> controller = Robolectric.buildActivity(RecuitJobPubActivity.class, new Intent()).setup();
        RecuitJobPubActivity hire = controller.get();
        // Granting the permission starts a location lookup, and the place field fills with the
        // located address.
        hire.onPermissionGranted();
        ServerRule.await(() -> hire.recuit_place_val_tv.getText().toString().equals("在泗阳县人民广场附近"));
        // Two san_iv clicks switch to the seeker form and back, so the hiring form is published
        // after a switch without touching any picker.
        click(hire, R.id.san_iv);
        click(hire, R.id.san_iv);
        hire.recuit_work_et.setText("Baker");
        hire.exprise_bom_val_et.setText("Bake bread at dawn.");
        click(hire, R.id.record);
        ServerRule.await(hire::isFinishing);
        controller.pause().stop().destroy();
        // After the form is destroyed, the ralnoren_dist preference is cleared and a location
        // update is started. The preference must stay empty, so the closed form takes no more
        // locations.
        SPUtils.put(RuntimeEnvironment.getApplication(), "ralnoren_dist", "");
        BaseApplication.getContext().locationService.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "ralnoren_dist", ""));

        RecuitJobPubActivity seek = open(RecuitJobPubActivity.class, new Intent());
        click(seek, R.id.san_iv);
        seek.job_work_et.setText("Painter");
        seek.exprise_bom_val_et.setText("Ten years of painting houses.");
        click(seek, R.id.record);
        ServerRule.await(seek::isFinishing);
        // The newest posts are last in the store's lists. Both carry the pickers' default values,
        // since no picker was touched.
        RecruitApi.Data data = server.store().area("recruit", RecruitApi.Data.class);
        RecruitApi.Post hired = data.hrWorks.get(data.hrWorks.size() - 1);
        RecruitApi.Post sought = data.applyJobs.get(data.applyJobs.size() - 1);
        assertEquals("面议", hired.salaryMoney);
        assertEquals("面议/无工作经验/初中及以下", sought.salaryMoney + "/" + sought.workExperience + "/" + sought.educationExperience);
    }
}
