package com.velnofen.mofangyun.jobs.work;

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
import com.velnofen.mofangyun.activity.login.LoginActivity;

import server.AppHost;

/** Logs in as a user does and reads what screens show. */
final class Session {
    private Session() {
    }

    /** Logs in through the login screen and opens the workbench tab of the main screen. */
    static MainActivity workbench(String account) {
        while (AppHost.nextStarted() != null) {
            // screens an earlier login started
        }
        LoginActivity login = AppHost.open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_user_edit)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText("123456");
        AppHost.click(login, R.id.login_login_btn);
        MainActivity main = (MainActivity) AppHost.follow();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_dashboard);
        AppHost.settle(300);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views under view, one a line. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                    all.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return all.toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of a list's rows (laid out first when nothing has laid it out yet). */
    static String rows(RecyclerView list) {
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return texts(list);
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                AppHost.settle(100);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }
}
