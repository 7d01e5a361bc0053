package com.velnofen.mofangyun.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.login.LoginActivity;

import org.robolectric.shadows.ShadowToast;

import server.AppHost;

/** What the personal-centre tests do as a user: log in, open the personal tab, type, read. */
final class MineSession {
    private MineSession() {
    }

    /** Logs in on the login screen and returns the main screen it opens. */
    static MainActivity logIn(String account, String password) {
        LoginActivity login = AppHost.open(LoginActivity.class, new Intent());
        type(login, R.id.login_user_edit, account);
        type(login, R.id.login_pwd_edit, password);
        AppHost.click(login, R.id.login_login_btn);
        Activity main = AppHost.follow();
        AppHost.settle(300);
        // The main screen asks for permissions (a system screen); nothing the user opens.
        while (AppHost.nextStarted() != null) {
            continue;
        }
        return (MainActivity) main;
    }

    /** Logs the seeded seller in and shows the personal centre tab. */
    static MainActivity personalCentre() {
        MainActivity main = logIn("seller01", "123456");
        tab(main, R.id.navigation_notifications);
        return main;
    }

    /** Picks a tab of the main screen's bottom navigation. */
    static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(item);
        AppHost.settle(100);
    }

    /** Taps a view and opens the activity the tap starts, of the given class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        AppHost.click(from, id);
        Activity next = AppHost.follow();
        assertEquals(expected, next.getClass());
        return (T) next;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with exactly this text. */
    static void toastShows(String text) {
        assertTrue("toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast(),
                AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
    }

    /** The texts of the visible text views in view, one a line. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    all.append(texts(child));
                }
            }
        }
        return all.toString();
    }
}
