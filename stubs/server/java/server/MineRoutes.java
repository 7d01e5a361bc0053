// Stand-in server (not app code): bound phone, account change, help, points.
package server;

public class MineRoutes {
    public static void register(Router r, State s) {
    }
}
