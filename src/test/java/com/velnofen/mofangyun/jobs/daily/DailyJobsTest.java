/*
 * Drives the daily-report screens end to end under Robolectric, as a seller, a shop manager, a
 * subsidiary and a group user, against the test server reached through server and daily(). Each
 * test logs in, opens or follows a screen, and acts on its views. It then waits with until for the
 * asynchronous loads and checks both the rendered rows and the reports the server stored. Results
 * from child screens are passed back by hand with receiveResult on the parent's shadow, so the
 * parent runs its return path as it would after a finished child. Some tests replace server routes
 * to force a dropped connection or a 500 reply, and check that the screen stays open and shows the
 * failure toast.
 */
package com.velnofen.mofangyun.jobs.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RatingBar;
import android.support.v7.widget.RecyclerView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.daily.DailyDetailsActivity;
import com.velnofen.mofangyun.activity.daily.DailyEditActivity;
import com.velnofen.mofangyun.activity.daily.DailyEvaluateActivity;
import com.velnofen.mofangyun.activity.daily.DailyManagerActivity;
import com.velnofen.mofangyun.fragment.GroupDailyFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.DailyData;
import server.Images;
import server.Router;
import server.State;

/** Jobs D1-D6: my daily, writing and editing it, the team overview, picking a unit, reviewing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyJobsTest extends DailyTestBase {
    @Test
    public void d1SellerSeesHerDailyForAPickedDate() {
        logIn("seller01");
        Activity details = (DailyDetailsActivity) fromWorkbench("我的日报");
        // Waits for the first load to settle on the empty view before a date is picked, so the
        // load for the picked date does not race the initial one.
        until(() -> shown(details, R.id.daily_detail_null_bg));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Picking yesterday must bring up exactly one report for seller01, and the row must carry
        // that report's summary, grade and remark.
        pickDate(details, R.id.daily_detail_year, yesterday);
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        String shown = texts(row(list, 0));
        // All three parts are checked on the same row, so each must reach the row view from the
        // one report.
        assertTrue(shown, shown.contains("完成样板间陈列调整") && shown.contains("8分") && shown.contains("陈列效果不错"));
    }

    @Test
    public void d2SellerWritesADailyWithAnAlbumPicture() throws Exception {
        logIn("seller01");
        // Opened directly rather than from the workbench; the extra is passed under the exact key
        // the activity reads.
        DailyDetailsActivity details = AppHost.open(DailyDetailsActivity.class, new Intent().putExtra("enterFalg", 1));
        AppHost.click(details, R.id.daily_detail_edit_imv);
        DailyEditActivity edit = (DailyEditActivity) AppHost.follow();

        // Checked right after the click with no wait, so the refusal of an empty summary happens
        // on the click itself.
        AppHost.click(edit, R.id.daily_commit_tv);
        assertEquals("请填写总结与障碍", ShadowToast.getTextOfLatestToast());

        // the "add" slot -> album; the picker hands back a picture file
        RecyclerView images = edit.findViewById(R.id.choose_image_recycle);
        // While no picture is chosen, row 0 is the add slot; clicking it opens the popup, and the
        // popup's album choice starts the pick intent fetched next.
        row(images, 0).performClick();
        popup().findViewById(R.id.album_choose).performClick();
        // nextStarted returns the intent the activity launched, so the test can answer it the way
        // the gallery would.
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real PNG is written to external storage, so the file Uri sent back below points at
        // something the app can read and upload.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/shop.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Images.word("门店陈列", Images.color("#c0504d"), 1200, 900));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After a successful upload the picture sits in front of the add slot: the count goes from
        // 1 to 2, and row 0's tag holds the URL the server returned.
        until(() -> count(images) == 2);
        String url = (String) row(images, 0).getTag();
        assertTrue(url, url.startsWith("http://www.app-server.example/files/daily/"));

        type(edit, R.id.daily_edit_summary, "布置新品展区");
        type(edit, R.id.daily_edit_arrange, "邀约三位客户到店");
        AppHost.click(edit, R.id.daily_commit_tv);
        // isFinishing turns true only once the commit is accepted and the edit screen closes
        // itself.
        until(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Returning RESULT_OK with the child's intent mirrors the way back from the edit screen
        // and makes the detail screen reload its list.
        shadowOf(details).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        assertTrue(texts(row(list, 0)).contains("布置新品展区"));
        // The last stored report is the new one. For example, "3 1001 <today> [<url>]" shows
        // identity 3, seller 1001, today's date, and an accessory list that holds only the
        // uploaded URL.
        DailyData.Report stored = daily().reports.get(daily().reports.size() - 1);
        assertEquals("3 1001 " + LocalDate.now() + " [" + url + "]", stored.identity + " " + stored.seller_user_id + " " + stored.daily_time + " " + stored.accessory);
    }

    @Test
    public void d3SellerEditsHerUnreviewedDaily() {
        // seller02's report has one picture and no review yet, so its row offers the edit link
        // clicked below.
        logIn("seller02");
        DailyDetailsActivity details = AppHost.open(DailyDetailsActivity.class, new Intent().putExtra("enterFalg", 1));
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.daily_edit_tv).performClick();
        DailyEditActivity edit = (DailyEditActivity) AppHost.follow();
        assertEquals("接待到店客户5组，成交沙发一套", text(edit, R.id.daily_edit_summary));
        RecyclerView images = edit.findViewById(R.id.choose_image_recycle);
        // The one stored picture plus the add slot make two rows.
        assertEquals(2, count(images));
        assertEquals("http://www.app-server.example/files/daily/seed_1.png", row(images, 0).getTag());

        type(edit, R.id.daily_edit_summary, "接待到店客户6组，成交沙发两套");
        AppHost.click(edit, R.id.daily_commit_tv);
        until(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(details).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        until(() -> texts(list).contains("成交沙发两套"));
        // The expected value is the new summary followed by 1, the accessory size, so the edit
        // changed the text and kept exactly one picture.
        assertEquals("接待到店客户6组，成交沙发两套" + 1, daily().reports.get(0).summarize + daily().reports.get(0).accessory.size());
    }

    @Test
    public void d4ManagerSeesTheTeamOverview() {
        // manager01's team has three members and two submitted reports; row order and texts below
        // follow that data.
        logIn("manager01");
        Activity manager = (DailyManagerActivity) fromWorkbench("日报管理");
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        RecyclerView reports = manager.findViewById(R.id.my_daily_list);
        until(() -> count(members) == 3 && count(reports) == 2);
        // Each counter shows the number and its label on two lines: 1 not submitted and 2
        // submitted, which adds up to the three members.
        assertEquals("1人\n未提交", text(manager, R.id.unsubmitted_tv));
        assertEquals("2人\n已提交", text(manager, R.id.submission_on_time_tv));
        assertTrue(texts(row(members, 0)).contains("张晓雯\n未提交"));
        // A submitted but ungraded member shows the "去评价" link; a graded one shows its grade
        // ("6分") in that place.
        assertTrue(texts(row(members, 1)).contains("李明\n已提交\n去评价"));
        assertTrue(texts(row(members, 2)).contains("周婷\n已提交\n6分"));
        assertTrue(texts(row(reports, 0)).contains("接待到店客户5组"));
    }

    @Test
    public void d5SubsidiaryPicksAShopInTheDrawer() {
        // filiale01 starts on a member list of two, with nobody missing, and on two units in the
        // drawer list.
        logIn("filiale01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        RecyclerView units = manager.findViewById(R.id.first_grade_recycle);
        until(() -> count(members) == 2 && count(units) == 2);
        assertEquals("0人\n未提交", text(manager, R.id.unsubmitted_tv));
        // a further page of members (there is none), then another unit: its list starts at page 1
        AppHost.click(manager, R.id.member_list_loadmore);
        // Settling gives the empty page request time to return before the drawer is opened.
        AppHost.settle(500);

        AppHost.click(manager, R.id.my_daily_screen_tv);
        assertTrue(texts(row(units, 1)).contains("魔方家居滨江店"));
        // Picking the second unit must reload both the member list and the counters for that unit
        // alone: one member, who has not submitted.
        row(units, 1).performClick();
        until(() -> count(members) == 1);
        assertTrue(texts(row(members, 0)).contains("孙浩\n未提交"));
        // The counters are waited on separately from the list, since they can update after it.
        until(() -> text(manager, R.id.unsubmitted_tv).equals("1人\n未提交"));
        assertEquals("0人\n已提交", text(manager, R.id.submission_on_time_tv));
    }

    @Test
    public void d6ManagerReviewsAMembersDaily() {
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        until(() -> count(members) == 3);
        // Row 1 is 李明, who submitted and has no review yet, so the detail screen shows the
        // evaluate button.
        row(members, 1).performClick();
        DailyDetailsActivity details = (DailyDetailsActivity) AppHost.follow();
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        assertTrue(texts(details.findViewById(R.id.daily_detail_title)).contains("李明"));
        AppHost.click(details, R.id.evaluate_imv);
        DailyEvaluateActivity evaluate = (DailyEvaluateActivity) AppHost.follow();

        // A rating of 4 shows "8分", twice the star count.
        evaluate.<RatingBar>findViewById(R.id.daily_evaluate_ratingbar).setRating(4);
        assertEquals("8分", text(evaluate, R.id.daily_evaluate_grade_tv));
        type(evaluate, R.id.daily_evaluate_edit, "成交不错，回访要及时");
        AppHost.click(evaluate, R.id.daily_evaluate_commit_tv);
        until(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        shadowOf(details).receiveResult(evaluate.getIntent(), Activity.RESULT_OK, null);
        until(() -> texts(list).contains("成交不错，回访要及时"));
        assertTrue(texts(list).contains("8分"));
        // Once the review is stored, the detail screen hides the evaluate button.
        assertFalse(shown(details, R.id.evaluate_imv));
        // Passing the detail screen's result back to the manager screen must refresh 李明's row to
        // show the new grade.
        shadowOf(manager).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        until(() -> texts(row(members, 1)).contains("李明\n已提交\n8分"));
        // The review is stored on report 0 with appraiser id 101.
        assertEquals(Integer.valueOf(101), daily().reports.get(0).appraiser_id);
    }

    @Test
    public void d2d3AFailedSubmitIsReportedAndTheScreenStays() {
        logIn("seller01");
        // Both the add and the update routes drop the connection at once, so each commit fails in
        // the network layer before any server message comes back.
        server.router().on("addUserSellerDaily", req -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.router().on("updateUserSellerDaily", req -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        DailyEditActivity add = AppHost.open(DailyEditActivity.class, new Intent().putExtra("Date", LocalDate.now().toString()));
        type(add, R.id.daily_edit_summary, "布置新品展区");
        type(add, R.id.daily_edit_arrange, "邀约三位客户到店");
        AppHost.click(add, R.id.daily_commit_tv);
        // The failure is shown as a toast, and the screen must stay open so the text is not lost.
        until(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        // Clearing the toasts keeps the second wait from passing on the first failure's toast.
        ShadowToast.reset();
        // The DailyId, Summary and Arrange extras open the screen to edit report 1 instead of
        // writing a new one.
        DailyEditActivity edit = AppHost.open(DailyEditActivity.class, new Intent().putExtra("Date", LocalDate.now().toString())
                .putExtra("DailyId", 1).putExtra("Summary", "接待到店客户5组").putExtra("Arrange", "回访昨日意向客户"));
        AppHost.click(edit, R.id.daily_commit_tv);
        until(() -> "请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The stored summary still holds its earlier text, so the failed update changed nothing on
        // the server.
        assertEquals("接待到店客户5组，成交沙发一套", daily().reports.get(0).summarize);
    }

    @Test
    public void d2d3ImagesAreSentWithoutTheAddSlot() {
        logIn("seller02");
        List<String> sent = new ArrayList<>();
        // The route records the accessory field of each update and answers code "0", so the commit
        // succeeds and the sent value can be checked.
        server.router().on("updateUserSellerDaily", req -> {
            sent.add(req.str("accessory"));
            return Router.json(Router.reply("0", "修改成功", null));
        });
        String url = "http://www.app-server.example/files/daily/seed_1.png";
        DailyEditActivity edit = AppHost.open(DailyEditActivity.class, new Intent().putExtra("Date", LocalDate.now().toString())
                .putExtra("DailyId", 1).putExtra("Summary", "接待到店客户5组").putExtra("Arrange", "回访昨日意向客户")
                .putExtra("Accessory", url));
        // An Accessory extra with one URL gives that picture plus the add slot: two rows.
        assertEquals(2, count(edit.findViewById(R.id.choose_image_recycle)));
        AppHost.click(edit, R.id.daily_commit_tv);
        until(edit::isFinishing);
        // Exactly one URL is sent; the add slot is not among the images.
        assertEquals("[" + url + "]", sent.toString());
    }

    @Test
    public void d2AFailedUploadIsReportedAndAddsNoImage() throws Exception {
        logIn("seller01");
        // The upload path answers 500, so the picked picture is never stored.
        server.router().on("cloud_test/app/uploadDailyImg", req -> new MockResponse().setResponseCode(500));
        DailyEditActivity edit = AppHost.open(DailyEditActivity.class, new Intent().putExtra("Date", LocalDate.now().toString()));
        RecyclerView images = edit.findViewById(R.id.choose_image_recycle);
        row(images, 0).performClick();
        popup().findViewById(R.id.album_choose).performClick();
        Intent pick = AppHost.nextStarted();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/shop.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Images.word("门店陈列", Images.color("#c0504d"), 1200, 900));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.settle(100);
        // Only the add slot is left, and its tag is the empty string, not a URL.
        assertEquals(1, count(images));
        assertEquals("", row(images, 0).getTag());
    }

    @Test
    public void d4RefreshAfterMoreMembersReloadsTheCounts() {
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        until(() -> count(members) == 3 && text(manager, R.id.unsubmitted_tv).equals("1人\n未提交"));
        // The load-more click finds no further page; the refresh below must still reload from the
        // start.
        AppHost.click(manager, R.id.member_list_loadmore);
        AppHost.settle(500);

        // 张晓雯 submits meanwhile; the manager pulls to refresh
        DailyData.Report r = new DailyData.Report();
        // Today's report for seller 1001 in shop 101 with identity 3 carries the same values that
        // d2 stores for seller01.
        r.id = 99;
        r.identity = 3;
        r.seller_user_id = 1001;
        r.shop_id = 101;
        r.daily_time = LocalDate.now().toString();
        r.create_time = LocalDate.now() + " 18:00:00";
        r.summarize = "整理仓库";
        r.job_arrange = "回访客户";
        daily().reports.add(r);
        // onRefresh is called on the fragment directly, in place of the pull gesture.
        for (android.support.v4.app.Fragment f : manager.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupDailyFragment) ((GroupDailyFragment) f).onRefresh();
        }
        until(() -> texts(row(members, 0)).contains("张晓雯\n已提交"));
        until(() -> text(manager, R.id.unsubmitted_tv).equals("0人\n未提交"));
        // After the refresh all three members have submitted: 0 missing and 3 submitted.
        assertEquals("3人\n已提交", text(manager, R.id.submission_on_time_tv));
    }

    @Test
    public void d6ReturningFromADetailAfterMoreMembersListsEachOnce() {
        // Ten more sellers in shop 101 make 13 members, so the first page shows 10 and the
        // load-more call adds the other 3.
        for (int i = 1; i <= 10; i++) {
            State.Account a = new State.Account();
            a.id = 1900 + i;
            a.name = "店员" + i;
            a.role = "seller";
            a.grade = "";
            a.shop_id = 101;
            daily().members.add(a);
        }
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        until(() -> count(members) == 10);
        AppHost.click(manager, R.id.member_list_loadmore);
        until(() -> count(members) == 13);

        row(members, 1).performClick();
        DailyDetailsActivity details = (DailyDetailsActivity) AppHost.follow();
        // Coming back from a detail screen reloads the member list, which must start again from
        // the first page of 10 rather than keep or repeat the 13.
        shadowOf(manager).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        // Waits for the count to leave 13, then settles so any late second response arrives before
        // the final count is read.
        until(() -> count(members) != 13);
        AppHost.settle(500);
        assertEquals(10, count(members));
    }
}
