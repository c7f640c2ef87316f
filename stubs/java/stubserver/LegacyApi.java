package stubserver;

/** The stub server's endpoints for the older account screens: unsettled list, payment phone binding, authorised bank card (issue 14). */
final class LegacyApi {

    private LegacyApi() {
    }

    static void register(StubServer s) {
    }
}
