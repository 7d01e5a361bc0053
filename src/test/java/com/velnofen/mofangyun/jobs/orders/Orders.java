package com.velnofen.mofangyun.jobs.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.service.DownloadService;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppHost;
import server.OrderData;
import server.State;
import server.StubServer;

/** Shared steps of the order tests. */
final class Orders {
    private Orders() {
    }

    /** Puts the seller's session into the prefs, as LoginActivity.saveUserInfo does after a login. */
    static void logIn(StubServer server, String account) {
        State.Account a = server.state().accountByLogin(account);
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setLogin(true);
        sp.setRole(a.role);
        sp.setUserID(a.id);
        sp.setUserName(a.user_name);
        sp.setName(a.name);
        sp.setPhone(a.phone);
        sp.setShopId(a.shop_id);
        sp.setNode2Id(String.valueOf(server.state().ancestor(a.shop_id, "2").shop_id));
        sp.setNode3Id(String.valueOf(server.state().group(a).shop_id));
    }

    /** The visible texts under a view, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) all.append(texts(child));
        }
        return all.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lays the list out tall enough for all its rows to exist and show. */
    static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    static int count(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row of the list whose texts hold the given text. */
    static View row(Activity a, int listId, String text) {
        RecyclerView list = list(a, listId);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /** Taps the view under root showing exactly this text (title bar actions have no id). */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            AppHost.settle(100);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.settle(200);
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Runs each download the app starts (Robolectric only records started services) until done holds. */
    static boolean downloads(BooleanSupplier done) {
        return AppHost.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && DownloadService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, next).create().startCommand(0, 1);
            }
            return done.getAsBoolean();
        }, 20000);
    }

    /** Posts a JSON body to an endpoint as the app's Retrofit calls do; returns the reply. */
    static JsonObject post(String endpoint, String json) throws IOException {
        Request request = new Request.Builder().url("http://www.app-server.example/magicCloud/app/" + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    static OrderData.Order stored(StubServer server, int orderId) {
        for (OrderData.Order o : server.state().data("orders", OrderData.class).orders) if (o.orderId == orderId) return o;
        return null;
    }

    /** Runs each download the app starts for up to timeoutMs, until done holds. */
    static boolean downloads(BooleanSupplier done, long timeoutMs) {
        return AppHost.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && DownloadService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, next).create().startCommand(0, 1);
            }
            return done.getAsBoolean();
        }, timeoutMs);
    }
}
