// Stand-in server (not app code): customers, communication records, customer reports, a customer's activity detail.
package server;

public class CustomerRoutes {
    public static void register(Router r, State s) {
    }
}
