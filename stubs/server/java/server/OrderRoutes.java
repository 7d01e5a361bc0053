// Stand-in server (not app code): orders, addresses, product models, regions, contracts.
package server;

public class OrderRoutes {
    public static void register(Router r, State s) {
    }
}
