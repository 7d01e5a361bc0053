/*
 * End-to-end tests of the personal-centre jobs, run under Robolectric against a StubServer started
 * fresh for each test. Each test enters through MineSession, either personalCentre or logIn, then
 * drives screens with AppHost clicks and typed text and checks toasts and view texts. It then
 * confirms the effect in the server's state: an account's phone or user name, or the stored point
 * records. Each screen opened through open or AppHost.follow is the activity started by the
 * previous tap, so the steps must run in the order written.
 */
package com.velnofen.mofangyun.jobs.mine;

import static com.velnofen.mofangyun.jobs.mine.MineSession.open;
import static com.velnofen.mofangyun.jobs.mine.MineSession.personalCentre;
import static com.velnofen.mofangyun.jobs.mine.MineSession.text;
import static com.velnofen.mofangyun.jobs.mine.MineSession.texts;
import static com.velnofen.mofangyun.jobs.mine.MineSession.toastShows;
import static com.velnofen.mofangyun.jobs.mine.MineSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.activity.mine.AboutActivity;
import com.velnofen.mofangyun.activity.mine.BindPhoneVerifyActivity;
import com.velnofen.mofangyun.activity.mine.ChangeAccountActivity;
import com.velnofen.mofangyun.activity.mine.ChangePhoneSecondAcitvity;
import com.velnofen.mofangyun.activity.mine.DisclaimerActivity;
import com.velnofen.mofangyun.activity.mine.FeedBackActivity;
import com.velnofen.mofangyun.activity.mine.HelpAndFeedBackActivity;
import com.velnofen.mofangyun.activity.mine.HelpAndFeedBackDetialesActivity;
import com.velnofen.mofangyun.activity.mine.MinePointActivity;
import com.velnofen.mofangyun.activity.mine.MinePointDetailActivity;
import com.velnofen.mofangyun.activity.mine.MyInvalidataActivity;
import com.velnofen.mofangyun.utils.UrlTools;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppHost;
import server.MineData;
import server.StubServer;

/** Jobs M1-M7: bound phone, invitation QR, about, login account, help, points, points for sharing. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Started before and shut down after every test; the seller with id 1001 is the account whose
     * server-side record the jobs check.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private int sharePoints(int sellerId) {
        // Counts the stored integral records of one seller whose type_index is 1, the source the
        // share tests look at; records of other sources and sellers are ignored.
        int n = 0;
        for (MineData.Integral i : server.state().data("mine", MineData.class).integrals) {
            if (i.seller_id == sellerId && i.type_index == 1) n++;
        }
        return n;
    }

    @Test
    public void m1_theBoundPhoneIsVerifiedChangedAndTheNewOneShows() {
        MainActivity main = personalCentre();
        // The bound phone is shown with its middle four digits masked.
        assertEquals("138****0001", text(main, R.id.binding_phone_tv));
        BindPhoneVerifyActivity verify = open(main, R.id.binding_phone_continer, BindPhoneVerifyActivity.class);
        assertEquals("138****0001", text(verify, R.id.change_phone_already_bindphone));
        AppHost.click(verify, R.id.change_phone_get_code);
        toastShows("验证码已发送,请稍候");
        // The code is taken from the server's record of the last SMS sent to that number, so the
        // test always types the code really sent.
        type(verify, R.id.change_phone_code_edit, server.state().lastSms("13800000001"));
        ChangePhoneSecondAcitvity second = open(verify, R.id.change_phone_sure, ChangePhoneSecondAcitvity.class);

        // A seven-digit number is refused with a toast, while the 11-digit one typed next gets a
        // code.
        type(second, R.id.change_phone_second_account_edit, "1390000");
        AppHost.click(second, R.id.change_second_phone_get_code);
        toastShows("请输入正确的手机号");
        type(second, R.id.change_phone_second_account_edit, "13900000009");
        AppHost.click(second, R.id.change_second_phone_get_code);
        toastShows("验证码已发送,请稍候");
        type(second, R.id.change_phone_second_second_get_code, server.state().lastSms("13900000009"));
        AppHost.click(second, R.id.change_phone_second_sure);
        toastShows("修改绑定手机成功");
        // Success finishes the second screen, and the server's record for account 1001 now holds
        // the new number.
        assertTrue(second.isFinishing());
        assertEquals("13900000009", server.state().accountById(1001).phone);

        // Both screens close and the personal centre re-reads the phone.
        shadowOf(verify).receiveResult(second.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(verify.isFinishing());
        shadowOf(main).receiveResult(verify.getIntent(), Activity.RESULT_CANCELED, null);
        assertEquals("139****0009", text(main, R.id.binding_phone_tv));
    }

    @Test
    public void m2_theInvitationQrCodeShowsAndIsSharedToMoments() {
        MainActivity main = personalCentre();
        MyInvalidataActivity invite = open(main, R.id.invitation_code_continer, MyInvalidataActivity.class);
        ImageView qr = invite.findViewById(R.id.invalidate_qrcode_imv);
        // The QR image is set asynchronously, so its drawable is polled for up to 10 seconds.
        assertTrue(AppHost.waitUntil(() -> qr.getDrawable() != null, 10000));

        AppHost.click(invite, R.id.invalidate_qrcode_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // texts walks the dialog's decor view, so the check covers every visible label in the
        // share dialog.
        assertTrue(texts(share.getWindow().getDecorView()).contains("朋友圈"));
        // Counted before the tap so the wait below looks for exactly one new share record.
        int before = sharePoints(1001);
        share.findViewById(R.id.share_moments_imv).performClick();
        // The dialog closes at once, while the record only arrives later, hence the wait that
        // follows.
        assertFalse(share.isShowing());
        // A share point is stored only once the poster (invitation picture with the QR code) was
        // made and handed to WeChat.
        assertTrue(AppHost.waitUntil(() -> sharePoints(1001) == before + 1, 10000));
    }

    @Test
    public void m3_aboutShowsTheVersionDialsServiceOpensTheDisclaimerAndChecksForUpdates() {
        MainActivity main = personalCentre();
        AboutActivity about = open(main, R.id.about_continer, AboutActivity.class);
        // The version label is expected to read v1.0.
        assertEquals("v1.0", text(about, R.id.about_vision));

        AppHost.click(about, R.id.about_phone_continer);
        // The phone row starts an ACTION_DIAL intent, which AppHost records and hands back here
        // instead of dialling.
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // The disclaimer is opened from the about screen, and about stays the activity clicked
        // afterwards.
        DisclaimerActivity disclaimer = open(about, R.id.disclaimer_of_liability_continer, DisclaimerActivity.class);
        assertTrue(texts(disclaimer.getWindow().getDecorView()).contains("仅供参考"));

        // The published version is the installed one, then an older one, then a newer one.
        AppHost.click(about, R.id.about_vision_continer);
        toastShows("当前已是最新版本");
        // Setting the published versoinName to 0 makes it older than the installed version, and
        // the same up-to-date toast appears; setting it to 2 below makes it newer.
        server.state().appVersions.get(0).versoinName = 0;
        AppHost.click(about, R.id.about_vision_continer);
        toastShows("当前已是最新版本");
        // The services base URL must still hold this value after a check that found no newer
        // version.
        assertEquals("http://www.app-server.example/magic_cloud2.0_shenhe/app/", UrlTools.Services);
        server.state().appVersions.get(0).versoinName = 2;
        AppHost.click(about, R.id.about_vision_continer);
        // The update dialog appears only after an asynchronous reply, so the latest dialog is
        // polled for up to 5 seconds until it carries the update title; its body then holds the
        // release notes.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本更新"), 5000));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("优化活动列表"));
    }

    @Test
    public void m4_theLoginAccountIsChangedAndTheNewOneLogsIn() {
        MainActivity main = personalCentre();
        assertEquals("seller01", text(main, R.id.user_account_tv));
        ChangeAccountActivity change = open(main, R.id.change_account_continer, ChangeAccountActivity.class);
        assertEquals("seller01", text(change, R.id.change_account_edit));

        // Three attempts in order: an empty name, a name another account already uses, and a free
        // name; only the last succeeds.
        type(change, R.id.change_account_edit, "");
        AppHost.click(change, R.id.change_account_btn);
        toastShows("请输入新的账号");
        type(change, R.id.change_account_edit, "manager01");
        AppHost.click(change, R.id.change_account_btn);
        toastShows("该账号已存在");
        type(change, R.id.change_account_edit, "zhangxw");
        AppHost.click(change, R.id.change_account_btn);
        toastShows("修改账号成功");
        // After success the screen finishes and LoginActivity starts, so the renamed account must
        // log in again.
        assertTrue(change.isFinishing());
        assertEquals(LoginActivity.class, AppHost.follow().getClass());
        assertEquals("zhangxw", server.state().accountById(1001).user_name);

        // Logs in with the new name and the unchanged password, then switches to the
        // personal-centre tab to read the shown name.
        MainActivity again = MineSession.logIn("zhangxw", "123456");
        MineSession.tab(again, R.id.navigation_notifications);
        assertEquals("zhangxw", text(again, R.id.user_account_tv));
    }

    @Test
    public void m5_helpListsQuestionsByTypeOpensTheAnswerPageAndFeedback() throws Exception {
        // Opened directly with a plain intent, without logging in first.
        HelpAndFeedBackActivity help = AppHost.open(HelpAndFeedBackActivity.class, new Intent());
        ExpandableListView list = help.findViewById(R.id.help_and_feedback_list);
        // The adapter is set only after the question list arrives, so it is polled first; the
        // three groups are the three question types.
        assertTrue(AppHost.waitUntil(() -> list.getExpandableListAdapter() != null, 5000));
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        AppHost.settle(100);
        // Child 1 of group 0 is turned into a flat list position; subtracting the first visible
        // position makes it an index among the attached children, valid only while that row is on
        // screen.
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        View question = list.getChildAt(row - list.getFirstVisiblePosition());
        assertEquals("如何修改登录账号？", text(question, R.id.help_and_feedback_list_item_layout_tv2));
        // Clicking the flat position starts the answer page for that question.
        list.performItemClick(question, row, 1);

        HelpAndFeedBackDetialesActivity detail = (HelpAndFeedBackDetialesActivity) AppHost.follow();
        // The shadow WebView records the last URL loaded, which carries the question id.
        String url = shadowOf((WebView) detail.findViewById(R.id.help_and_feedback_detiales_web)).getLastLoadedUrl();
        assertTrue(url, url.contains("'q_id': 102"));
        // The same URL is fetched with a plain OkHttpClient to check that the server answers with
        // HTML holding the answer text; try-with-resources closes the response.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.header("Content-Type").startsWith("text/html"));
            assertTrue(page.body().string().contains("修改成功后请用新账号重新登录"));
        }

        AppHost.click(help, R.id.help_and_feedback_btn);
        // The feedback button's intent is checked by its component class name.
        assertEquals(FeedBackActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** Opens 积分管理 from the workbench's menu. */
    private MinePointActivity pointsFromWorkbench(MainActivity main) {
        // Switching to the dashboard tab shows the workbench grid.
        MineSession.tab(main, R.id.navigation_dashboard);
        RecyclerView menu = main.findViewById(R.id.work_plant_menu_grid);
        View item = null;
        // Scans only the attached grid children and keeps the last one whose texts contain the
        // menu title; assertNotNull fails the test when none does.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("积分管理")) item = menu.getChildAt(i);
        }
        assertNotNull(item);
        item.performClick();
        return (MinePointActivity) AppHost.follow();
    }

    @Test
    public void m6_pointsShowTheTotalAndEachSourcesRecordsPageByPage() {
        MinePointActivity points = pointsFromWorkbench(MineSession.logIn("seller01", "123456"));
        // Seller01 starts with 84 points in the server data, so the total label is polled until it
        // shows that.
        assertTrue(AppHost.waitUntil(() -> "84".equals(text(points, R.id.mine_point_totle)), 5000));

        // The share-points row opens the record list for that source.
        MinePointDetailActivity detail = open(points, R.id.share_point_continer, MinePointDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.mine_point_detail_recycle);
        // The first page holds 10 records, newest first, with a one-point share at the top.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 5000));
        AppHost.settle(100);
        View first = list.getChildAt(0);
        assertEquals("【分享】 全屋定制直降活动", text(first, R.id.mine_point_list_item_title));
        assertEquals("+ 1", text(first, R.id.mine_point_list_item_point));

        // Scrolling to the last row loads the next page, bringing the list to 12 records in all;
        // scrolling to row 11 then asks for more and the app answers with a toast.
        list.smoothScrollToPosition(9);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 12, 5000));
        AppHost.settle(100);
        list.smoothScrollToPosition(11);
        toastShows("没有更多积分了");

        // The order-points row opens the same activity class for another source, which has 2
        // records.
        MinePointDetailActivity orders = open(points, R.id.order_point_continer, MinePointDetailActivity.class);
        RecyclerView orderList = orders.findViewById(R.id.mine_point_detail_recycle);
        assertTrue(AppHost.waitUntil(() -> orderList.getAdapter() != null && orderList.getAdapter().getItemCount() == 2, 5000));
    }

    @Test
    public void m7_sharingEarnsPointsAndTheTotalGrows() {
        // main is kept because the test returns to its personal-centre tab after opening points.
        MainActivity main = MineSession.logIn("seller01", "123456");
        MinePointActivity points = pointsFromWorkbench(main);
        assertTrue(AppHost.waitUntil(() -> "84".equals(text(points, R.id.mine_point_totle)), 5000));

        MineSession.tab(main, R.id.navigation_notifications);
        MyInvalidataActivity invite = open(main, R.id.invitation_code_continer, MyInvalidataActivity.class);
        AppHost.settle(500);
        AppHost.click(invite, R.id.invalidate_qrcode_share);
        // The seller's group has its mini program bound, so 微信好友 sends the mini program card.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_imv).performClick();
        // Seller 1001 had 12 share records before (as m6 shows), so 13 means the share added
        // exactly one.
        assertTrue(AppHost.waitUntil(() -> sharePoints(1001) == 13, 10000));

        ((SwipeRefreshLayout.OnRefreshListener) points).onRefresh();
        // One share point added to 84 makes 85.
        assertTrue(AppHost.waitUntil(() -> "85".equals(text(points, R.id.mine_point_totle)), 5000));
        MinePointDetailActivity detail = open(points, R.id.share_point_continer, MinePointDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.mine_point_detail_recycle);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 5000));
        // Records are listed newest first, so the invitation share now heads the list.
        assertEquals("【分享】 邀请", text(list.getChildAt(0), R.id.mine_point_list_item_title));
    }
}
