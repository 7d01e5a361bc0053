// Stand-in server (not app code): makeQRCode for every caller (activities, products, brands, news, shop promotions, invitations).
package server;

public class QrRoutes {
    public static void register(Router r, State s) {
    }
}
