// Stand-in server (not app code): brands, products, news, shop promotions, QR codes.
package server;

public class ProductRoutes {
    public static void register(Router r, State s) {
    }
}
