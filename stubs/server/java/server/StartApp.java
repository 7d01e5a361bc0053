// The start command's host (not app code): starts the stand-in server, then the app in
// Robolectric from its launcher activity, lets its timers run, logs in with the seeded account
// (-Daccount, -Dpassword) and saves a PNG of each screen it reaches under target/screens.
// Run: mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package server;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.widget.EditText;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Activity splash = AppHost.open(SplashActivity.class, new Intent());
            AppHost.shot(splash, "01-splash");
            Activity login = AppHost.follow();
            AppHost.shot(login, "02-login");
            ((EditText) login.findViewById(R.id.login_user_edit)).setText(System.getProperty("account", "seller01"));
            ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(System.getProperty("password", "123456"));
            AppHost.click(login, R.id.login_login_btn);
            Activity main = AppHost.follow();
            AppHost.settle(3000);
            AppHost.shot(main, "03-main-activities");
            BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
            navigation.setSelectedItemId(R.id.navigation_dashboard);
            AppHost.settle(3000);
            AppHost.shot(main, "04-main-workbench");
            navigation.setSelectedItemId(R.id.navigation_notifications);
            AppHost.settle(1000);
            AppHost.shot(main, "05-main-personal");
        } finally {
            server.shutdown();
        }
    }
}
