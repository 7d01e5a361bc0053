// Stand-in server (not app code): activities, sign-ups, QR-merged posters, serving a customer at an activity, createOrder.
package server;

public class ActivityRoutes {
    public static void register(Router r, State s) {
    }
}
