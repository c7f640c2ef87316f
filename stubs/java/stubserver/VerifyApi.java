package stubserver;

/** The stub server's endpoints for verification of orders and coupons (issue 6). */
final class VerifyApi {

    private VerifyApi() {
    }

    static void register(StubServer s) {
    }
}
