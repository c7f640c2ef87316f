package stubserver;

/** The stub server's endpoints for merchant profile, password and app version (issue 10). */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(StubServer s) {
    }
}
