package radioserver;

final class HomeRoutes {

    static void register(RadioServer server) {
    }
}
