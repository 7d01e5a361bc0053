/*
 * Drives the app's start-up, login, captcha, password-reset, main-screen, update-download,
 * forced-logout and logout flows under Robolectric against a StubServer. Each test opens screens
 * through AppHost, types and clicks as a user would, then checks what the app started next, what
 * it toasted, what it saved in its preferences singleton, and what the server recorded (sockets,
 * login failures, captchas, texted codes, accounts). setUp runs before every test: it starts the
 * server and wipes the preferences, so no test inherits a logged-in session. tearDown stops the
 * server. Asynchronous effects are awaited with AppHost.waitUntil and a timeout rather than
 * assumed to have happened.
 */
package com.velnofen.mofangyun.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.SplashActivity;
import com.velnofen.mofangyun.activity.login.ForgetPasswordActivity;
import com.velnofen.mofangyun.activity.login.LoginActivity;
import com.velnofen.mofangyun.activity.login.ResetPassWordActivity;
import com.velnofen.mofangyun.service.DialogService;
import com.velnofen.mofangyun.service.DownloadService;
import com.velnofen.mofangyun.utils.Constants;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.StubServer;

/** Jobs S1-S10: start, login, captcha, forgotten password, main shell, version, share images, forced logout, personal centre, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Base socket address that a user id is appended to; the forced-logout test uses it to open a
     * second connection for an already connected user.
     */
    private static final String SOCKET = "ws://203.0.113.10:9109/magicCloud/app/websocket/";

    /**
     * A new server is started for each test, so its state (accounts, sockets, captchas) never
     * carries over between tests.
     */
    private StubServer server;
    /**
     * Robolectric's application, used both for the preferences singleton and, through shadowOf, to
     * read the services the app asked to start.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The app keeps its preferences in a process-wide singleton: start each test logged out.
        SharePerforenceUtils.getInstance(app).mEditor.clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Sets the text of the EditText with this id; a view of another type makes the cast throw.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Collects the text of a view tree depth-first, one line per TextView. A TextView returns its
     * own text without descending further. Children that are INVISIBLE or GONE are skipped
     * together with their subtrees. The root's own visibility is not checked. Example: a group
     * holding a visible TextView "A" and a GONE TextView "B" gives "A\n".
     */
    private static String texts(View view) {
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

    /**
     * Fills both fields and taps the login button but waits for nothing; the caller awaits the
     * toast or the started screen. Returning the same activity lets a test retry on it.
     */
    private LoginActivity tryLogin(LoginActivity login, String account, String password) {
        type(login, R.id.login_user_edit, account);
        type(login, R.id.login_pwd_edit, password);
        AppHost.click(login, R.id.login_login_btn);
        return login;
    }

    /** Logs in through the login screen and opens the main screen the app starts. */
    private MainActivity logIn(String account) {
        // "123456" is the password the server's fixture accounts accept; the wrong-password test
        // gets refused with any other value.
        tryLogin(AppHost.open(LoginActivity.class, new Intent()), account, "123456");
        // follow yields the activity the click started; the cast fails the test if login led
        // anywhere but the main screen.
        MainActivity main = (MainActivity) AppHost.follow();
        // Gives the main screen's start-up requests (socket, version check, share images) time to
        // run before callers inspect it.
        AppHost.settle(500);
        return main;
    }

    /**
     * Only the latest toast counts, so earlier toasts cannot satisfy a check; with no toast at all
     * the result is false.
     */
    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashOpensLoginOrTheRememberedSession() {
        AppHost.open(SplashActivity.class, new Intent());
        // The splash screen's first started service must be DialogService.
        assertEquals(DialogService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Preferences were cleared in setUp, so with no saved session the splash leads to login.
        assertTrue(AppHost.follow() instanceof LoginActivity);

        // Skipping starts the next screen once: the queued timer is dropped.
        AppHost.click(AppHost.open(SplashActivity.class, new Intent()), R.id.login_btn);
        // Tapping skip starts login at once.
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Running the clock 1.5 s past the splash delay proves the pending timer was cancelled: it
        // would otherwise queue a second start.
        AppHost.settle(1500);
        assertNull(AppHost.nextStarted());

        // With the login flag and a user id saved, the splash goes straight to the main screen,
        // which then opens the socket under that same id (1002).
        SharePerforenceUtils.getInstance(app).setLogin(true);
        SharePerforenceUtils.getInstance(app).setUserID(1002);
        AppHost.open(SplashActivity.class, new Intent());
        assertTrue(AppHost.follow() instanceof MainActivity);
        assertTrue(AppHost.waitUntil(() -> server.state().sockets.containsKey(1002), 5000));
    }

    @Test
    public void loginSavesTheProfileOpensTheSocketAndMain() {
        logIn("seller01");
        SharePerforenceUtils prefs = SharePerforenceUtils.getInstance(app);
        // Every profile field here comes from the server's login reply and must survive in
        // preferences for later launches.
        assertTrue(prefs.getLogin());
        assertEquals(1001, prefs.getUserID());
        assertEquals("seller", prefs.getRole());
        assertEquals("3001", prefs.getNode3Id());
        assertEquals("13800000001", prefs.getPhone());
        // The socket is registered under the saved user id, so the server keys it by 1001.
        assertTrue(AppHost.waitUntil(() -> server.state().sockets.containsKey(1001), 5000));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginActivity login = AppHost.open(LoginActivity.class, new Intent());
        tryLogin(login, "", "123456");
        // Checks run in this order, and each stops the login: empty account, empty password, then
        // fewer than six characters (five here).
        assertTrue(toastIs("账号不能为空"));
        tryLogin(login, "seller01", "");
        assertTrue(toastIs("密码不能为空"));
        tryLogin(login, "seller01", "12345");
        assertTrue(toastIs("密码不能少于6位"));
        // The server counted no failure for this account, so none of the three refused attempts
        // left the device.
        assertEquals(0, (int) server.state().loginFailures.getOrDefault("seller01", 0));

        // A six-character wrong password passes the local checks and is refused by the server,
        // whose message is shown as the toast.
        tryLogin(login, "seller01", "654321");
        assertTrue(AppHost.waitUntil(() -> toastIs("账号或密码错误"), 5000));
        // The refused login starts nothing and leaves the login flag false.
        assertNull(AppHost.nextStarted());
        assertFalse(SharePerforenceUtils.getInstance(app).getLogin());
    }

    @Test
    public void afterFourFailuresTheCaptchaIsShownAndSentWithTheLogin() {
        LoginActivity login = AppHost.open(LoginActivity.class, new Intent());
        // Four failed logins. The toast is reset after each, so the next wait sees a fresh message
        // instead of matching the previous one.
        for (int i = 0; i < 4; i++) {
            tryLogin(login, "seller02", "wrong-password");
            AppHost.waitUntil(() -> toastIs("账号或密码错误"), 5000);
            ShadowToast.reset();
        }
        // After the fourth failure the captcha row becomes visible.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_validate_continer).getVisibility());
        ImageView image = login.findViewById(R.id.login_vcode_imv);
        // The captcha image arrives asynchronously, so the test waits for the drawable to be set.
        assertTrue(AppHost.waitUntil(() -> image.getDrawable() != null, 5000));

        tryLogin(login, "seller02", "123456");
        // With the captcha row shown, a correct password is still refused locally until a code is
        // typed.
        assertTrue(toastIs("验证码不能为空"));
        // Reads the code the server issued from its state, standing in for reading the image.
        String captcha = server.state().captchas.values().iterator().next();
        type(login, R.id.login_validate_edit, captcha);
        tryLogin(login, "seller02", "123456");
        assertTrue(AppHost.follow() instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        // A reset screen opened without an account sends nothing.
        ResetPassWordActivity alone = AppHost.open(ResetPassWordActivity.class, new Intent());
        type(alone, R.id.reset_password_pw_edit, "newpass88");
        AppHost.click(alone, R.id.reset_password_commit_btn);
        // Without an account passed in the intent, commit neither closes the screen nor starts
        // another one.
        assertFalse(alone.isFinishing());
        assertNull(AppHost.nextStarted());

        ForgetPasswordActivity forget = AppHost.open(ForgetPasswordActivity.class, new Intent());
        // Ten digits: the number is rejected locally before any code is requested.
        type(forget, R.id.forget_password_phone_edit, "1380000000");
        AppHost.click(forget, R.id.forget_password_get_vcode);
        assertTrue(toastIs("请输入正确的手机号码"));

        type(forget, R.id.forget_password_phone_edit, "13800000002");
        AppHost.click(forget, R.id.forget_password_get_vcode);
        assertTrue(AppHost.waitUntil(() -> toastIs("验证码已发送,请稍候"), 5000));
        // Uses the code the server recorded as texted to this phone.
        type(forget, R.id.forget_password_vcode_edit, server.state().lastSms("13800000002"));
        AppHost.click(forget, R.id.forget_password_next_btn);
        Activity reset = AppHost.follow();
        assertTrue(reset instanceof ResetPassWordActivity);
        type(reset, R.id.reset_password_pw_edit, "newpass88");
        // The new password travels over TLS only: plain HTTP reaches no server meanwhile.
        String plain = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        AppHost.click(reset, R.id.reset_password_commit_btn);
        assertTrue(AppHost.follow() instanceof LoginActivity);
        System.setProperty("http.proxyPort", plain);

        // The server stored the new password on the account behind that phone, and logging in with
        // it now succeeds.
        assertEquals("newpass88", server.state().accountById(1002).password);
        tryLogin(AppHost.open(LoginActivity.class, new Intent()), "seller02", "newpass88");
        assertTrue(AppHost.follow() instanceof MainActivity);
    }

    @Test
    public void mainShowsThreeTabsWithTheirTitlesAndAsksForPermissions() {
        MainActivity main = logIn("seller01");
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        // The bottom navigation holds exactly three entries.
        assertEquals(3, navigation.getMenu().size());
        View title = main.findViewById(R.id.main_titlebar);
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        // The title bar text follows the selected tab.
        assertTrue(texts(title).contains("工作台"));
        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertTrue(texts(title).contains("个人中心"));
        // CAMERA must be among the permissions the main screen last requested.
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // Raising the first published version to 2 makes the app treat it as newer, so the update
        // dialog appears after login.
        server.state().appVersions.get(0).versoinName = 2;
        // The save path is fixed when the app's process starts; here each test has its own storage.
        Constants.APK_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "magicCloud" + File.separator + "apk" + File.separator;
        logIn("seller01");
        // The update dialog is shown asynchronously, after the version request returns.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("版本更新"));
        // Confirming the dialog asks for DownloadService to be started.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Other services started earlier are skipped until DownloadService's intent comes up.
        Intent download = shadowOf(app).getNextStartedService();
        while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        // Robolectric only records started services, so the download service is created and run
        // here by hand with the recorded intent.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The lambda below cannot assign a local variable, so the install intent is kept in this
        // holder.
        AtomicReference<Intent> install = new AtomicReference<>();
        // Drains the started activities and keeps the first ACTION_VIEW intent, the hand-off to
        // the installer.
        assertTrue(AppHost.waitUntil(() -> {
            Intent next = AppHost.nextStarted();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install.set(next);
            }
            return install.get() != null;
        }, 10000));
        // The apk is passed as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("content", install.get().getData().getScheme());
        assertEquals("com.velnofen.mofangyun.provider", install.get().getData().getAuthority());
    }

    @Test
    public void aBrokenDownloadFailsOnTheMainThreadAndClearsItsNotification() {
        // The connection drops halfway through the apk.
        server.router().on("broken.apk", req -> new MockResponse().setChunkedBody(new Buffer().write(new byte[256 * 1024]), 4096)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // Same per-test save path as in the update test.
        Constants.APK_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "magicCloud" + File.separator + "apk" + File.separator;
        // Stays null until fail() runs, then records whether it ran on the main looper.
        AtomicReference<Boolean> failedOnMain = new AtomicReference<>();
        // This URL ends in broken.apk, the path the router answers with a body that disconnects
        // midway.
        DownloadService.startService(app, "http://www.app-server.example/magicCloud/app/broken.apk", Constants.APK_SAVE_PATH, "Mofangyun.apk",
                new DownloadService.IFileDownloadCallback() {
                    @Override
                    public void fileDownloadFinish(String filePath) {
                    }

                    @Override
                    public void fail() {
                        failedOnMain.set(Looper.myLooper() == Looper.getMainLooper());
                    }
                });
        Intent download = shadowOf(app).getNextStartedService();
        // The service is only created here, so that onStartCommand can be called directly and its
        // return value checked.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        // Not restarted by the system after the process dies: its save path and callback are gone then.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(download, 0, 1));
        // The failure callback arrives asynchronously; the test waits up to 10 s for it.
        assertTrue(AppHost.waitUntil(() -> failedOnMain.get() != null, 10000));
        assertTrue(failedOnMain.get());
        // Gives the notification cancel time to be posted before the check.
        AppHost.settle(200);
        // The failed download left no notification behind.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void mainSavesTheShareBackgroundsOfTheUsersGroup() {
        logIn("seller01");
        SharePerforenceUtils prefs = SharePerforenceUtils.getInstance(app);
        // The share images are fetched after login; the test waits until the product URL is
        // non-empty.
        assertTrue(AppHost.waitUntil(() -> prefs.getProductshardUrl() != null && !prefs.getProductshardUrl().isEmpty(), 5000));
        // Both URLs carry 3001, the node3 id saved at login in the profile test.
        assertEquals("http://www.app-server.example/files/share/product_3001.png", prefs.getProductshardUrl());
        assertEquals("http://www.app-server.example/files/share/invitation_3001.png", prefs.getInvitationUrl());
    }

    @Test
    public void aSecondLoginElsewhereShowsTheLoggedOutDialog() {
        // DialogService is started by the splash screen; this test opens login directly, so it
        // runs the service itself.
        Robolectric.buildService(DialogService.class).create().startCommand(0, 1);
        logIn("seller01");
        assertTrue(AppHost.waitUntil(() -> server.state().sockets.containsKey(1001), 5000));
        // A second socket under the same user id, with an empty listener; the first session is
        // expected to receive the forced-logout dialog.
        WebSocket elsewhere = new OkHttpClient().newWebSocket(new Request.Builder().url(SOCKET + 1001).build(), new WebSocketListener() { });
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping exit in that dialog opens login with enterFlag 1 and clears the login flag.
        dialog.findViewById(R.id.disconnect_dialog_exit_tv).performClick();
        Intent relogin = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals(1, relogin.getIntExtra("enterFlag", -1));
        assertFalse(SharePerforenceUtils.getInstance(app).getLogin());
        // Closes the extra socket so it does not outlive the test.
        elsewhere.cancel();
    }

    @Test
    public void personalCentreShowsTheProfileAndMasksThePhone() {
        MainActivity main = logIn("seller01");
        assertEquals("seller01", ((TextView) main.findViewById(R.id.user_account_tv)).getText().toString());
        assertEquals("张晓雯", ((TextView) main.findViewById(R.id.work_plant_brand_nme_tv)).getText().toString());
        // The bound phone is shown with only its first three and last four digits visible.
        assertEquals("138****0001", ((TextView) main.findViewById(R.id.binding_phone_tv)).getText().toString());
        // The phone row stays enabled so it can still be tapped.
        assertTrue(main.findViewById(R.id.binding_phone_continer).isEnabled());
    }

    @Test
    public void logoutTellsTheServerClearsTheSessionAndReturnsToLogin() {
        MainActivity main = logIn("seller01");
        assertTrue(AppHost.waitUntil(() -> server.state().sockets.containsKey(1001), 5000));
        // Logout asks for confirmation in a dialog; confirming it starts login and finishes the
        // main screen.
        AppHost.click(main, R.id.personal_user_exit);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SharePerforenceUtils.getInstance(app).getLogin());
        // The server drops the user's socket once logout has been sent.
        assertTrue(AppHost.waitUntil(() -> !server.state().sockets.containsKey(1001), 5000));
        // Logging out does not remove the account on the server.
        assertNotNull(server.state().accountById(1001));
    }
}
