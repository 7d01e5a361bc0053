/*
 * Shared setup and helpers for the daily-job tests, with a fresh StubServer started before each
 * test and shut down after it, so the server field holds a live server only between those two
 * hooks. logIn copies an account's profile from the server's state into the app's preferences.
 * fromWorkbench then drives MainActivity to the workbench tab, taps the named menu row and returns
 * the activity that tap started. The other static helpers wait on conditions, find laid-out
 * RecyclerView rows, read and type text, and walk the latest popup's date picker, pumping the main
 * looper through AppHost between steps.
 */
package com.velnofen.mofangyun.jobs.daily;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.model.WorkPlantMenu;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.AccountRoutes;
import server.AppHost;
import server.DailyData;
import server.StubServer;

/** The stand-in server, log-in state, the workbench entry and list taps for the daily jobs' tests. */
abstract class DailyTestBase {
    /**
     * Set anew by startServer for every test; daily() reads its shared state.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Stores the account's profile in the prefs as LoginActivity.saveUserInfo does. */
    void logIn(String account) {
        // Builds the user JSON through AccountRoutes from the server's current state, for the
        // account found by the login name passed in.
        JsonObject u = AccountRoutes.user(server.state(), server.state().accountByLogin(account));
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setLogin(true);
        sp.setRole(str(u, "role"));
        // id and shop_id are read with getAsInt, so they must be present and numeric; the string
        // fields go through str and may be absent or JSON null.
        sp.setUserID(u.get("id").getAsInt());
        sp.setName(str(u, "name"));
        sp.setBelongCompany(str(u, "filiale"));
        sp.setShopId(u.get("shop_id").getAsInt());
        sp.setNode3Id(str(u, "node3"));
        sp.setNode2Id(str(u, "node2"));
        sp.setGrade(str(u, "grade"));
    }

    private static String str(JsonObject o, String key) {
        // Gives null for both a missing key and an explicit JSON null, so neither getAsString on
        // JsonNull nor a NullPointerException is reached.
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** Opens the main screen, switches to the workbench and taps the named menu item. */
    static Activity fromWorkbench(String item) {
        MainActivity main = AppHost.open(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_dashboard);
        RecyclerView grid = main.findViewById(R.id.work_plant_menu_grid);
        // The grid is filled only once the user permission is stored, so this waits for both that
        // and a laid-out row for the item, failing the test after 10 seconds.
        until(() -> SharePerforenceUtils.getInstance(main).getUserPermission() != null && row(grid, item) != null);
        while (AppHost.nextStarted() != null) ; // what Main started by itself
        row(grid, item).performClick();
        return AppHost.follow();
    }

    private static View row(RecyclerView grid, String item) {
        // Only children currently attached to the grid are searched, so an item scrolled out of
        // view is not found and null is returned.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            // Rows are matched through the WorkPlantMenu set as the view's tag, comparing its name
            // exactly.
            if (tag instanceof WorkPlantMenu && item.equals(((WorkPlantMenu) tag).getName())) return grid.getChildAt(i);
        }
        return null;
    }

    /** The shown row at an adapter position, after the list has laid it out. */
    static View row(RecyclerView list, int position) {
        // Scrolling makes the list bind the position, but findViewHolderForAdapterPosition stays
        // null until the next layout pass, hence the wait.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void until(BooleanSupplier condition) {
        // The limit is 10000 ms; a false result fails the test with an AssertionError here instead
        // of a later step meeting a null view.
        assertTrue(AppHost.waitUntil(condition, 10000));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    DailyData daily() {
        // The "daily" part of the server state, mapped to DailyData.
        return server.state().data("daily", DailyData.class);
    }

    static int count(RecyclerView list) {
        // Counts adapter items rather than child views, so rows not yet laid out are included; a
        // list with no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** All shown texts under a view, one a line. */
    static String texts(View view) {
        // A TextView adds its text and a newline; the root's own visibility is never checked, only
        // that of the children below it.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View c = ((ViewGroup) view).getChildAt(i);
                // Children that are INVISIBLE or GONE are skipped with their whole subtree; a row
                // with a visible title "A" and a gone subtitle gives "A\n".
                if (c.getVisibility() == View.VISIBLE) all.append(texts(c));
            }
        }
        return all.toString();
    }

    static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Walks the date picker (year, month, day lists) that the year view opens. */
    static void pickDate(Activity a, int yearView, LocalDate date) {
        AppHost.click(a, yearView);
        RecyclerView list = popup().findViewById(R.id.daily_date_list);
        // years: the last few up to this one, oldest first; then months 1-12; then the month's days
        int years = list.getAdapter().getItemCount();
        // Years are indexed from the end: with 5 year rows and a date two years back, the row is 5
        // - 1 - 2 = 2, so the date's year must be among the listed years.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        row(list, years - 1 - (thisYear - date.getYear())).findViewById(R.id.date_name_tv).performClick();
        // Each tap refills the list with the next level, so the looper runs 100 ms before the next
        // row is looked up; months and days start at 1, hence the minus one for both.
        AppHost.settle(100);
        row(list, date.getMonthValue() - 1).findViewById(R.id.date_name_tv).performClick();
        AppHost.settle(100);
        row(list, date.getDayOfMonth() - 1).findViewById(R.id.date_name_tv).performClick();
        AppHost.settle(100);
    }

    /** What the last popup shown holds. */
    static View popup() {
        // Robolectric's shadow of the application records the most recently shown popup window;
        // assertNotNull fails the test when none was shown.
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        return pop.getContentView();
    }
}
