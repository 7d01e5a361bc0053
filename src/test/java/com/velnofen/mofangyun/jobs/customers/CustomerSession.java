package com.velnofen.mofangyun.jobs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.customer.CustomerDetialActivity;
import com.velnofen.mofangyun.activity.customer.CustomerManagerActivity;
import com.velnofen.mofangyun.activity.login.LoginActivity;

import org.robolectric.shadows.ShadowToast;

import server.AppHost;

/** What the customer tests do as a user: log in, open the workbench and the customer list, find rows, read. */
final class CustomerSession {
    private CustomerSession() {
    }

    /** Logs in on the login screen and shows the workbench tab of the main screen it opens. */
    static MainActivity workbench(String account) {
        LoginActivity login = AppHost.open(LoginActivity.class, new Intent());
        type(login, R.id.login_user_edit, account);
        type(login, R.id.login_pwd_edit, "123456");
        AppHost.click(login, R.id.login_login_btn);
        MainActivity main = follow(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_dashboard);
        AppHost.settle(500);
        return main;
    }

    /** Workbench menu "客户管理" -> the customer list, once its first page is shown. */
    static CustomerManagerActivity customerList(String account) {
        MainActivity main = workbench(account);
        row(main.findViewById(R.id.work_plant_menu_grid), "客户管理").performClick();
        CustomerManagerActivity list = follow(CustomerManagerActivity.class);
        assertTrue("list loaded", AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) > 0, 5000));
        return list;
    }

    /** Searches the seller's list for a name and opens that customer's detail. */
    static CustomerDetialActivity detail(String name) {
        CustomerManagerActivity list = customerList("seller01");
        type(list, R.id.customer_search_edit, name);
        AppHost.click(list, R.id.customer_search_btn);
        RecyclerView rows = list.findViewById(R.id.customer_manager_list);
        assertTrue(AppHost.waitUntil(() -> rows.getAdapter().getItemCount() == 1, 5000));
        AppHost.settle(100);
        row(rows, name).findViewById(R.id.customer_list_item_detail).performClick();
        CustomerDetialActivity detail = follow(CustomerDetialActivity.class);
        assertTrue(AppHost.waitUntil(() -> name.equals(text(detail, R.id.customer_detail_name)), 5000));
        AppHost.settle(200);
        return detail;
    }

    static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The shown row of a list (or any child of a view group) that holds the text. */
    static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** Clicks the text view showing exactly this text (a title bar action, a dialog button). */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            AppHost.settle(100);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (texts(((ViewGroup) root).getChildAt(i)).contains(text)) {
                    clickText(((ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** All texts shown in a view, one a line. */
    static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with exactly this text. */
    static void toastShows(String text) {
        assertTrue("toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast(),
                AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** The intent of the next screen of the app the app started (other apps' screens, as the permission request, are passed over). */
    static Intent started(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        assertTrue("no " + expected.getSimpleName() + " started", AppHost.waitUntil(() -> {
            next[0] = AppHost.nextStarted();
            return next[0] != null && next[0].getComponent() != null;
        }, 5000));
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the next screen the app started, which must be of the class expected. */
    static <T extends Activity> T follow(Class<T> expected) {
        return AppHost.open(expected, started(expected));
    }
}
