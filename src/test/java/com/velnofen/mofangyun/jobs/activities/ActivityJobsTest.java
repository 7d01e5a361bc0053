/*
 * Runs the activity flows end to end against a stub HTTP server: the home tab list, the detail
 * page, sign-ups, sharing, management counters and serving a scanned customer. A server is started
 * before each test and shut down after it. Each test logs in, opens screens through AppHost and
 * waits, with a time limit, for conditions on the views. The assertions read both the shown texts
 * and the records held by the server, in ActivityData and MineData. Some tests change those
 * records or override a server route to steer later replies. The small helpers look up lists, rows
 * and texts by view id.
 */
package com.velnofen.mofangyun.jobs.activities;

import static com.velnofen.mofangyun.jobs.activities.Session.texts;
import static com.velnofen.mofangyun.jobs.activities.Session.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.activity.ActivityDetailAct;
import com.velnofen.mofangyun.activity.activity.ActivityListAct;
import com.velnofen.mofangyun.activity.activity.ActivityManagerAct;
import com.velnofen.mofangyun.activity.activity.ActivitySignInAct;
import com.velnofen.mofangyun.activity.activity.ProcessActivity;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.fragment.ActivityFragment;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.witget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ActivityData;
import server.AppHost;
import server.MineData;
import server.Router;
import server.StubServer;

/** Jobs A1-A6: activity list, detail, sign-ups, sharing, activity management, serving a customer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
    /**
     * The app is expected to store image addresses under this base; the logo check adds a file
     * path to it.
     */
    private static final String HOST = "http://www.app-server.example/";

    private StubServer server;
    private Application app;
    /**
     * The server's own activity records. Tests read them to compare with the screen, and change
     * their fields to change what later requests return.
     */
    private ActivityData data;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        data = server.state().data("activities", ActivityData.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * True only when the adapter reports count items and the RecyclerView has laid out that many
     * children, so waiting on it also waits for layout.
     */
    private static boolean rows(Activity activity, int id, int count) {
        RecyclerView list = list(activity, id);
        return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Searches only the laid-out children, so a row scrolled off screen is not found. On
        // failure, the error message lists every text shown in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Session.withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /**
     * Casts the view to TextView. A missing id gives a NullPointerException, and a view that is
     * not a TextView gives a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MainActivity main(String login) {
        // Logs in before the main screen opens.
        Session.logIn(server, login);
        return AppHost.open(MainActivity.class, new Intent());
    }

    private ActivityDetailAct detail(int activityId) {
        ActivityDetailAct detail = AppHost.open(ActivityDetailAct.class, new Intent().putExtra("ActivityId", activityId));
        // Waits for both the activity name and the two past activity rows. It then settles briefly
        // before handing the screen to the caller.
        assertTrue(AppHost.waitUntil(() -> text(detail, R.id.activity_detial_name_tv).length() > 0
                && rows(detail, R.id.activity_detail_past_list, 2), 5000));
        AppHost.settle(300);
        return detail;
    }

    /**
     * Two current activities show and a past one does not. Overwriting every end time empties the
     * list. Restoring the end times brings the two rows back.
     */
    @Test
    public void homeTabListsTheShopsCurrentActivities() {
        MainActivity main = main("seller01");
        assertTrue(AppHost.waitUntil(() -> rows(main, R.id.activity_list, 2), 5000));
        String shown = texts(list(main, R.id.activity_list));
        assertTrue(shown, shown.contains("魔方家居焕新季") && shown.contains("冬季软装节") && !shown.contains("五一家装惠"));
        // Loading the home tab also stores the shop logo address in preferences, built on the host
        // base.
        assertEquals(HOST + "files/logo/3001.png", SharePerforenceUtils.getInstance(app).getNode3Image());

        // Keeps the original end time of each activity so the second half of the test can restore
        // it.
        Map<ActivityData.Activity, String> ends = new HashMap<>();
        for (ActivityData.Activity a : data.activities) {
            ends.put(a, a.end_time);
            a.end_time = "2026-01-01";
        }
        ActivityFragment tab = null;
        // Looks for the tab among the main screen's fragments. If none is an ActivityFragment, tab
        // stays null and the onRefresh call throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ActivityFragment) tab = (ActivityFragment) f;
        tab.onRefresh();
        // With no current activity, the test expects the no-activity toast, a visible empty-list
        // image and a list with no children.
        assertTrue(AppHost.waitUntil(() -> toastIs("暂无活动"), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.index_activity_imv).getVisibility());
        assertEquals(0, list(main, R.id.activity_list).getChildCount());

        // Activities again: the list shows them and the empty-list image goes.
        for (ActivityData.Activity a : data.activities) a.end_time = ends.get(a);
        tab.onRefresh();
        assertTrue(AppHost.waitUntil(() -> rows(main, R.id.activity_list, 2), 5000));
        assertEquals(View.GONE, main.findViewById(R.id.index_activity_imv).getVisibility());
    }

    @Test
    public void tappingAnActivityShowsItsDetailAndPastActivities() {
        MainActivity main = main("seller01");
        assertTrue(AppHost.waitUntil(() -> rows(main, R.id.activity_list, 2), 5000));
        // Read before the tap, because opening the detail adds one to it, as the seen-number check
        // below expects.
        int looks = data.activity(501).look;
        row(list(main, R.id.activity_list), "魔方家居焕新季").performClick();
        ActivityDetailAct detail = (ActivityDetailAct) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> rows(detail, R.id.activity_detail_past_list, 2)
                && text(detail, R.id.activity_detial_name_tv).equals("魔方家居焕新季"), 5000));
        // The sign-up count and its caption share one view, separated by a line break.
        assertEquals("4\n人报名", text(detail, R.id.sign_up_num));
        assertEquals("2026-11-01---2099-12-31", text(detail, R.id.activity_time_tv));
        assertEquals(String.valueOf(looks + 1), text(detail, R.id.activity_detial_seen_num));
        // Only the start of the rule text is checked; the rule lines are joined with line breaks.
        assertTrue(text(detail, R.id.activity_detail_rule).startsWith("到店签到即送精美抱枕\n缴纳定金500元享全屋8折\n"));

        // Tapping a past activity reloads the same detail screen: the test keeps using the same
        // detail instance and waits for its name to change.
        row(list(detail, R.id.activity_detail_past_list), "五一家装惠").performClick();
        assertTrue(AppHost.waitUntil(() -> text(detail, R.id.activity_detial_name_tv).equals("五一家装惠"), 5000));
        assertEquals("2\n人报名", text(detail, R.id.sign_up_num));
    }

    @Test
    public void theAvatarStripOpensEveryoneWhoSignedUp() {
        Session.logIn(server, "seller01");
        // The first avatar opens the sign-in screen, whose grid holds all four sign-ups of
        // activity 501.
        ActivityDetailAct detail = detail(501);
        assertTrue(AppHost.waitUntil(() -> rows(detail, R.id.activity_sign_list, 4), 5000));
        list(detail, R.id.activity_sign_list).getChildAt(0).performClick();
        ActivitySignInAct signIns = (ActivitySignInAct) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> rows(signIns, R.id.sign_in_grid, 4), 5000));
    }

    /**
     * Each completed share adds one record that shares() counts for the shared activity, and
     * sharing to moments also writes a QR image to the server's files.
     */
    @Test
    public void sharingMergesThePosterWithTheActivitysQrCode() {
        Session.logIn(server, "seller01");
        // Sets the logo address that the home tab would have stored, because this test opens the
        // detail directly.
        SharePerforenceUtils.getInstance(app).setNode3Image(HOST + "files/logo/3001.png");
        MineData mine = server.state().data("mine", MineData.class);
        // Counts taken before sharing, because the records may already hold shares.
        int shared = shares(mine, 501), pastShared = shares(mine, 503);
        ActivityDetailAct detail = detail(501);
        TitleBar bar = (TitleBar) detail.findViewById(R.id.activity_detail_title);

        // The share action of the TitleBar is found by its text.
        Session.withText(bar, "分享").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_moments_imv).performClick();
        assertTrue(AppHost.waitUntil(() -> shares(mine, 501) == shared + 1, 10000));
        assertNotNull(server.state().files.get("files/qr/activity_501_1001_3001.png"));

        // A past activity tapped on the page is the one shared; with the mini program bound a
        // WeChat friend gets its card with the typed text.
        row(list(detail, R.id.activity_detail_past_list), "五一家装惠").performClick();
        assertTrue(AppHost.waitUntil(() -> text(detail, R.id.activity_detial_name_tv).equals("五一家装惠"), 5000));
        Session.withText(bar, "分享").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_imv).performClick();
        // The WeChat path asks for a text in a second dialog before it shares.
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.share_info_edit)).setText("周末到店有礼");
        info.findViewById(R.id.share_info_sure_tv).performClick();
        assertTrue(AppHost.waitUntil(() -> shares(mine, 503) == pastShared + 1, 10000));
        // The earlier share of 501 is untouched; only 503 gained one.
        assertEquals(shared + 1, shares(mine, 501));

        // A past activity without a share poster is not shared on the poster of the one shown before.
        server.router().on("selectActivityInterfaceImg/", req -> Router.json(Router.reply("0", "成功", null)));
        int noPoster = shares(mine, 504);
        row(list(detail, R.id.activity_detail_past_list), "双十二狂欢").performClick();
        assertTrue(AppHost.waitUntil(() -> text(detail, R.id.activity_detial_name_tv).equals("双十二狂欢"), 5000));
        // Lets the poster request for 504 finish before sharing, so the only poster still at hand
        // is the one loaded for 503.
        AppHost.settle(500);
        Session.withText(bar, "分享").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_moments_imv).performClick();
        // waitUntil must run out its whole time limit without a new share for 504, so assertFalse
        // holds.
        assertFalse(AppHost.waitUntil(() -> shares(mine, 504) > noPoster, 10000));
    }

    private static int shares(MineData mine, int activityId) {
        int n = 0;
        // Counts records of type 1 whose activity id matches. The comparison is written so that a
        // null activity_id simply does not match.
        for (MineData.Integral i : mine.integrals) if (i.type_index == 1 && Integer.valueOf(activityId).equals(i.activity_id)) n++;
        return n;
    }

    /**
     * Searching with the lowercase fragment a01 is expected to find activity code MF2026A01. The
     * manager screen shows that activity's counters, and opening a past activity shows its own
     * counters.
     */
    @Test
    public void managementSearchesByCodeAndCountsTheActivitysPromotion() {
        Session.logIn(server, "seller01");
        ActivityListAct acts = AppHost.open(ActivityListAct.class, new Intent());
        assertTrue(AppHost.waitUntil(() -> rows(acts, R.id.activity_list_current_list, 2) && rows(acts, R.id.activity_list_past_list, 2), 5000));
        ((EditText) acts.findViewById(R.id.activity_list_search_edit)).setText("a01");
        AppHost.click(acts, R.id.activity_list_search_btn);
        assertTrue(AppHost.waitUntil(() -> rows(acts, R.id.activity_list_current_list, 1), 5000));

        // The rows show the name after a label prefix, so the whole row text is matched.
        row(list(acts, R.id.activity_list_current_list), "活动名称：魔方家居焕新季").performClick();
        ActivityManagerAct manager = (ActivityManagerAct) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> text(manager, R.id.activity_info_order_num).equals("2"), 5000));
        assertEquals("MF2026A01", text(manager, R.id.activity_manager_code));
        int appShares = shares(server.state().data("mine", MineData.class), 501);
        // The shown share count is 3 plus the share records for 501 that the server holds at this
        // point.
        assertEquals(String.valueOf(3 + appShares), text(manager, R.id.activity_info_share_num));
        assertEquals("3", text(manager, R.id.activity_info_invilite_num));
        assertEquals("2", text(manager, R.id.activity_info_sign_num));
        assertEquals("2", text(manager, R.id.activity_info_sale_num));
        // The deposit is shown in a double's string form.
        assertEquals("1000.0", text(manager, R.id.activity_info_deposit_num));

        // A past activity opens with its own counters.
        row(list(acts, R.id.activity_list_past_list), "活动名称：五一家装惠").performClick();
        ActivityManagerAct past = (ActivityManagerAct) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> text(past, R.id.activity_info_sign_num).equals("2"), 5000));
        assertEquals("MF2026P01", text(past, R.id.activity_manager_code));
        assertEquals("1", text(past, R.id.activity_info_invilite_num));
        assertEquals("1", text(past, R.id.activity_info_sale_num));
    }

    /**
     * A scanned JSON text holding activity, customer and node3 ids opens the process screen.
     * Signing in, buying and each coupon action change the server's sign-up record. Generating an
     * order passes an ActivityRule to the order editor.
     */
    @Test
    public void servingAScannedCustomerSignsInSellsRedeemsAndOpensTheOrderEditor() {
        MainActivity main = main("seller01");
        Session.scan(main, "{\"activityId\":501,\"customerId\":7001,\"node3\":\"3001\"}");
        ProcessActivity process = (ProcessActivity) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> rows(process, R.id.activity_process_coupons_list, 3), 5000));
        assertEquals("刘芳", text(process, R.id.activity_process_customer_name));
        assertEquals("精美抱枕", text(process, R.id.process_sign_in_tv));
        assertEquals("500", text(process, R.id.activity_process_price));
        // Live server record; the assertions below read its fields after each action.
        ActivityData.Signup signup = data.signup(501, 7001);

        AppHost.click(process, R.id.activity_process_sign_in);
        assertTrue(AppHost.waitUntil(() -> text(process, R.id.activity_process_sign_in).equals("已签到"), 5000));
        assertEquals("精美抱枕", signup.sign_gift);
        AppHost.click(process, R.id.activity_process_sure_btn);
        assertTrue(AppHost.waitUntil(() -> text(process, R.id.activity_process_sure_btn).equals("已购买"), 5000));
        assertEquals(1, signup.card);

        RecyclerView coupons = list(process, R.id.activity_process_coupons_list);
        // The use label on the first coupon moves it to status 3.
        coupons.getChildAt(0).findViewById(R.id.user_card_tv).performClick();
        assertTrue(AppHost.waitUntil(() -> signup.coupons.get(0).status == 3, 5000));
        AppHost.settle(300);
        // The second coupon waits for its gift: redeeming it without choosing one is refused,
        // even with a gift chosen on the first one's row.
        ((Spinner) list(process, R.id.activity_process_coupons_list).getChildAt(0).findViewById(R.id.cupons_gift_spinner)).setSelection(1);
        // A gift chosen on row 0 must not count for row 1.
        AppHost.settle(100);
        View ready = list(process, R.id.activity_process_coupons_list).getChildAt(1);
        ready.findViewById(R.id.cupons_off_tv).performClick();
        // Checked straight after the click, with no wait.
        assertTrue(toastIs("请选择礼品"));
        ((Spinner) ready.findViewById(R.id.cupons_gift_spinner)).setSelection(1);
        AppHost.settle(100);
        ready.findViewById(R.id.cupons_off_tv).performClick();
        // Redeeming asks for confirmation in a SweetAlert dialog first.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The redeemed coupon ends at status 1 and stores the chosen gift as grade and name joined
        // together.
        assertTrue(AppHost.waitUntil(() -> signup.coupons.get(1).status == 1, 5000));
        assertEquals("一等奖空气净化器", signup.coupons.get(1).gift);

        AppHost.settle(300);
        AppHost.click(process, R.id.activity_process_generate_order);
        ActivityOrderEditActivity editor = (ActivityOrderEditActivity) AppHost.follow();
        // The editor gets the rule as a serializable intent extra; the test checks its name,
        // district code and single coupon.
        ActivityRule.Result rule = ((ActivityRule) editor.getIntent().getSerializableExtra("ActivityRule")).getResult();
        assertEquals("魔方家居焕新季", rule.getActivityName());
        assertEquals("330106", rule.getDistrictCode());
        assertEquals(1, rule.getYhq().size());
        assertTrue(texts(editor.getWindow().getDecorView()).contains("MF2026A01"));
    }
}
