package radioserver;

final class TopicRoutes {

    static void register(RadioServer server) {
    }
}
