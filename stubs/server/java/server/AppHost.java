// Host for the app under Robolectric (not app code): opens screens as Android would, runs the main
// looper while the stand-in server answers, and saves what a screen shows as a PNG.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public final class AppHost {
    private static final File SCREENS = new File("target/screens");

    private AppHost() {
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity the app asked to start last, or null when it started none. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts another activity, then opens it with the intent it gave. */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        Intent[] next = new Intent[1];
        if (!waitUntil(() -> (next[0] = nextStarted()) != null, 10000)) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (timers included) until the condition holds; false after timeoutMs. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets requests in flight come back and the screen settle. */
    public static void settle(long ms) {
        waitUntil(() -> false, ms);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null || !view.performClick()) {
            throw new AssertionError("cannot click " + activity.getResources().getResourceEntryName(id));
        }
        settle(100);
    }

    /** Saves the screen, and the dialog over it if one shows, under target/screens. */
    public static void shot(Activity activity, String name) {
        save(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void save(View view, String name) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("[start] saved " + file);
    }
}
