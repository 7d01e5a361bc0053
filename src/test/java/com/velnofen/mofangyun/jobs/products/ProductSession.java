package com.velnofen.mofangyun.jobs.products;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.activity.product.ProductDetailActivity;
import com.velnofen.mofangyun.activity.product.ProductListActivity;
import com.velnofen.mofangyun.model.WorkPlantMenu;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;

/** Log-in state, the workbench entry, rows, texts and QR reading for the products tests. */
final class ProductSession {
    static final String HOST = "http://www.app-server.example/";
    static final String PAGE = HOST + "mp/app/index.html#/";

    private ProductSession() {
    }

    /** Logs in on the login screen (prefs cleared first); the main screen it opens. */
    static MainActivity logIn(String account) {
        SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).mEditor.clear().commit();
        LoginActivity login = AppHost.open(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.login_user_edit)).setText(account);
        ((TextView) login.findViewById(R.id.login_pwd_edit)).setText("123456");
        AppHost.click(login, R.id.login_login_btn);
        return (MainActivity) AppHost.follow();
    }

    /** Logs in, switches to the workbench and taps the named menu item. */
    static Activity fromWorkbench(String account, String item) {
        MainActivity main = logIn(account);
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_dashboard);
        RecyclerView grid = main.findViewById(R.id.work_plant_menu_grid);
        View[] found = new View[1];
        waitFor(() -> SharePerforenceUtils.getInstance(main).getUserPermission() != null && (found[0] = menu(grid, item)) != null);
        while (AppHost.nextStarted() != null) {
            // what Main started by itself is not the tapped screen
        }
        found[0].performClick();
        return AppHost.follow();
    }

    private static View menu(RecyclerView grid, String item) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            if (tag instanceof WorkPlantMenu && item.equals(((WorkPlantMenu) tag).getName())) return grid.getChildAt(i);
        }
        return null;
    }

    /** seller01 (grade "") -> "产品中心" -> the own shop's product list, first page shown. */
    static ProductListActivity productList() {
        ProductListActivity list = (ProductListActivity) fromWorkbench("seller01", "产品中心");
        waitFor(() -> count(list.findViewById(R.id.product_list_recycle)) > 0);
        AppHost.settle(200);
        return list;
    }

    /** The product list, then a tap on the product: its detail. */
    static ProductDetailActivity detail(String title) {
        withText(productList().findViewById(R.id.product_list_recycle), title).performClick();
        ProductDetailActivity detail = (ProductDetailActivity) AppHost.follow();
        waitFor(() -> title.equals(text(detail, R.id.product_name)));
        AppHost.settle(500);
        return detail;
    }

    static void waitFor(BooleanSupplier condition) {
        assertTrue(AppHost.waitUntil(condition, 10000));
    }

    static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The child of a view group showing exactly this text. */
    static View withText(View parent, String text) {
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (find(group.getChildAt(i), text) != null) return group.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + texts(parent));
    }

    /** The text view showing exactly this text, anywhere under root. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** All texts shown under a view, one a line. */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds a view with this id, or null. */
    private static Dialog showingWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** True while the share dialog (DialogUtils.MySharedDialog) shows. */
    static boolean shareDialogShows() {
        return showingWith(R.id.share_moments_imv) != null;
    }

    /**
     * Taps this button of the share dialog. The presenters hide the loader before the QR card is
     * made; a tap before then is answered "分享失败，请重试", and the dialog is shown again for
     * another tap, as a user would.
     */
    static void tapInShareDialog(int button) {
        Dialog share = showingWith(button);
        if (share == null) throw new AssertionError("no share dialog shows");
        waitFor(() -> {
            ShadowToast.reset();
            if (!share.isShowing()) share.show();
            share.findViewById(button).performClick();
            return !"分享失败，请重试".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The file the server serves at this URL. */
    static byte[] served(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue("served: " + url, r.isSuccessful());
            return r.body().bytes();
        }
    }

    /** The text of the QR code in the picture the server serves at this URL. */
    static String qrText(String url) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(served(url)));
        int w = img.getWidth(), h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < px.length; i++) {
            if ((px[i] >>> 24) == 0) px[i] = 0xFFFFFFFF; // a transparent background reads as white
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }
}
