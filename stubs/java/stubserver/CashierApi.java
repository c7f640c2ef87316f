package stubserver;

/** The stub server's endpoints for the cashier: quick charge, goods checkout, payment QR code (issue 7). */
final class CashierApi {

    private CashierApi() {
    }

    static void register(StubServer s) {
    }
}
