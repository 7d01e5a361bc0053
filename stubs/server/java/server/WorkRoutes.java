// Stand-in server (not app code): workbench dashboard, permissions menu, guides, cards.
package server;

public class WorkRoutes {
    public static void register(Router r, State s) {
    }
}
