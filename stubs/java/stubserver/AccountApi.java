package stubserver;

/** The stub server's endpoints for account, income and expenses, withdrawal, bank card, Alipay, contract signing, shop QR card (issue 9). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
    }
}
