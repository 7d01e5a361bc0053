/*
 * Runs the workbench jobs end to end: the seller's dashboard figures and phone report, the menu
 * limited by each user's unit permissions, the guide list with its tabs and search, and the card
 * list, detail and usable-shops screens. Most tests log in through Session.workbench, which leaves
 * the main screen on its workbench tab. Each test then reads texts and list rows, or taps rows,
 * and awaits asynchronous loads with AppHost.waitUntil. A StubServer is started before every test
 * and stopped after it, so the accounts and data are reset each time.
 */
package com.velnofen.mofangyun.jobs.work;

import static com.velnofen.mofangyun.jobs.work.Session.count;
import static com.velnofen.mofangyun.jobs.work.Session.rows;
import static com.velnofen.mofangyun.jobs.work.Session.tapRow;
import static com.velnofen.mofangyun.jobs.work.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.BrandPanorameActivity;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.card.CardActivity;
import com.velnofen.mofangyun.activity.card.CardDetailActivity;
import com.velnofen.mofangyun.activity.card.CardUseActivity;
import com.velnofen.mofangyun.activity.guild.GuildListActivity;
import com.velnofen.mofangyun.activity.news.NewsInforActivity;
import com.velnofen.mofangyun.fragment.WorkPlantFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.StubServer;

/** Jobs W1-W4: dashboard, menu by permission, guide list, cards. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    /**
     * A new server per test; w3 reads its socket map to confirm a seller is online.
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

    /**
     * Only the latest toast is compared, and no toast gives false.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void w1DashboardShowsTheSellersTasksAndTodaysFiguresAndRefreshes() {
        MainActivity main = Session.workbench("seller01");
        // The activity name is set only after the dashboard data arrives, so waiting on it covers
        // the other fields read next.
        assertTrue(AppHost.waitUntil(() -> "魔方家居焕新季".equals(text(main, R.id.activity_name_tv)), 5000));
        assertEquals("10", text(main, R.id.singular_number_tv));
        assertEquals("完成数 2", text(main, R.id.singular_number_finish));
        assertEquals("80%", text(main, R.id.checkin_rate_tv));
        assertEquals("完成率 33.33%", text(main, R.id.checkin_rate_finish_tv));
        assertEquals("完成数 1", text(main, R.id.activity_card_finish_tv));
        // rows lays out the task list first if nothing has, so its rows exist to be read; each
        // target appears as its own line.
        String tasks = rows(main.findViewById(R.id.sale_task_recycle));
        assertTrue(tasks, tasks.contains("200000\n") && tasks.contains("120000\n"));
        assertEquals("1", text(main, R.id.new_buy_card_tv));
        assertEquals("0", text(main, R.id.invite_customers_tv));

        // The report dialog checks the phone number locally: a seven-digit number is refused
        // before anything is sent.
        AppHost.click(main, R.id.report_phone_btn);
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.report_dialog_name_edit)).setText("马丽");
        ((EditText) report.findViewById(R.id.report_dialog_phone_edit)).setText("1391234");
        report.findViewById(R.id.commit_dialog_sure_tv).performClick();
        assertTrue(toastIs("请输入正确手机号码"));
        ((EditText) report.findViewById(R.id.report_dialog_phone_edit)).setText("13912345678");
        report.findViewById(R.id.commit_dialog_sure_tv).performClick();
        // A valid eleven-digit number is sent, and the server's success is shown as a toast.
        assertTrue(AppHost.waitUntil(() -> toastIs("报备成功"), 5000));

        // Refreshing calls onRefresh on the workbench fragment directly, just as a pull-to-refresh
        // gesture would.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlantFragment) ((WorkPlantFragment) f).onRefresh();
        }
        // After the refresh the invited-customer count rises from 0 to 1, the report just made.
        assertTrue(AppHost.waitUntil(() -> "1".equals(text(main, R.id.invite_customers_tv)), 5000));
    }

    @Test
    public void w2MenuOpensWhatTheUnitMayUseAndRefusesTheRest() {
        MainActivity main = Session.workbench("seller01");
        RecyclerView menu = main.findViewById(R.id.work_plant_menu_grid);
        // The menu grid fills after a permission request, so the test settles before tapping.
        AppHost.settle(500);
        // A seller's unit lacks the panorama permission, so tapping it only shows a not-available
        // toast.
        tapRow(menu, "品牌全景");
        assertTrue(toastIs("抱歉，该功能暂未开通"));
        tapRow(menu, "知识库");
        assertEquals(NewsInforActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // A group user's unit has the panorama permission; its page URL, built from the unit id,
        // is passed as the vrUrl extra.
        MainActivity group = Session.workbench("group01");
        RecyclerView groupMenu = group.findViewById(R.id.work_plant_menu_grid);
        AppHost.settle(500);
        tapRow(groupMenu, "品牌全景");
        Intent panorama = AppHost.nextStarted();
        assertEquals(BrandPanorameActivity.class.getName(), panorama.getComponent().getClassName());
        assertEquals("http://www.app-server.example/files/vr/3001.html", panorama.getStringExtra("vrUrl"));
    }

    @Test
    public void w3GuideListFiltersByLoginStateAndName() {
        Session.workbench("seller01");
        // Logging seller01 in first and waiting for its socket makes that guide show as logged in
        // on the manager's list.
        assertTrue(AppHost.waitUntil(() -> server.state().sockets.containsKey(1001), 5000));
        MainActivity main = Session.workbench("manager01");
        RecyclerView menu = main.findViewById(R.id.work_plant_menu_grid);
        AppHost.settle(500);
        tapRow(menu, "导购管理");
        Activity guides = AppHost.follow();
        assertTrue(guides instanceof GuildListActivity);
        RecyclerView list = guides.findViewById(R.id.guild_list_recycle);
        // The manager sees two guides on the first tab.
        assertTrue(AppHost.waitUntil(() -> count(list) == 2, 5000));

        TabLayout tabs = guides.findViewById(R.id.guild_list_tab);
        // The third tab keeps only logged-out guides: one row, showing name and status on
        // consecutive lines.
        tabs.getTabAt(2).select();
        assertTrue(AppHost.waitUntil(() -> count(list) == 1, 5000));
        assertTrue(rows(list).contains("李明\n未登录"));

        tabs.getTabAt(0).select();
        ((EditText) guides.findViewById(R.id.guild_list_search_edit)).setText("张晓");
        AppHost.click(guides, R.id.guild_list_search_btn);
        assertTrue(AppHost.waitUntil(() -> count(list) == 1 && rows(list).contains("张晓雯\n已登录"), 5000));

        ((EditText) guides.findViewById(R.id.guild_list_search_edit)).setText("王五");
        AppHost.click(guides, R.id.guild_list_search_btn);
        // A search with no match shows the no-more-data toast and empties the list.
        assertTrue(AppHost.waitUntil(() -> toastIs("暂无更多导购数据"), 5000));
        assertEquals(0, count(list));
    }

    @Test
    public void w4CardListOpensTheCardsDetailAndItsShops() {
        // The card list opens without logging in.
        CardActivity cards = AppHost.open(CardActivity.class, new Intent());
        RecyclerView list = cards.findViewById(R.id.card_list);
        assertTrue(AppHost.waitUntil(() -> count(list) == 3, 5000));
        // Taps the card whose row shows its spending threshold, then reads the detail once its
        // value has loaded.
        tapRow(list, "满3000.0使用");
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof CardDetailActivity);
        assertTrue(AppHost.waitUntil(() -> "200.0".equals(text(detail, R.id.card_detail_value)), 5000));
        assertEquals("优惠券", text(detail, R.id.card_detail_type));
        assertEquals("9.9", text(detail, R.id.card_detail_price));
        assertEquals("128", text(detail, R.id.card_detail_salenum));
        assertEquals("372", text(detail, R.id.card_detail_left));
        assertTrue(text(detail, R.id.card_detail_explain).startsWith("1. 单笔订单满3000元可用"));

        // The shops entry opens the card's usable-shops screen.
        AppHost.click(detail, R.id.card_use_group);
        Activity shops = AppHost.follow();
        assertTrue(shops instanceof CardUseActivity);
        RecyclerView shopList = shops.findViewById(R.id.card_use_rv);
        assertTrue(AppHost.waitUntil(() -> count(shopList) == 2, 5000));
        // The loading dialog is closed once the two shops arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each shop shows its name with its address on the next line, in server order.
        assertTrue(rows(shopList).contains("魔方家居西湖旗舰店\n杭州市西湖区文三路88号\n魔方家居滨江店\n杭州市滨江区江南大道1200号"));
    }
}
