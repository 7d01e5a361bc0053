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

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.DailyData;
import server.Images;

/** Jobs D1-D6: my daily, writing and editing it, the team overview, picking a unit, reviewing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyJobsTest extends DailyTestBase {
    @Test
    public void d1SellerSeesHerDailyForAPickedDate() {
        logIn("seller01");
        Activity details = (DailyDetailsActivity) fromWorkbench("我的日报");
        until(() -> shown(details, R.id.daily_detail_null_bg));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(details, R.id.daily_detail_year, yesterday);
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        String shown = texts(row(list, 0));
        assertTrue(shown, shown.contains("完成样板间陈列调整") && shown.contains("8分") && shown.contains("陈列效果不错"));
    }

    @Test
    public void d2SellerWritesADailyWithAnAlbumPicture() throws Exception {
        logIn("seller01");
        DailyDetailsActivity details = AppHost.open(DailyDetailsActivity.class, new Intent().putExtra("enterFalg", 1));
        AppHost.click(details, R.id.daily_detail_edit_imv);
        DailyEditActivity edit = (DailyEditActivity) AppHost.follow();

        AppHost.click(edit, R.id.daily_commit_tv);
        assertEquals("请填写总结与障碍", ShadowToast.getTextOfLatestToast());

        // the "add" slot -> album; the picker hands back a picture file
        RecyclerView images = edit.findViewById(R.id.choose_image_recycle);
        row(images, 0).performClick();
        popup().findViewById(R.id.album_choose).performClick();
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/shop.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Images.word("门店陈列", Images.color("#c0504d"), 1200, 900));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> count(images) == 2);
        String url = (String) row(images, 0).getTag();
        assertTrue(url, url.startsWith("http://www.app-server.example/files/daily/"));

        type(edit, R.id.daily_edit_summary, "布置新品展区");
        type(edit, R.id.daily_edit_arrange, "邀约三位客户到店");
        AppHost.click(edit, R.id.daily_commit_tv);
        until(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        shadowOf(details).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        assertTrue(texts(row(list, 0)).contains("布置新品展区"));
        DailyData.Report stored = daily().reports.get(daily().reports.size() - 1);
        assertEquals("3 1001 " + LocalDate.now() + " [" + url + "]", stored.identity + " " + stored.seller_user_id + " " + stored.daily_time + " " + stored.accessory);
    }

    @Test
    public void d3SellerEditsHerUnreviewedDaily() {
        logIn("seller02");
        DailyDetailsActivity details = AppHost.open(DailyDetailsActivity.class, new Intent().putExtra("enterFalg", 1));
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.daily_edit_tv).performClick();
        DailyEditActivity edit = (DailyEditActivity) AppHost.follow();
        assertEquals("接待到店客户5组，成交沙发一套", text(edit, R.id.daily_edit_summary));
        RecyclerView images = edit.findViewById(R.id.choose_image_recycle);
        assertEquals(2, count(images));
        assertEquals("http://www.app-server.example/files/daily/seed_1.png", row(images, 0).getTag());

        type(edit, R.id.daily_edit_summary, "接待到店客户6组，成交沙发两套");
        AppHost.click(edit, R.id.daily_commit_tv);
        until(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(details).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        until(() -> texts(list).contains("成交沙发两套"));
        assertEquals("接待到店客户6组，成交沙发两套" + 1, daily().reports.get(0).summarize + daily().reports.get(0).accessory.size());
    }

    @Test
    public void d4ManagerSeesTheTeamOverview() {
        logIn("manager01");
        Activity manager = (DailyManagerActivity) fromWorkbench("日报管理");
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        RecyclerView reports = manager.findViewById(R.id.my_daily_list);
        until(() -> count(members) == 3 && count(reports) == 2);
        assertEquals("1人\n未提交", text(manager, R.id.unsubmitted_tv));
        assertEquals("2人\n已提交", text(manager, R.id.submission_on_time_tv));
        assertTrue(texts(row(members, 0)).contains("张晓雯\n未提交"));
        assertTrue(texts(row(members, 1)).contains("李明\n已提交\n去评价"));
        assertTrue(texts(row(members, 2)).contains("周婷\n已提交\n6分"));
        assertTrue(texts(row(reports, 0)).contains("接待到店客户5组"));
    }

    @Test
    public void d5SubsidiaryPicksAShopInTheDrawer() {
        logIn("filiale01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        RecyclerView units = manager.findViewById(R.id.first_grade_recycle);
        until(() -> count(members) == 2 && count(units) == 2);
        assertEquals("0人\n未提交", text(manager, R.id.unsubmitted_tv));
        // a further page of members (there is none), then another unit: its list starts at page 1
        AppHost.click(manager, R.id.member_list_loadmore);
        AppHost.settle(500);

        AppHost.click(manager, R.id.my_daily_screen_tv);
        assertTrue(texts(row(units, 1)).contains("魔方家居滨江店"));
        row(units, 1).performClick();
        until(() -> count(members) == 1);
        assertTrue(texts(row(members, 0)).contains("孙浩\n未提交"));
        until(() -> text(manager, R.id.unsubmitted_tv).equals("1人\n未提交"));
        assertEquals("0人\n已提交", text(manager, R.id.submission_on_time_tv));
    }

    @Test
    public void d6ManagerReviewsAMembersDaily() {
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        until(() -> count(members) == 3);
        row(members, 1).performClick();
        DailyDetailsActivity details = (DailyDetailsActivity) AppHost.follow();
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        assertTrue(texts(details.findViewById(R.id.daily_detail_title)).contains("李明"));
        AppHost.click(details, R.id.evaluate_imv);
        DailyEvaluateActivity evaluate = (DailyEvaluateActivity) AppHost.follow();

        evaluate.<RatingBar>findViewById(R.id.daily_evaluate_ratingbar).setRating(4);
        assertEquals("8分", text(evaluate, R.id.daily_evaluate_grade_tv));
        type(evaluate, R.id.daily_evaluate_edit, "成交不错，回访要及时");
        AppHost.click(evaluate, R.id.daily_evaluate_commit_tv);
        until(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        shadowOf(details).receiveResult(evaluate.getIntent(), Activity.RESULT_OK, null);
        until(() -> texts(list).contains("成交不错，回访要及时"));
        assertTrue(texts(list).contains("8分"));
        assertFalse(shown(details, R.id.evaluate_imv));
        shadowOf(manager).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        until(() -> texts(row(members, 1)).contains("李明\n已提交\n8分"));
        assertEquals(Integer.valueOf(101), daily().reports.get(0).appraiser_id);
    }
}
