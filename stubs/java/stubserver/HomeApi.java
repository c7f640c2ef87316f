package stubserver;

/** The stub server's endpoints for the home tab, workbench dashboard, messages and update check (issue 4). */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer s) {
    }
}
