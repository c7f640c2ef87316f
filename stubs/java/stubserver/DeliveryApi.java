package stubserver;

/** The stub server's endpoints for delivery fee, riders, shipments, addresses, reservation templates and bookings (issue 13). */
final class DeliveryApi {

    private DeliveryApi() {
    }

    static void register(StubServer s) {
    }
}
