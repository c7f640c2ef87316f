package stubserver;

/** The stub server's endpoints for goods management: goods, specs, SKUs and photos (issue 11). */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(StubServer s) {
    }
}
