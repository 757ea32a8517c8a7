package radioserver;

final class PlaybackRoutes {

    static void register(RadioServer server) {
    }
}
