package radioserver;

final class ListRoutes {

    static void register(RadioServer server) {
    }
}
