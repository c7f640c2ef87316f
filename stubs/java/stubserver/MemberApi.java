package stubserver;

/** The stub server's endpoints for members and stored-value recharge (issue 5). */
final class MemberApi {

    private MemberApi() {
    }

    static void register(StubServer s) {
    }
}
