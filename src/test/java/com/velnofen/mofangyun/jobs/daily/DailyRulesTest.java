/*
 * Checks the test server's rules for daily reports by posting JSON straight to it, and checks the
 * app's role-specific screens and row binding under Robolectric. post, msg and fetch build a
 * request on the API base, read the whole reply and parse it, so each server rule is checked
 * through its reply message or fields. The UI tests log in as a shop manager, a group user or a
 * seller and use the base class's waits. Several rebind one recycled row view to different
 * positions, to show that a bound row keeps nothing from the item it showed before.
 */
package com.velnofen.mofangyun.jobs.daily;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.daily.DailyDetailsActivity;
import com.velnofen.mofangyun.activity.daily.DailyEditActivity;
import com.velnofen.mofangyun.activity.daily.DailyManagerActivity;
import com.velnofen.mofangyun.adapter.DayAdapter;
import com.velnofen.mofangyun.adapter.YearAdapter;
import com.velnofen.mofangyun.base.recycleview.BaseRecycleViewAdapter;
import com.velnofen.mofangyun.model.DailyDetails;
import com.velnofen.mofangyun.model.GroupDaily;
import com.velnofen.mofangyun.utils.DateUtils;
import com.velnofen.mofangyun.utils.UploadFile;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.AppHost;
import server.DailyData;
import server.Images;
import server.State;

/** The server's rules for reports, the overview and uploads; the app's per-role branches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyRulesTest extends DailyTestBase {
    /**
     * Endpoint names are appended to this base as they are.
     */
    private static final String API = "http://www.app-server.example/magicCloud/app/";
    /**
     * LocalDate.toString gives yyyy-MM-dd, the form the select requests send as daily_time.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * The call runs synchronously and reads the whole body; try-with-resources closes the response
     * even when reading fails.
     */
    private static byte[] fetch(Request request) throws Exception {
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().bytes();
        }
    }

    /** Posts the JSON (written with ' for ") as the presenters do. */
    private static JsonObject post(String endpoint, String json) throws Exception {
        // Every ' becomes ", so JSON can be written inline in Java strings; a value therefore
        // cannot contain an apostrophe.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.replace('\'', '"'));
        return new JsonParser().parse(new String(fetch(new Request.Builder().url(API + endpoint).post(body).build()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * If the reply has no message field, get returns null and the chained call throws.
     */
    private static String msg(String endpoint, String json) throws Exception {
        return post(endpoint, json).get("message").getAsString();
    }

    @Test
    public void oneDailyPerAuthorAndDateAndReviewedOnesAreLocked() throws Exception {
        // The add request sends daily_time as the epoch milliseconds of local midnight, while the
        // select below sends the date string.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String add = "{'identity':3,'seller_user_id':%d,'shop_id':101,'daily_time':" + today + ",'summarize':'a','job_arrange':'b'}";
        // Seller 1002 already has a report for today, so a second one is refused. Seller 1102 may
        // not submit at all. Seller 1001 is accepted.
        assertEquals("该日期的日报已提交", msg("addUserSellerDaily", String.format(add, 1002)));
        assertEquals("无权提交日报", msg("addUserSellerDaily", String.format(add, 1102)));
        assertEquals("提交成功", msg("addUserSellerDaily", String.format(add, 1001)));
        // identification "2" with a seller id reads that seller's report, which here is the one
        // just added with summary "a".
        String mine = "{'identification':'%s','seller_user_id':%d,'shop_id':101,'daily_time':'" + TODAY + "'}";
        assertEquals("a", post("selectOneselfDailyDetail", String.format(mine, "2", 1001)).getAsJsonObject("result").get("summarize").getAsString());
        // the shop's own report is another author: identification "1" with the shop id
        assertEquals(4, post("selectOneselfDailyDetail", String.format(mine, "1", 101)).getAsJsonObject("result").get("id").getAsInt());

        // Report 2 is already reviewed, so its update is refused.
        assertEquals("日报已点评，不能修改", msg("updateUserSellerDaily", "{'id':2,'summarize':'x','job_arrange':'y'}"));
        String review = "{'daily_id':%d,'daily_grade':6,'daily_remark':'ok','appraiser_id':%d}";
        // Appraiser 2001 may not review report 1 but may review report 4, and only once: the
        // second try is refused.
        assertEquals("无权点评该日报", msg("addDailyEvaluate", String.format(review, 1, 2001)));
        assertEquals("评价成功", msg("addDailyEvaluate", String.format(review, 4, 2001)));
        assertEquals("该日报已点评", msg("addDailyEvaluate", String.format(review, 4, 2001)));
    }

    @Test
    public void overviewPagesMembersPerLevelAndCountsTheSubmitted() throws Exception {
        // With pageSize 2 and list 1, node 101 at level "3" has 3 members, so page 1 holds 2 and
        // page 2 holds 1. list 2 counts the 2 submitted reports.
        String page = "{'page':%d,'pageSize':2,'param':{'node':%d,'identity':'%s','list':%d,'daily_time':'" + TODAY + "'}}";
        JsonObject first = post("selectGroupPage", String.format(page, 1, 101, "3", 1));
        assertEquals("3 2", first.get("total") + " " + first.getAsJsonArray("data").size());
        assertEquals(1, post("selectGroupPage", String.format(page, 2, 101, "3", 1)).getAsJsonArray("data").size());
        assertEquals(2, post("selectGroupPage", String.format(page, 1, 101, "3", 2)).get("total").getAsInt());
        // Node 3001 at level "1" lists 赵敏 first and has one report.
        JsonObject group = post("selectGroupPage", String.format(page, 1, 3001, "1", 1));
        assertEquals("赵敏", group.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, post("selectGroupPage", String.format(page, 1, 3001, "1", 2)).get("total").getAsInt());

        // ispage false returns every unit under node2 2001, which is two.
        JsonObject units = post("selectFilialeOrShopList", "{'page':'','pageSize':'','ispage':false,'param':{'node2':2001}}");
        String logo = units.getAsJsonArray("data").get(1).getAsJsonObject().get("imgurl").getAsString();
        assertEquals(2, units.getAsJsonArray("data").size());
        assertTrue(server.state().files.containsKey(logo.substring(30)));
    }

    @Test
    public void uploadStoresPicturesOnlyAndServesThem() throws Exception {
        String url = "http://www.upload-host.example/cloud_test/app/uploadDailyImg";
        File png = File.createTempFile("daily", ".png");
        byte[] picture = Images.word("图", Images.color("#336699"), 64, 64);
        Files.write(png.toPath(), picture);
        // The server keeps the PNG and returns a URL under files/daily/ ending in .png; fetching
        // that URL must give back the same bytes.
        String stored = UploadFile.uploadFile(url, png.getPath());
        assertTrue(stored, stored.startsWith("http://www.app-server.example/files/daily/") && stored.endsWith(".png"));
        assertArrayEquals(picture, fetch(new Request.Builder().url(stored).build()));

        // Bytes that are not a picture are refused, and uploadFile returns null.
        Files.write(png.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        assertNull(UploadFile.uploadFile(url, png.getPath()));
    }

    @Test
    public void cameraPhotoIsCompressedAndUploaded() throws Exception {
        logIn("seller01");
        DailyEditActivity edit = AppHost.open(DailyEditActivity.class, new Intent().putExtra("Date", TODAY));
        RecyclerView images = edit.findViewById(R.id.choose_image_recycle);
        row(images, 0).performClick();
        // The camera choice starts ACTION_IMAGE_CAPTURE, with an EXTRA_OUTPUT Uri for the photo.
        popup().findViewById(R.id.camera_choose).performClick();
        Intent camera = AppHost.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where the intent asks
        try (OutputStream out = edit.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Images.word("样板间", Images.color("#9bbb59"), 1600, 1200));
        }
        // The result carries no data, so the app must read the photo from the Uri it passed in the
        // intent.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        until(() -> count(images) == 2);
        String url = (String) row(images, 0).getTag();
        // The tag's URL, less its 30-character host prefix, must be a key of a stored file.
        assertTrue(server.state().files.containsKey(url.substring(30)));
    }

    @Test
    public void shopManagersOwnDailyTabWritesForTheShop() {
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        // The own-report tab lists the manager's report, and its row shows the manager's name and
        // shop.
        AppHost.click(manager, R.id.my_daily_rb);
        RecyclerView list = manager.findViewById(R.id.my_daily_list);
        until(() -> count(list) == 1 && shown(manager, R.id.my_daily_list));
        assertTrue(texts(row(list, 0)).contains("王强\n魔方家居西湖旗舰店"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // There is no shop report for yesterday, so the empty view and the edit button are shown.
        pickDate(manager, R.id.my_daily_year, yesterday);
        until(() -> shown(manager, R.id.my_daily_null_bg));
        AppHost.click(manager, R.id.my_daily_edit_imv);
        DailyEditActivity edit = (DailyEditActivity) AppHost.follow();
        // The edit screen carries the picked date, not today.
        assertEquals(yesterday.toString(), text(edit, R.id.daily_edit_time));
        type(edit, R.id.daily_edit_summary, "补写：门店例会");
        type(edit, R.id.daily_edit_arrange, "整理会议纪要");
        AppHost.click(edit, R.id.daily_commit_tv);
        until(edit::isFinishing);

        shadowOf(manager).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        until(() -> shown(manager, R.id.my_daily_list) && texts(list).contains("补写：门店例会"));
        // The new report has id 9. "2 101" shows that it is written with identity 2 under the shop
        // id 101, unlike a seller's "3 1001".
        DailyData.Report stored = daily().reports.stream().filter(r -> r.id == 9).findFirst().get();
        assertEquals("2 101 " + yesterday, stored.identity + " " + stored.seller_user_id + " " + stored.daily_time);
    }

    @Test
    public void groupOpensASubsidiaryShopButReviewsOnlyAtItsOwnLevel() {
        logIn("group01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        // A group user has no own-report tab.
        assertFalse(shown(manager, R.id.my_daily_rb));
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        RecyclerView units = manager.findViewById(R.id.first_grade_recycle);
        until(() -> count(members) == 2 && count(units) == 2);

        AppHost.click(manager, R.id.my_daily_screen_tv);
        // The arrow expands the first subsidiary and loads its shops into a nested list; picking
        // the first shop loads that shop's 3 members.
        row(units, 0).findViewById(R.id.filiale_arrow_down).performClick();
        RecyclerView shops = row(units, 0).findViewById(R.id.second_grade_recycle);
        until(() -> count(shops) == 2);
        row(shops, 0).performClick();
        until(() -> count(members) == 3);

        row(members, 1).performClick();
        DailyDetailsActivity details = (DailyDetailsActivity) AppHost.follow();
        until(() -> count(details.findViewById(R.id.daily_detail_list)) == 1);
        // The group can open a member's report in the shop but gets no evaluate button there.
        assertFalse(shown(details, R.id.evaluate_imv));
    }

    @Test
    public void aRecycledMemberRowShowsOnlyItsOwnState() {
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView members = manager.findViewById(R.id.my_daily_member_list);
        until(() -> count(members) == 3);
        // rows: 张晓雯 not submitted, 李明 submitted and not rated, 周婷 rated 6; one row view bound to each in turn
        RecyclerView.ViewHolder rowView = members.findViewHolderForAdapterPosition(2);
        members.getAdapter().bindViewHolder(rowView, 1);
        String shown = texts(rowView.itemView);
        assertTrue(shown, shown.contains("李明\n已提交\n去评价") && !shown.contains("6分"));
        members.getAdapter().bindViewHolder(rowView, 0);
        shown = texts(rowView.itemView);
        assertTrue(shown, shown.contains("张晓雯\n未提交") && !shown.contains("去评价"));
        members.getAdapter().bindViewHolder(rowView, 2);
        members.getAdapter().bindViewHolder(rowView, 0);
        shown = texts(rowView.itemView);
        assertTrue(shown, shown.contains("张晓雯\n未提交") && !shown.contains("6分"));
    }

    @Test
    public void dailyRowsShowARemarkWithoutGradeAndTheirOwnShop() {
        // The remark is set on report 0 without a grade, so both rows below show "暂无" for the
        // grade and then the remark.
        daily().reports.get(0).daily_remark = "请补充门店照片";
        logIn("manager01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView reports = manager.findViewById(R.id.my_daily_list);
        until(() -> count(reports) == 2);
        String shown = texts(row(reports, 0));
        assertTrue(shown, shown.contains("评分：\n暂无\n评语：\n请补充门店照片"));
        // a row bound to a report without shop name after one with it
        ((GroupDaily.Data) ((BaseRecycleViewAdapter) reports.getAdapter()).mData.get(1)).setShop_name("");
        RecyclerView.ViewHolder rowView = reports.findViewHolderForAdapterPosition(0);
        reports.getAdapter().bindViewHolder(rowView, 1);
        assertEquals("", ((TextView) rowView.itemView.findViewById(R.id.daily_shop_name_tv)).getText().toString());

        // Logging in again as seller02, whose report is reports.get(0), shows the same remark on
        // the detail screen.
        logIn("seller02");
        DailyDetailsActivity details = AppHost.open(DailyDetailsActivity.class, new Intent().putExtra("enterFalg", 1));
        RecyclerView list = details.findViewById(R.id.daily_detail_list);
        until(() -> count(list) == 1);
        shown = texts(row(list, 0));
        assertTrue(shown, shown.contains("评分：\n暂无\n评语：\n请补充门店照片"));
        // the same row view bound without, then with a shop name
        DailyDetails.Result report = (DailyDetails.Result) ((BaseRecycleViewAdapter) list.getAdapter()).mData.get(0);
        String shop = report.getShop_name();
        rowView = list.findViewHolderForAdapterPosition(0);
        report.setShop_name("");
        list.getAdapter().bindViewHolder(rowView, 0);
        // The detail row hides its shop field when the name is empty and shows it again, with the
        // name, once the name is back.
        assertEquals(View.GONE, rowView.itemView.findViewById(R.id.daily_shop_name_tv).getVisibility());
        report.setShop_name(shop);
        list.getAdapter().bindViewHolder(rowView, 0);
        assertEquals(View.VISIBLE, rowView.itemView.findViewById(R.id.daily_shop_name_tv).getVisibility());
        assertEquals("魔方家居西湖旗舰店", ((TextView) rowView.itemView.findViewById(R.id.daily_shop_name_tv)).getText().toString());
    }

    @Test
    public void collapsingAUnitLeavesNoRowExpanded() {
        // Six more subsidiaries under 3001 bring the drawer to 8 units, so the last row laid out
        // on screen is used rather than a fixed position.
        for (int i = 1; i <= 6; i++) {
            State.Unit u = new State.Unit();
            u.shop_id = 2100 + i;
            u.grade = "2";
            u.parent = 3001;
            u.name = "魔方家居分公司" + i;
            daily().units.add(u);
        }
        logIn("group01");
        DailyManagerActivity manager = AppHost.open(DailyManagerActivity.class, new Intent());
        RecyclerView units = manager.findViewById(R.id.first_grade_recycle);
        until(() -> count(units) == 8);
        AppHost.click(manager, R.id.my_daily_screen_tv);
        int last = units.getChildCount() - 1;
        int position = units.getChildAdapterPosition(units.getChildAt(last));
        // The same row is expanded and then collapsed; after settling, no laid-out row may still
        // show its nested list.
        row(units, position).findViewById(R.id.filiale_arrow_down).performClick();
        until(() -> row(units, position).findViewById(R.id.second_grade_recycle).getVisibility() == View.VISIBLE);
        row(units, position).findViewById(R.id.filiale_arrow_down).performClick();
        AppHost.settle(300);
        for (int i = 0; i < units.getChildCount(); i++) {
            assertEquals("row " + units.getChildAdapterPosition(units.getChildAt(i)), View.GONE,
                    units.getChildAt(i).findViewById(R.id.second_grade_recycle).getVisibility());
        }
    }

    @Test
    public void thePickedYearAndDayKeepTheirMark() {
        logIn("seller01");
        DailyDetailsActivity details = AppHost.open(DailyDetailsActivity.class, new Intent().putExtra("enterFalg", 1));
        AppHost.click(details, R.id.daily_detail_year);
        RecyclerView list = popup().findViewById(R.id.daily_date_list);
        // the picker's lists, bound as DatePickerPop binds them, here without moving on to the next list
        YearAdapter years = new YearAdapter(DateUtils.getYears(DateUtils.getCurYear()), details, R.layout.date_picker_item_layout);
        years.setYearCallBack(year -> { });
        list.setAdapter(years);
        // The current year is the last row.
        int thisYear = count(list) - 1;
        row(list, thisYear).findViewById(R.id.date_name_tv).performClick();
        assertEquals(View.VISIBLE, row(list, thisYear).findViewById(R.id.date_check_imv).getVisibility());
        row(list, 0).findViewById(R.id.date_name_tv).performClick();
        // An empty addData forces a rebind; afterwards only row 0, the last pick, is marked, and
        // the current year's row is not.
        years.addData(new ArrayList<>());
        AppHost.settle(100);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.date_check_imv).getVisibility());
        assertEquals(View.GONE, row(list, thisYear).findViewById(R.id.date_check_imv).getVisibility());

        LocalDate today = LocalDate.now();
        DayAdapter days = new DayAdapter(DateUtils.getDay(today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                details, R.layout.date_picker_item_layout);
        days.setDayCallBack(day -> { });
        list.setAdapter(days);
        // picked is never today's row: on the 15th, picked is row 0 and today's row is 14; on the
        // 1st, picked is row 1 and today's row is 0.
        int picked = today.getDayOfMonth() == 1 ? 1 : 0;
        row(list, picked).findViewById(R.id.date_name_tv).performClick();
        days.addData(new ArrayList<>());
        AppHost.settle(100);
        assertEquals(View.VISIBLE, row(list, picked).findViewById(R.id.date_check_imv).getVisibility());
        assertEquals(View.GONE, row(list, today.getDayOfMonth() - 1).findViewById(R.id.date_check_imv).getVisibility());
        // A second click on the picked day keeps it marked rather than clearing the mark.
        row(list, picked).findViewById(R.id.date_name_tv).performClick();
        assertEquals(View.VISIBLE, row(list, picked).findViewById(R.id.date_check_imv).getVisibility());
    }
}
