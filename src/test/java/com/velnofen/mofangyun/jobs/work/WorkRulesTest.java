/*
 * Tests the server-side rules the workbench jobs depend on: team figures looked up by unit and
 * level, guides served in pages, menu permissions by unit and level, and which cards count as on
 * sale. Some tests call the server's JSON endpoints directly with OkHttp through get and post.
 * Others go through the app's screens via Session and AppHost. A new StubServer per test means the
 * accounts and WorkData changed inside one test are discarded afterwards.
 */
package com.velnofen.mofangyun.jobs.work;

import static com.velnofen.mofangyun.jobs.work.Session.count;
import static com.velnofen.mofangyun.jobs.work.Session.rows;
import static com.velnofen.mofangyun.jobs.work.Session.tapRow;
import static com.velnofen.mofangyun.jobs.work.Session.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.card.CardActivity;
import com.velnofen.mofangyun.activity.card.CardDetailActivity;
import com.velnofen.mofangyun.activity.card.CardUseActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.State;
import server.WorkData;
import server.StubServer;

/** What W1-W4 rest on: team figures by unit, guide paging, permissions by unit and level, cards on sale. */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {
    /**
     * Base URL of the app's JSON endpoints; post appends the endpoint name.
     */
    private static final String APP = "http://www.app-server.example/magicCloud/app/";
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
     * Plain blocking GET that returns the body as a string; it runs on the test thread.
     */
    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * Blocking POST of a JSON body. The reply must be a JSON object, or getAsJsonObject throws.
     */
    private static JsonObject post(String endpoint, String body) throws Exception {
        Request request = new Request.Builder().url(APP + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void managersSeeTheTeamFiguresOfTheSellersUnderTheirUnit() throws Exception {
        MainActivity main = Session.workbench("manager01");
        // A manager's workbench shows team figures; the wait on the finished-contract count covers
        // the loading of the other figures.
        assertTrue(AppHost.waitUntil(() -> "12".equals(text(main, R.id.statistics_contract_finish)), 5000));
        assertEquals("注册人数: 36", text(main, R.id.statistics_average1));
        assertEquals("13.89%", text(main, R.id.statistics_average));
        // The seller's today-figures and task sections are hidden for a manager.
        assertEquals(View.GONE, main.findViewById(R.id.work_plant_today_data_continer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mession_continer).getVisibility());
        String menu = rows(main.findViewById(R.id.work_plant_menu_grid));
        // The manager's menu offers guide and report management, but not the seller's own
        // daily-report entry.
        assertTrue(menu, menu.contains("导购管理") && menu.contains("日报管理") && !menu.contains("我的日报"));

        JsonObject shop = post("dataStatistics", "{\"shopId\":101,\"level\":\"1\"}").getAsJsonObject("result");
        JsonObject filiale = post("dataStatistics", "{\"shopId\":2001,\"level\":\"2\"}").getAsJsonObject("result");
        // Shop 101 at level 1 and unit 2001 at level 2 return identical figures: the figures are
        // those of the same team.
        assertEquals(shop, filiale);
        // The on-screen quota equals orderPriceCount as returned by the server.
        assertEquals(text(main, R.id.statistics_contract_quota), shop.get("orderPriceCount").getAsString());
        // An unknown shop gets code "1" instead of a result.
        assertEquals("1", post("dataStatistics", "{\"shopId\":9999,\"level\":\"1\"}").get("code").getAsString());
    }

    @Test
    public void guidesComeInPagesAndANewSearchStartsAtTheFirstPage() {
        // Adds 23 sellers (numbers 03 to 25) to shop 101. With the two guides already listed, this
        // gives 25, as the later counts assert.
        for (int i = 3; i <= 25; i++) {
            State.Account a = new State.Account();
            a.id = 1100 + i;
            a.user_name = "seller" + i;
            a.name = String.format("导购%02d", i);
            a.role = "seller";
            a.grade = "";
            a.shop_id = 101;
            server.state().accounts.add(a);
        }
        MainActivity main = Session.workbench("manager01");
        AppHost.settle(500);
        tapRow(main.findViewById(R.id.work_plant_menu_grid), "导购管理");
        Activity guides = AppHost.follow();
        RecyclerView list = guides.findViewById(R.id.guild_list_recycle);
        // The first page holds 20 guides.
        assertTrue(AppHost.waitUntil(() -> count(list) == 20, 5000));
        // The first scroll to the end loads the last 5 (20 to 25). The second loads nothing and
        // triggers the no-more-data toast. onScrollStateChanged is called by hand because
        // scrollToPosition alone does not report the idle state.
        for (int expected : new int[]{25, 25}) {
            list.scrollToPosition(count(list) - 1);
            AppHost.settle(200);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertTrue(AppHost.waitUntil(() -> count(list) == expected, 5000));
        }
        assertTrue(AppHost.waitUntil(() -> "暂无更多导购数据".equals(ShadowToast.getTextOfLatestToast()), 5000));

        ((EditText) guides.findViewById(R.id.guild_list_search_edit)).setText("导购1");
        AppHost.click(guides, R.id.guild_list_search_btn);
        assertTrue(AppHost.waitUntil(() -> count(list) == 10, 5000));
        assertTrue(rows(list).contains("导购10\n未登录"));
    }

    @Test
    public void permissionsAreTheUnitsOwnAndThePanoramaPageIsServed() throws Exception {
        // Shop 101 at level 1 gets exactly these two permissions, in this order.
        assertEquals("[{\"permission_id\":\"37\",\"name\":\"日报\"},{\"permission_id\":\"38\",\"name\":\"新闻资讯\"}]",
                post("selectPermission", "{\"user_id\":101,\"level\":\"1\"}").get("result").toString());
        JsonObject filiale = post("selectPermission", "{\"user_id\":2001,\"level\":\"2\"}");
        // For unit 2001, the third permission's name carries the panorama page URL, and that page
        // is served by the same host.
        String vr = filiale.getAsJsonArray("result").get(2).getAsJsonObject().get("name").getAsString();
        assertEquals("http://www.app-server.example/files/vr/2001.html", vr);
        assertTrue(get(vr).contains("魔方家居杭州分公司 720° 全景"));
        // a shop asked for at the group level answers for its group
        assertEquals(3, post("selectPermission", "{\"user_id\":101,\"level\":\"3\"}").getAsJsonArray("result").size());
        // An unknown id gets code "1".
        assertEquals("1", post("selectPermission", "{\"user_id\":9999,\"level\":\"1\"}").get("code").getAsString());
    }

    @Test
    public void onlyCardsOnSaleAreListedAndAnUnknownCardShowsNothing() throws Exception {
        // Only the three cards on sale are listed, ids 1 to 3; an unknown card id gets code "1".
        assertEquals("[1,2,3]", ids(post("queryFirstPageCouponsList", "").getAsJsonObject("result")));
        assertEquals("1", post("queryOneFirstPageCoupons", "{\"id\":99}").get("code").getAsString());

        // For a type-3 card the value is shown without the value flag, which is GONE.
        Intent discount = new Intent().putExtra("card_id", 3).putExtra("type", 3);
        Activity detail = AppHost.open(CardDetailActivity.class, discount);
        assertTrue(AppHost.waitUntil(() -> "8.8".equals(text(detail, R.id.card_detail_value)), 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.card_detail_value_flag).getVisibility());
        assertEquals("155", text(detail, R.id.card_detail_left));

        // For an unknown card the value stays empty while the type label is still filled from the
        // intent's type.
        Activity unknown = AppHost.open(CardDetailActivity.class, new Intent().putExtra("card_id", 99).putExtra("type", 2));
        AppHost.settle(1000);
        assertEquals("", text(unknown, R.id.card_detail_value));
        assertEquals("优惠券", text(unknown, R.id.card_detail_type));
    }

    /**
     * Joins the "id" of each entry in result.data with commas and brackets; the empty-builder
     * check keeps a leading comma out. Ids 1, 2, 3 give "[1,2,3]".
     */
    private static String ids(JsonObject result) {
        StringBuilder b = new StringBuilder();
        result.getAsJsonArray("data").forEach(e -> b.append(b.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("id")));
        return "[" + b + "]";
    }

    @Test
    public void noCardsOnSaleOrNoShopsForACardEndTheLoading() {
        // Setting start_day to 1 on every card leaves none on sale, and card 1 loses all its
        // shops.
        WorkData work = server.state().data("work", WorkData.class);
        for (WorkData.Card c : work.cards) {
            c.start_day = 1;
            if (c.id == 1) c.shops.clear();
        }
        Activity cards = AppHost.open(CardActivity.class, new Intent());
        // The latest dialog right after opening is the list's loading dialog; the test requires it
        // to close even though the list is empty.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.waitUntil(() -> !loading.isShowing(), 5000));
        assertEquals(0, count(cards.findViewById(R.id.card_list)));

        Activity shops = AppHost.open(CardUseActivity.class, new Intent().putExtra("card_id", 1));
        Dialog shopsLoading = ShadowDialog.getLatestDialog();
        // The shops screen has its own loading dialog; checking it is a different object keeps the
        // wait from passing on the old, already closed one.
        assertTrue(shopsLoading != loading);
        assertTrue(AppHost.waitUntil(() -> !shopsLoading.isShowing(), 5000));
        // A card with no shops ends loading with an empty list.
        assertEquals(0, count(shops.findViewById(R.id.card_use_rv)));
    }
}
