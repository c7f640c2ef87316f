package stubserver;

/** The stub server's endpoints for shop decoration pages and marketing campaigns (issue 12). */
final class MallApi {

    private MallApi() {
    }

    static void register(StubServer s) {
    }
}
