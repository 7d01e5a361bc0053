/*
 * Test helpers for the activity jobs, run under Robolectric. logIn writes a seeded stub-server
 * account's profile into the app's shared preferences, so screens opened afterwards find that user
 * logged in. scan clicks the main title bar's left view, then opens the scanner activity that
 * click started. It types the code there, confirms, and feeds the scanner's result back to the
 * main activity. texts, withText and first search a view tree depth-first, and toastIs checks the
 * latest toast.
 */
package com.velnofen.mofangyun.jobs.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.witget.TitleBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AccountRoutes;
import server.AppHost;
import server.State;
import server.StubServer;

/** Shared steps of the activity jobs' tests. */
final class Session {
    private Session() {
    }

    /** Keeps the seeded account's profile as LoginActivity.saveUserInfo does after sellerLogin and selectIfBinding. */
    static void logIn(StubServer server, String login) {
        State st = server.state();
        State.Account a = st.accountByLogin(login);
        // Filiale and node ids come from the user JSON that AccountRoutes builds from the state,
        // not from the account fields.
        JsonObject u = AccountRoutes.user(st, a);
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setLogin(true);
        sp.setRole(a.role);
        sp.setUserID(a.id);
        sp.setUserName(a.user_name);
        sp.setName(a.name);
        sp.setPhone(a.phone);
        sp.setBelongCompany(str(u, "filiale"));
        sp.setShopId(a.shop_id);
        sp.setNode3Id(str(u, "node3"));
        sp.setNode2Id(str(u, "node2"));
        sp.setXcxId(str(u, "xcx_id"));
        sp.setGrade(a.grade);
        State.Unit group = st.group(a);
        // The WeChat-binding flag is written only when the account has a group with an xcx_id;
        // otherwise whatever the cleared preferences hold is left.
        if (group != null && group.xcx_id != null) sp.setBindWeichat(group.xcx_bound ? "1" : "0");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Returns null for a missing key or a JSON null, because getAsString on JsonNull would
        // throw.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Scans the text on the main screen's scanner and hands the scanner's result back to it. */
    static void scan(MainActivity main, String code) {
        TitleBar bar = (TitleBar) main.findViewById(R.id.main_titlebar);
        try {
            // mLeftView is read by reflection, so a rename of that TitleBar field breaks this
            // lookup.
            java.lang.reflect.Field left = TitleBar.class.getDeclaredField("mLeftView");
            left.setAccessible(true);
            ((View) left.get(bar)).performClick();
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
        // The intent the click started must target CaptureActivity; it is also reused below as the
        // request intent of the result.
        Intent scanner = AppHost.nextStarted();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        CaptureActivity capture = AppHost.open(CaptureActivity.class, scanner);
        // The code goes into the first EditText found, and the button whose whole text is 确定
        // confirms it.
        first(capture.getWindow().getDecorView(), EditText.class).setText(code);
        withText(capture.getWindow().getDecorView(), "确定").performClick();
        // Delivers the scanner's result code and data to the main activity, as the system would
        // when the scanner finishes.
        shadowOf(main).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** The texts of the visible text views under view, one a line. */
    static String texts(View view) {
        // The root's own visibility is not checked, only that of the children below it.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Invisible or gone children are skipped together with their whole subtree.
                if (g.getChildAt(i).getVisibility() == View.VISIBLE) all.append(texts(g.getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The first text view under view showing exactly text, or null. */
    static TextView withText(View view, String text) {
        // A TextView ends the search in its branch whether or not it matches, and the match must
        // be the whole text exactly.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first view of the type under view, or null. */
    static <T extends View> T first(View view, Class<T> type) {
        // Pre-order search: the view itself is tested before its children, so a matching parent
        // wins.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T t = first(((ViewGroup) view).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static boolean toastIs(String text) {
        // False when no toast has been shown, since the latest text is then null.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
