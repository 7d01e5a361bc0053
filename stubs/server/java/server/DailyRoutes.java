// Stand-in server (not app code): daily reports, team overview, reviews, report images.
package server;

public class DailyRoutes {
    public static void register(Router r, State s) {
    }
}
