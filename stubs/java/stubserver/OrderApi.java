package stubserver;

/** The stub server's endpoints for orders and order details (issue 8). */
final class OrderApi {

    private OrderApi() {
    }

    static void register(StubServer s) {
    }
}
